/*
 * Loads the discovery home list from a given path and sends follow and like actions for its rows.
 * requestData remembers the path in homeUrl, and doAttention reloads from it when the user is not
 * logged in instead of updating a row. For a logged-in user, doAttention either flips the row's
 * follow button and bean after a tap, or, for a non-tap call, hides the button and marks the bean
 * as followed. doAgreeAuto posts the same kind of action with flag 0 and ignores every outcome.
 * All requests run on the IO scheduler and report back on the main thread through the
 * fragment-destroy binding.
 */
package com.quaneno.discovery.release.presenter;

import android.view.View;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.bean.MultiListBean;
import com.quaneno.commonlib.rx.CommonObserver;
import com.quaneno.commonlib.util.NetErrorUtil;
import com.quaneno.discovery.R;
import com.quaneno.discovery.release.bean.DiscoveryMultiListBean;
import com.quaneno.discovery.release.contract.DiscoveryItemContract;
import com.quaneno.discovery.release.model.DiscoveryModel;
import com.quaneno.project.bean.found.FoundAttentionBaseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DiscoveryHomeItemPresenter extends DiscoveryItemContract.Presenter<DiscoveryItemContract.BaseView> {

    /**
     * Path from the latest requestData call; doAttention reloads the page from it.
     */
    private String homeUrl;
    /**
     * Replaced only by a non-empty result, so an empty or failed reload keeps the previous list.
     */
    private MultiListBean multiListBean;

    public MultiListBean getMultiListBean() {
        return multiListBean;
    }

    @Override
    public void requestData(String path) {
        homeUrl = path;
        mMvpView.showLoadingView();
        DiscoveryModel.getDiscoveryHomeData(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<DiscoveryMultiListBean>>bindFragmentDestroy())
                .subscribe(new CommonObserver<BaseBean<DiscoveryMultiListBean>>() {
                    @Override
                    public void onSuccess(BaseBean<DiscoveryMultiListBean> pData) {
                        // A list size of 0 is shown with the empty view, in the same way as
                        // onDataEmpty.
                        if (pData.getData().getListBean().getSize() > 0) {
                            multiListBean = pData.getData().getListBean();
                            mMvpView.refreshList(pData.getData().getListBean());
                            mMvpView.hideLoadingView();
                        } else mMvpView.showEmptyViewEnable(false);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mMvpView.showErrorViewEnable(true);
                        NetErrorUtil.Toast(e);
                    }

                    @Override
                    public void onDataEmpty() {
                        mMvpView.showEmptyViewEnable(false);
                    }
                });
    }

    /**
     * isInteraction picks the action flag, 0 for a user tap and 1 otherwise, and whether a success
     * toggles or only hides the button; isLogin picks between reloading the page and touching the
     * row.
     */
    public void doAttention(String url, long personal_id, long industry_id, final boolean isLogin, final ViewHolder viewHolder,
                            final FoundAttentionBaseBean.FollowActionBean followActionBean, final boolean isInteraction) {
        DiscoveryModel.doAttentionOrAgreeAction(url, personal_id, industry_id, isInteraction ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean>bindFragmentDestroy())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean pData) {
                        if (!isLogin) {//尚未登录
                            requestData(homeUrl);
                        } else {//已登录
                            if (isInteraction) {//主动点击
                                // The button's selected state stands for "currently followed": a
                                // selected button gets the not-followed text and is unselected,
                                // and the other way round; the bean and the view callback receive
                                // the same new state.
                                if (viewHolder.getView(R.id.tv_attention).isSelected()) {
                                    viewHolder.setText(R.id.tv_attention, CommonApplication.getInstance().getResources().getString(R.string.personal_no_attention));
                                    viewHolder.getView(R.id.tv_attention).setSelected(false);
                                    followActionBean.setIs_follow(false);
                                    mMvpView.doAttentionSucceed(followActionBean, false);
                                } else {
                                    viewHolder.setText(R.id.tv_attention, CommonApplication.getInstance().getResources().getString(R.string.personal_attention_ok));
                                    viewHolder.getView(R.id.tv_attention).setSelected(true);
                                    followActionBean.setIs_follow(true);
                                    mMvpView.doAttentionSucceed(followActionBean, true);
                                }
                            } else {//获取关注状态
                                // A non-tap call counts success as followed and hides the button
                                // rather than toggling it.
                                viewHolder.getView(R.id.tv_attention).setVisibility(View.GONE);
                                followActionBean.setIs_follow(true);
                                mMvpView.doAttentionSucceed(followActionBean, true);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // When not logged in, a failure also reloads the page; when logged in, it
                        // only shows a toast and leaves the row unchanged.
                        if (!isLogin) requestData(homeUrl);
                        else NetErrorUtil.Toast(e);
                    }

                    @Override
                    public void onDataEmpty() {

                    }
                });
    }

    /**
     * Sends flag 0, the same value doAttention uses for a user tap; success, failure and empty
     * data are all ignored.
     */
    public void doAgreeAuto(String url, long personal_id, long object_id) {
        DiscoveryModel.doAttentionOrAgreeAction(url, personal_id, object_id, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean>bindFragmentDestroy())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean pData) {

                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onDataEmpty() {

                    }
                });
    }
}

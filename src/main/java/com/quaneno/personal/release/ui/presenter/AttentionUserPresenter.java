/*
 * Backs the screen listing followed users: getData fetches the list and changeUserAttention
 * follows or unfollows one user. Both run on the IO scheduler, report on the main thread and stop
 * at the fragment's DESTROY event. Every result goes to the view attached as mMvpView.
 */
package com.quaneno.personal.release.ui.presenter;

import android.net.Uri;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.rx.CommonObserver;
import com.quaneno.personal.release.bean.AttentionBean;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.personal.release.ui.view.IAttentionUserView;
import com.quaneno.project.network.ProjectCommonModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description: 我关注的用户
 */
public class AttentionUserPresenter extends BasePresenter<IAttentionUserView> {

    public void getData(){
        // Failure and an empty response both show the error view. Only success hides the loading
        // view and passes the list on.
        PersonalModel.getAttentionUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mMvpView.bindFragmentLife(FragmentEvent.DESTROY)).subscribe(new CommonObserver<BaseBean<AttentionBean>>() {
            @Override
            public void onSuccess(BaseBean<AttentionBean> pData) {
                mMvpView.hideLoadingView();
                mMvpView.updateList(pData.getData().getList());
            }

            @Override
            public void onFail(Throwable e) {
                mMvpView.showErrorView();
            }

            @Override
            public void onDataEmpty() {
                mMvpView.showErrorView();
            }
        });
    }

    /**
     * 取关或者关注用户或商家
     * @param url   接口地址
     * @param other_id  被关注用户ID
     * @param is_follow 是否已关注
     */
    public void changeUserAttention(String url, final int other_id, final boolean is_follow){
        mMvpView.showLoadingDialog();
        Uri uri = Uri.parse(url);
        // Only scheme, encoded authority and path are kept, so any query string or fragment in the
        // given URL is not sent.
        url = new Uri.Builder().scheme(uri.getScheme()).encodedAuthority(uri.getEncodedAuthority()).path(uri.getPath()).build().toString();
        // 类型 4 为用户；已关注时发送 2 取消关注，否则发送 1 关注
        ProjectCommonModel.doAttentionOrAgreeAction(url, 4, other_id, is_follow ? 2 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindFragmentLife(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean pData) {
                mMvpView.hideLoadingDialog();
                // The reported state is the inverse of is_follow. A call with is_follow true sends
                // 2 and reports false, so the view can flip its button. The 4 matches the type
                // sent in the request, and the server's message is passed on for display.
                mMvpView.changeUserAttentionSuccess(other_id, 4, !is_follow, pData.getMsg());
            }

            @Override
            public void onFail(Throwable e) {
                mMvpView.hideLoadingDialog();
                mMvpView.changeUserAttentionFail(e.getMessage());
            }

            @Override
            public void onDataEmpty() {
                // An empty response closes the dialog without calling either the success or the
                // failure method.
                mMvpView.hideLoadingDialog();
            }
        });
    }
}

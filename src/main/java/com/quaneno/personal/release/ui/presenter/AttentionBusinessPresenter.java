/*
 * Backs the screen listing followed merchants: getData loads the list and deleteBusiness unfollows
 * one merchant. Each call runs its request on the IO scheduler and delivers results on the main
 * thread. Each stream is also bound to the fragment's DESTROY event, so callbacks stop once the
 * fragment is gone. Both methods report only to the view held in mMvpView, which must be attached
 * before either is called.
 */
package com.quaneno.personal.release.ui.presenter;

import android.net.Uri;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.rx.CommonObserver;
import com.quaneno.personal.release.bean.AttentionBean;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.personal.release.ui.view.IAttentionBusinessView;
import com.quaneno.project.network.ProjectCommonModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description: 我关注的商家
 */
public class AttentionBusinessPresenter extends BasePresenter<IAttentionBusinessView> {

    public void getData(){
        // Failure and an empty response both end in the error view. Only success hides the loading
        // view and hands the list over.
        PersonalModel.getAttentionBusiness().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mMvpView.bindFragmentLife(FragmentEvent.DESTROY)).subscribe(new CommonObserver<BaseBean<AttentionBean>>() {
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
     * 取消关注商家
     * @param url   接口地址
     * @param business_id   商家ID
     * @param position  商家所在位置
     */
    public void deleteBusiness(String url, long business_id, final int position){
        mMvpView.showLoadingDialog();
        Uri uri = Uri.parse(url);
        // Rebuilding from scheme, encoded authority and path drops any query string and fragment,
        // so a URL ending in '?x=1#top' is sent without that tail.
        url = new Uri.Builder().scheme(uri.getScheme()).encodedAuthority(uri.getEncodedAuthority()).path(uri.getPath()).build().toString();
        // 类型 1 为商家，状态 2 为取消关注
        ProjectCommonModel.doAttentionOrAgreeAction(url, 1, business_id, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindFragmentLife(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean pData) {
                mMvpView.hideLoadingDialog();
                // The position passed in is handed back unchanged so the view can remove that row;
                // the presenter keeps no copy of the list.
                mMvpView.deleteSuccess(position);
            }

            @Override
            public void onFail(Throwable e) {
                mMvpView.hideLoadingDialog();
                mMvpView.deleteError(e.getMessage());
            }

            @Override
            public void onDataEmpty() {
                // An empty response only closes the dialog, so the view gets neither deleteSuccess
                // nor deleteError.
                mMvpView.hideLoadingDialog();
            }
        });
    }
}

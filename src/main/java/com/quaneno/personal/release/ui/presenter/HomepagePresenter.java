/*
 * Fetches a user's homepage profile and activity feed from URLs the caller supplies, and sends
 * follow or unfollow actions, reporting each result to IHomePageView. Every request runs on the io
 * scheduler, delivers on the main thread and ends when the activity is destroyed. CommonObserver
 * routes each result to onSuccess, onFail or onDataEmpty. getData and getUserNews drive the
 * loading and error views, while changeUserAttention uses the loading dialog.
 */
package com.quaneno.personal.release.ui.presenter;

import android.net.Uri;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.rx.CommonObserver;
import com.quaneno.personal.release.bean.HomePageBean;
import com.quaneno.personal.release.bean.UserNewsBean;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.personal.release.ui.view.IHomePageView;
import com.quaneno.project.network.ProjectCommonModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The type Homepage presenter.
 *
 */
public class HomepagePresenter extends BasePresenter<IHomePageView> {
    /**
     * get homepage data
     *
     * @param url the url request for.
     */
    public void getData(String url) {
        // A failed response and empty data are treated alike, and both switch to the error view.
        PersonalModel.getHomePage(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean<HomePageBean>>() {
                    @Override
                    public void onSuccess(BaseBean<HomePageBean> pData) {
                        mMvpView.hideLoadingView();
                        mMvpView.updateView(pData.getData());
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
     * 获取用户动态.
     *
     * @param url the url
     */
    public void getUserNews(String url) {
        PersonalModel.getUserNews(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean<UserNewsBean>>() {
                    @Override
                    public void onSuccess(BaseBean<UserNewsBean> pData) {
                        // The loading view is hidden before the null check, so a response with no
                        // data or no list leaves the list as it was rather than showing the error
                        // view.
                        mMvpView.hideLoadingView();
                        if (pData == null || pData.getData() == null || (pData.getData().getList() == null)) {
                            return;
                        }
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
     * 关注操作.
     *
     * @param targetUrl           the targetUrl（传过来的包含userid的url）
     * @param id                  the id(最终需要的用户id)
     * @param follow_status_after the follow status after 操作
     */
    public void changeUserAttention(String targetUrl, long id, boolean follow_status_after) {
        mMvpView.showLoadingDialog();
        Uri uri = Uri.parse(targetUrl);
        String relative = new Uri.Builder().scheme(uri.getScheme()).encodedAuthority(uri.getEncodedAuthority()).
                path(uri.getPath()).build().toString();
        // A follow_status_after of true is sent as 2 and false as 1, together with the fixed value
        // 4 and the id.
        ProjectCommonModel.doAttentionOrAgreeAction(relative,
                4, id, follow_status_after ? 2 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean>() {
                    // On success the server's message is passed on, and on failure the exception
                    // message; empty data only closes the dialog and tells the view nothing.
                    @Override
                    public void onSuccess(BaseBean pData) {
                        mMvpView.hideLoadingDialog();
                        mMvpView.changeUserAttentionSuccess(pData.getMsg());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mMvpView.hideLoadingDialog();
                        mMvpView.changeUserAttentionFail(e.getMessage());
                    }

                    @Override
                    public void onDataEmpty() {
                        mMvpView.hideLoadingDialog();
                    }
                });
    }

}

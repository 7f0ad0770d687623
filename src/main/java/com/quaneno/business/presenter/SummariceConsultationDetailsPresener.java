/*
 * Loads and updates consultation detail data for a list screen: the detail itself, comments,
 * replies, collect/like/follow toggles and share reports. Each public method takes an observable
 * from BusinessModel, runs it on the io scheduler, delivers results on the Android main thread,
 * ties the subscription to the view through bindActivityDestroy, and handles it with a
 * CommonObserver that has three outcomes: onSuccess, onDataEmpty and onFail. Only getSummariceList
 * drives the attached view's loading and empty states. The other methods report through a listener
 * passed with each call, or through toasts. Every chain calls mMvpView.bindActivityDestroy, so a
 * view must be attached before any of these methods runs.
 */
package com.quaneno.business.presenter;

import com.quaneno.business.bean.ReplyBaseBean;
import com.quaneno.business.interfaces.IOnResultListener;
import com.quaneno.business.interfaces.IViewStateListener;
import com.quaneno.business.interfaces.RefreshListItemData;
import com.quaneno.business.net.BusinessModel;
import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.base.view.IListViewResult;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.bean.CommonBean;
import com.quaneno.commonlib.bean.DataBean;
import com.quaneno.commonlib.bean.ReplyChildBean;
import com.quaneno.commonlib.network.HttpException;
import com.quaneno.commonlib.rx.CommonObserver;
import com.quaneno.commonlib.util.NetErrorUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.commonlib.util.UrlUtil;
import com.quaneno.project.bean.EmptyBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SummariceConsultationDetailsPresener extends BasePresenter<IListViewResult> {


    /**
     * Shows the loading view first. Every outcome then ends in either mMvpView.onSuccess or
     * showEmptyView, so the screen never keeps stale content after a reload.
     */
    public void getSummariceList(String url) {
        mMvpView.showLoadingView();
        BusinessModel.getConsltation(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<CommonBean>>bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean<CommonBean>>() {


                    @Override
                    public void onSuccess(BaseBean<CommonBean> pData) {
                        mMvpView.hideLoadingView();
                        // A success whose data is null is treated like onDataEmpty: the empty view
                        // is shown, and the view's onSuccess is never called with null.
                        if (pData.getData() != null) {
                            mMvpView.onSuccess(pData.getData());
                        } else {
                            mMvpView.showEmptyView();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        mMvpView.hideLoadingView();
                        mMvpView.showEmptyView();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The error toast comes from NetErrorUtil, so the text depends on the
                        // exception type; the screen is then switched to the empty view.
                        NetErrorUtil.Toast(e);
                        mMvpView.showEmptyView();
                    }
                });
    }

    /**
     * All target fields come from bean.comment_action, so that object must be non-null. The
     * int-to-string conversions turn a term_id of 42 into "42", and the request ends with a fixed
     * literal argument. On success the returned DataBean goes to refreshListItemData, which may be
     * null.
     */
    public void submitComment(CommonBean bean, String comment_content, final RefreshListItemData<DataBean> refreshListItemData) {
        BusinessModel.getConsltation(bean.comment_action.post_url, bean.comment_action.term + "", bean.comment_action.term_id + "", comment_content, "北京").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<DataBean>>bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean<DataBean>>() {
                    // An empty response gets no toast and no list refresh, so the caller gets no
                    // sign that the submit finished.
                    @Override
                    public void onDataEmpty() {

                    }

                    @Override
                    public void onSuccess(BaseBean<DataBean> pData) {
                        // The server message is toasted before the list item is refreshed, and the
                        // toast appears even when no refresh listener was given.
                        ToastUtil.showToast(pData.getMsg());
                        if (refreshListItemData != null) {
                            refreshListItemData.RefreshItem(pData.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        NetErrorUtil.Toast(e);
                    }
                });
    }

    /**
     * The three int ids are sent as strings, so post 5, parent 7, comment 9 become "5", "7", "9",
     * with the same fixed literal as the last argument. On success the new ReplyChildBean goes to
     * the optional refresh listener.
     */
    public void replyComment(String url, int post, int parent, int comment, String comment_content, final RefreshListItemData<ReplyChildBean> refreshListItemData) {
        BusinessModel.replyConsltation(url, post + "", parent + "", comment + "", comment_content, "北京").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<ReplyChildBean>>bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean<ReplyChildBean>>() {
                    @Override
                    public void onDataEmpty() {

                    }

                    @Override
                    public void onSuccess(BaseBean<ReplyChildBean> pData) {
                        ToastUtil.showToast(pData.getMsg());
                        if (refreshListItemData != null) {
                            refreshListItemData.RefreshItem(pData.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        NetErrorUtil.Toast(e);
                    }
                });
    }


    /**
     * Collect, like or follow; the result is reported to the listener with the toggled flag.
     * On error code 3000 the listener is told about the failed change.
     */
    public void collectAndStarAndGuan(String url, String term, String term_id, int has_pocket, final int type, final IViewStateListener listener, final boolean isflag) {
        // Appending "" to a null term or term_id sends the text "null". has_pocket goes out as its
        // decimal string.
        BusinessModel.Collection(url, term + "", term_id + "", has_pocket + "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<EmptyBean>>bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean<EmptyBean>>() {
                    @Override
                    public void onDataEmpty() {

                    }

                    @Override
                    public void onSuccess(BaseBean<EmptyBean> pData) {
                        if (listener != null) {
                            // The listener receives the inverse of isflag: a caller that passes
                            // true, meaning the state is currently on, gets false back as the new
                            // state.
                            listener.callType(type, !isflag, pData.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Only HttpException failures produce any feedback; any other throwable is
                        // dropped without a toast.
                        if (e instanceof HttpException) {
                            ToastUtil.showToast(((HttpException) e).getErrorMessage());
                            // Other HTTP error codes show only the toast; the listener is not
                            // told, so the caller's toggle state is left unchanged.
                            if (((HttpException) e).getErrorCode() == 3000) {
                                if (listener != null) {
                                    listener.error(type,!isflag);
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Results go to the IOnResultListener passed in, not to mMvpView, so this call does not touch
     * the screen's loading or empty state. Empty responses are ignored.
     */
    public void getReplyList(String url, final IOnResultListener iListViewResult) {
        BusinessModel.getReplyList(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<ReplyBaseBean>>bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean<ReplyBaseBean>>() {

                    @Override
                    public void onDataEmpty() {

                    }

                    @Override
                    public void onSuccess(BaseBean<ReplyBaseBean> pData) {
                        if (iListViewResult != null) {
                            iListViewResult.onSuccess(pData.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        NetErrorUtil.Toast(e);
                    }
                });
    }

    /**
     * The query parameters are parsed out of the same url and sent alongside it. Success toasts
     * the server message; failure toasts the exception's localized message instead of going
     * through NetErrorUtil.
     */
    public void postShare(String url) {
        final Map<String, Object> params = UrlUtil.getParams(url);
        BusinessModel.postShare(url, params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<EmptyBean>>bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean<EmptyBean>>() {
                    @Override
                    public void onDataEmpty() {

                    }

                    @Override
                    public void onSuccess(BaseBean<EmptyBean> pData) {
                        ToastUtil.showToast(pData.getMsg());

                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtil.showToast(e.getLocalizedMessage());
                    }
                });
    }
}

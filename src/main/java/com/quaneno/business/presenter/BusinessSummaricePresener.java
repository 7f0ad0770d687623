/*
 * Serves the project summary screen: it loads a ListBean for an IListViewResult view, toggles
 * attention or likes on summary items, and posts share events. Each request runs on the io
 * scheduler, delivers on the main thread and is bound to the activity's destroy event through
 * mMvpView. That makes an attached view a precondition for every method. Attention results go back
 * through an IViewStateListener instead of the view.
 */
package com.quaneno.business.presenter;

import com.quaneno.business.interfaces.IViewStateListener;
import com.quaneno.business.net.BusinessModel;
import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.base.view.IListViewResult;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.bean.ListBean;
import com.quaneno.commonlib.network.HttpException;
import com.quaneno.commonlib.rx.CommonObserver;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.commonlib.util.UrlUtil;
import com.quaneno.project.bean.EmptyBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BusinessSummaricePresener extends BasePresenter<IListViewResult> {

    /**
     * Shows the loading view first; success hides it and either delivers the data or shows the
     * empty view when the data is null.
     */
    public void getSummariceList(String url) {
        mMvpView.showLoadingView();
        BusinessModel.getSummariceData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean<ListBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ListBean> pBaseBean) {
                        mMvpView.hideLoadingView();
                        ListBean data = pBaseBean.getData();
                        if (data != null) {
                            mMvpView.onSuccess(data);
                        } else {
                            mMvpView.showEmptyView();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure passes the localized message to onError and shows the error
                        // view, but only while a view is still attached.
                        if (mMvpView != null) {
                            mMvpView.onError(e.getLocalizedMessage());
                            mMvpView.showErrorView();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        mMvpView.hideLoadingView();
                        mMvpView.showEmptyView();
                    }
                });
    }

    //项目总览列表关注点赞
    public void summaryAttention(String url, String project_id, String term, String term_id, final int type, final IViewStateListener listener, final boolean isflag) {
        // Toggles attention or like for one item, and the caller supplies the current state as
        // isflag. The listener receives the inverted value, so isflag true is reported as false on
        // success and on error code 3000.
        BusinessModel.summaryAttention(url, project_id, term, term_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean<EmptyBean>>() {
                    @Override
                    public void onSuccess(BaseBean<EmptyBean> pData) {
                        if (listener != null) {
                            // type is passed back unchanged so the listener can tell which control
                            // the result belongs to.
                            listener.callType(type, !isflag, pData.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Only HttpException failures are acted on; any other throwable is dropped
                        // without a toast or callback.
                        if (e instanceof HttpException) {
                            ToastUtil.showToast(((HttpException) e).getErrorMessage());
                            // Every HttpException is toasted, but only error code 3000 also
                            // reports back through listener.error; other codes stop after the
                            // toast.
                            if (((HttpException) e).getErrorCode() == 3000) {
                                if (listener != null)
                                    listener.error(type, !isflag);
                            }
                        }
                    }

                    @Override
                    public void onDataEmpty() {

                    }
                });
    }

    public void postShare(String shareUrl) {
        // The query parameters are parsed out of shareUrl and sent alongside that same URL; the
        // reply message or the error text is shown as a toast.
        Map<String, Object> params = UrlUtil.getParams(shareUrl);
        BusinessModel.postShare(shareUrl, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean<EmptyBean>>() {
                    @Override
                    public void onSuccess(BaseBean<EmptyBean> pData) {
                        ToastUtil.showToast(pData.getMsg());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtil.showToast(e.getLocalizedMessage());
                    }

                    @Override
                    public void onDataEmpty() {

                    }
                });
    }

}

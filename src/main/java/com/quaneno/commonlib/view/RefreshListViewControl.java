/*
 * Drives pull-to-refresh and load-more for a RefreshListView. Each callback fetches the URL that
 * the list bean carries for that action through CommonModel on an io thread. On the main thread it
 * then hands the data to the view and stops the matching spinner. The shared isFinishLoadMore flag
 * records whether a load-more was left open after a failure, and a later refresh closes it through
 * finishLoadMore. A failed load-more with a usable footer turns the footer into a retry button
 * that calls onLoadMore again with the same bean.
 */
package com.quaneno.commonlib.view;

import android.view.View;

import com.quaneno.commonlib.R;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.bean.BaseListBean;
import com.quaneno.commonlib.bean.MultiListBean;
import com.quaneno.commonlib.interfaces.IRefreshListBottomView;
import com.quaneno.commonlib.model.CommonModel;
import com.quaneno.commonlib.rx.CommonObserver;
import com.quaneno.commonlib.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RefreshListViewControl implements RefreshListView.Listener {

    /**
     * True means no load-more is pending. It turns false only when a failed load-more leaves the
     * footer showing its error text and waiting for a tap.
     */
    private boolean isFinishLoadMore = true;


    @Override
    public void onRefresh(final RefreshListView pRefreshListView, BaseListBean pBaseListBean) {
        // Without a bean there is no refresh URL to fetch, so the spinner is just stopped.
        if (pBaseListBean == null) {
            pRefreshListView.finishRefreshing();
        } else {
            CommonModel.getData(pBaseListBean.getRefresh())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseBean<MultiListBean>>() {
                        @Override
                        public void onSuccess(BaseBean<MultiListBean> pBaseBean) {
                            BaseListBean data = pBaseBean.getData();
                            pRefreshListView.refresh(data);
                            // Called before finishRefreshing so that a footer left in its retry
                            // state by an earlier failed load-more is closed along with the
                            // refresh.
                            finishLoadMore(pRefreshListView);
                            pRefreshListView.finishRefreshing();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            // On failure the list is not passed to refresh, so the current rows
                            // stay; only a toast reports the error.
                            ToastUtil.showToast(CommonApplication.getInstance().getResources().getString(R.string
                                    .app_refresh_failed));
                            finishLoadMore(pRefreshListView);
                            pRefreshListView.finishRefreshing();
                        }

                        @Override
                        public void onDataEmpty() {
                            // Empty data ends both spinners the same way as a failure, without a
                            // toast and without touching the rows.
                            finishLoadMore(pRefreshListView);
                            pRefreshListView.finishRefreshing();
                        }
                    });

        }
    }

    /**
     * Calls finishLoadmore only while a load-more is still pending (flag false), then marks it
     * closed, so a second call does nothing.
     */
    private void finishLoadMore(final RefreshListView pRefreshListView) {
        if (!isFinishLoadMore) {
            pRefreshListView.finishLoadmore();
            isFinishLoadMore = true;
        }
    }


    private boolean isLoadMoreClickble;

    /**
     * Fetches the bean's load_more URL. Every outcome except a failure with a complete footer
     * closes the load-more and sets the flag back to true.
     */
    @Override
    public void onLoadMore(final RefreshListView pRefreshListView, final BaseListBean pBaseListBean) {

        if (pBaseListBean == null) {
            // With no bean there is nothing to load, so the footer is closed at once.
            pRefreshListView.finishLoadmore();
            isFinishLoadMore = true;
        } else {
            CommonModel.getData(pBaseListBean.getLoad_more())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseBean<MultiListBean>>() {
                        @Override
                        public void onSuccess(BaseBean<MultiListBean> pBaseBean) {
                            BaseListBean data = pBaseBean.getData();
                            pRefreshListView.loadMore(data);
                            isFinishLoadMore = true;
                            pRefreshListView.finishLoadmore();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            final IRefreshListBottomView iRefreshListBottomView = pRefreshListView.getiRefreshListBottomView();
                            // The footer, its text view and its root view must all be non-null to
                            // offer a retry; otherwise the else branch closes the load-more as on
                            // success.
                            if (iRefreshListBottomView != null && iRefreshListBottomView.getRefreshTextView() != null
                                    && iRefreshListBottomView.getRootView() != null) {
                                // Leaving the flag false keeps the load-more open, so the next
                                // refresh's finishLoadMore will close it.
                                isFinishLoadMore = false;
                                iRefreshListBottomView.getRefreshTextView().setText(CommonApplication.getInstance()
                                        .getResources().getString(R.string.app_bottom_error));
                                iRefreshListBottomView.getRootView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The footer stays unclickable while the retry runs, so
                                        // repeated taps cannot start extra requests; if it fails
                                        // again, setOnClickListener makes the view clickable
                                        // again.
                                        iRefreshListBottomView.getRootView().setClickable(false);
                                        // Retries with the same bean, so the same load_more URL is
                                        // requested.
                                        onLoadMore(pRefreshListView, pBaseListBean);
                                    }
                                });
                            } else {
                                isFinishLoadMore = true;
                                pRefreshListView.finishLoadmore();
                            }
                        }

                        @Override
                        public void onDataEmpty() {
                            isFinishLoadMore = true;
                            pRefreshListView.finishLoadmore();
                        }
                    });

        }
    }
}

/*
 * Loads the business home screen list once per requestData call and drives the contract's BaseView
 * through loading, content, error and empty states. The request runs on the io scheduler and
 * reports on the main thread, with no lifecycle binding applied.
 */
package com.quaneno.business.presenter;

import com.quaneno.business.bean.BusinessHomeFragmentBean;
import com.quaneno.business.contract.BusinessHomeFragmentContract;
import com.quaneno.business.net.BusinessModel;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.rx.CommonObserver;
import com.quaneno.commonlib.util.NetErrorUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Describe:
 * 业务主页Presenter实现类
 */

public class BusinessHomeFragmentPresenter extends BusinessHomeFragmentContract.Presenter<BusinessHomeFragmentContract.BaseView> {

    @Override
    public void requestData() {
        // The loading view is shown before subscribing; the success and empty-data paths hide it.
        mMvpView.showLoadingView();
        BusinessModel.getBusinessHomeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean<BusinessHomeFragmentBean>>() {
                    @Override
                    public void onSuccess(BaseBean<BusinessHomeFragmentBean> pData) {
                        // getData() is dereferenced directly, so a successful reply is expected to
                        // carry a body. The list is refreshed before the loading view is hidden.
                        mMvpView.refreshList(pData.getData().getList());
                        mMvpView.hideLoadingView();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the error is toasted and the error view shown; the loading
                        // view is not hidden on this path.
                        NetErrorUtil.Toast(e);
                        mMvpView.showErrorView();
                    }

                    @Override
                    public void onDataEmpty() {
                        mMvpView.hideLoadingView();
                        mMvpView.showEmptyView();
                    }
                });
    }
}

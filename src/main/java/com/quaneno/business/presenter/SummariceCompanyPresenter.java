/*
 * Loads the company introduction for a summary item into an IListViewResult view. It shows the
 * loading view, fetches on the io scheduler bound to the activity lifecycle, and then shows the
 * data, the empty view or the error view.
 */
package com.quaneno.business.presenter;

import com.quaneno.business.bean.CompanyBean;
import com.quaneno.business.net.BusinessModel;
import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.base.view.IListViewResult;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.rx.CommonObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SummariceCompanyPresenter extends BasePresenter<IListViewResult>{

    //获取公司介绍
    public void getCompanyData(String companyUrl) {
        // The view must already be attached because it is used both here and in building the
        // request chain.
        mMvpView.showLoadingView();
        BusinessModel.getCompanyInfo(companyUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean<CompanyBean>>() {
                    @Override
                    public void onSuccess(BaseBean<CompanyBean> pData) {
                        mMvpView.hideLoadingView();
                        CompanyBean data = pData.getData();
                        // A reply whose data is null is treated the same as an empty result and
                        // shows the empty view.
                        if (data != null) {
                            mMvpView.onSuccess(data);
                        } else {
                            mMvpView.showEmptyView();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure only switches to the error view, with no toast and no message
                        // passed to the view.
                        mMvpView.showErrorView();
                    }

                    // Missing data shows the empty view in place of the loading view.
                    @Override
                    public void onDataEmpty() {
                        mMvpView.showEmptyView();
                    }
                });
    }
}

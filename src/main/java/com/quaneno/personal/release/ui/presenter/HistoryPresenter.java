/*
 * Loads the visitor history list into IHistoryView and clears it on request. Both calls run on the
 * io scheduler, deliver on the main thread and are bound to the activity's destruction through
 * bindActivityDestroy. CommonObserver splits each result into a success, failure or empty-data
 * case.
 */
package com.quaneno.personal.release.ui.presenter;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.rx.CommonObserver;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.personal.release.bean.HistoryBean;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.personal.release.ui.view.IHistoryView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 访客的presenter.
 *
 */
public class HistoryPresenter extends BasePresenter<IHistoryView> {
    /**
     * A failed response and an empty response both end on the error view; only a success hides the
     * loading view and hands the list to the view.
     */
    public void getData() {
        PersonalModel.getHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean<HistoryBean>>() {
                    @Override
                    public void onSuccess(BaseBean<HistoryBean> pData) {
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
     * After a successful delete the view is told to finish; a failure shows the exception message
     * in a toast, and an empty response does nothing.
     */
    public void deleteHistory(){
        PersonalModel.deleteHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean pData) {
                        mMvpView.finishDelete();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onDataEmpty() {

                    }
                });
    }
}

/*
 * Fetches the current user's profile and hands it to the view for display. The request runs on the
 * IO scheduler and delivers on the main thread until the activity is destroyed.
 */
package com.quaneno.personal.release.ui.presenter;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.personal.release.ui.view.IInfoView;
import com.quaneno.project.bean.FastLoginBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description: 完善个人信息
 */
public class CompletePersonalInfoPresenter extends BasePresenter<IInfoView> {

    public void getInfo(){

        PersonalModel.getInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mMvpView.bindActivityDestroy())
                .subscribe(new Observer<BaseBean<FastLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<FastLoginBean> baseBean) {
                        // The view receives the FastLoginBean from the response. Errors and
                        // completion produce no view call, so a failed load leaves the screen
                        // unchanged.
                        mMvpView.refreshUI(baseBean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

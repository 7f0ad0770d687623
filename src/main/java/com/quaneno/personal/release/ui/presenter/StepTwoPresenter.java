/*
 * Drives the phone-change verification step: it sends a mobile number and its code to
 * PersonalModel and reports the outcome to an IVerifyCodeView. verifyOldPhone and verifyNewPhone
 * follow the same path. Each builds a two-entry parameter map, runs the request on the io
 * scheduler, delivers results on the Android main thread, and passes the stream through the view's
 * bindFragmentDestroy transformer. A response calls the matching success method on the view. An
 * error goes to NetErrorUtil.Toast, and the view gets no failure callback. mMvpView must be set
 * when either method is called, because it is dereferenced before subscribing.
 */
package com.quaneno.personal.release.ui.presenter;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.util.NetErrorUtil;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.personal.release.ui.view.IVerifyCodeView;
import com.quaneno.project.bean.EmptyBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class StepTwoPresenter extends BasePresenter<IVerifyCodeView> {

    public void resend(String mobileNumber) {
    }

    /**
     * 验证原手机号和对应验证码
     */
    public void verifyOldPhone(String mobile, String code){
        // The server keys are mobile and vcode. No check is made here, so empty or null values are
        // sent as given.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("vcode", code);
        PersonalModel.verifyOldPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindFragmentDestroy())
                .subscribe(new Observer<BaseBean<EmptyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<EmptyBean> emptyBeanBaseBean) {
                        // Any emitted response counts as success; the BaseBean's contents are not
                        // read here.
                        mMvpView.verifyOldPhoneSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetErrorUtil.Toast(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 验证新手机号和对应验证码
     */
    public void verifyNewPhone(String mobile, String code){
        // Uses the same keys as verifyOldPhone; only the model call and the success callback
        // differ.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("vcode", code);
        PersonalModel.verifyNewPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindFragmentDestroy())
                .subscribe(new Observer<BaseBean<EmptyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<EmptyBean> emptyBeanBaseBean) {
                        mMvpView.verifyNewPhoneSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetErrorUtil.Toast(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

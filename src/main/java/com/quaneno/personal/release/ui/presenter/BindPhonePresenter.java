/*
 * Drives phone binding: getRandCode asks the server to send a verification code, and bindPhone
 * submits phone, code and open_id to bind the number. Each first checks its input locally and, on
 * a bad value, shows a toast and returns before the loading dialog opens. The dialog is therefore
 * never left open for rejected input. Requests run on the IO scheduler, report on the main thread
 * and end at the activity's DESTROY event. Network errors are shown as toasts through
 * NetErrorUtil.
 */
package com.quaneno.personal.release.ui.presenter;

import android.text.TextUtils;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.util.NetErrorUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.project.bean.FastLoginBean;
import com.quaneno.project.bean.RandCodeBean;
import com.quaneno.project.ui.view.IBindPhoneView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 绑定手机Presenter
 */
public class BindPhonePresenter  extends BasePresenter<IBindPhoneView> {


    public void getRandCode(String phone){

        // TextUtils.isEmpty covers both null and "", so a null phone is rejected here before
        // length() is reached.
        if (TextUtils.isEmpty(phone)){
            ToastUtil.showToast("请填写手机号");
            return;
        }

        //简单判断是否是手机号，不做细致判断
        if (phone.length() != 11 || !phone.startsWith("1")){

            ToastUtil.showToast("手机号格式错误");
            return;
        }

        mMvpView.showLoadingDialog();

        // The capacity of 2 matches the two entries put below; sms_type is sent as the string form
        // of 4.
        Map<String,Object> map = new HashMap<>(2);
        map.put("mobile",phone);
        map.put("sms_type",4+"");
        PersonalModel.getRandCode(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mMvpView.bindActivityLife(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseBean<RandCodeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<RandCodeBean> randCodeBeanBaseBean) {
                        // The response body is not read; any emitted value counts as the code
                        // having been sent.
                        mMvpView.randCodeSuccess();
                        mMvpView.hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is shown as a toast and the dialog is closed; the
                        // view gets no separate failure call.
                        NetErrorUtil.Toast(e);
                        mMvpView.hideLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void bindPhone(String phone, String randCode, String open_id){

        if (TextUtils.isEmpty(phone)){
            ToastUtil.showToast("请填写手机号");
            return;
        }

        //简单判断是否是手机号，不做细致判断
        if (phone.length() != 11 || !phone.startsWith("1")){

            ToastUtil.showToast("手机号格式错误");
            return;
        }

        // The code is only checked for presence, and open_id goes into the request as given,
        // without a check.
        if (TextUtils.isEmpty(randCode)){
            ToastUtil.showToast("请输入验证码");
            return;
        }

        mMvpView.showLoadingDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("mobile",phone);
        map.put("vcode",randCode);
        map.put("open_id", open_id);
        PersonalModel.bindPhone(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityLife(ActivityEvent.DESTROY)).subscribe(new Observer<BaseBean<FastLoginBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<FastLoginBean> baseBean) {
                // The FastLoginBean returned by getData() goes to the view before the dialog is
                // closed.
                mMvpView.bindSuccess(baseBean.getData());
                mMvpView.hideLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                // The view is told of the failure through randCodeError, and only then is the
                // error toasted and the dialog closed.
                mMvpView.randCodeError();
                NetErrorUtil.Toast(e);
                mMvpView.hideLoadingDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

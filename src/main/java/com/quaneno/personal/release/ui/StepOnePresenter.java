/*
 * Requests an SMS verification code for a phone number through PersonalModel. The call runs on the
 * IO scheduler, delivers on the main thread and is bound to the view's destroy through
 * bindFragmentDestroy. Any emitted response reports success to the view, and errors go to
 * NetErrorUtil.
 */
package com.quaneno.personal.release.ui;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.util.NetErrorUtil;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.personal.release.ui.view.IStepOneView;
import com.quaneno.project.bean.RandCodeBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class StepOnePresenter extends BasePresenter<IStepOneView> {

    /**
     * 获取验证码
     */
    public void getRandCode(String str){
        Map<String, Object> randData = new HashMap<>(2);
        randData.put("mobile", str);
        // Sends the mobile number together with the fixed SMS type "2".
        randData.put("sms_type", "2");//短信类型

        PersonalModel.getRandCode(randData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<RandCodeBean>>bindFragmentDestroy())
                .subscribe(new Observer<BaseBean<RandCodeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<RandCodeBean> randCodeBeanBaseBean) {
                        // Success is reported for any emitted BaseBean; its contents are not
                        // inspected here.
                        mMvpView.getRandCodeSuccess();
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

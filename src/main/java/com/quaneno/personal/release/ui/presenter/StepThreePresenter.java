/*
 * Asks PersonalModel to send a verification code to a mobile number and tells the view when the
 * request succeeds. The request runs on the io scheduler, calls back on the main thread and is
 * bound to the fragment's destruction.
 */
package com.quaneno.personal.release.ui.presenter;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.personal.release.ui.view.IStepThreeView;
import com.quaneno.project.bean.RandCodeBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 *      Describe：MVP的Presenter层，创建Model并完成调用
 *      第三步获取验证码
 */
public class StepThreePresenter extends BasePresenter<IStepThreeView> {

    /**
     * 获取验证码
     */
    public void getRandCode(String mobile) {
        // The map has two entries: the number exactly as given, with no format check, and a fixed
        // sms_type of "3".
        Map<String, Object> map = new HashMap<>(2);
        map.put("mobile", mobile);
        map.put("sms_type", "3");
        PersonalModel.getRandCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<RandCodeBean>>bindFragmentDestroy())
                .subscribe(new Observer<BaseBean<RandCodeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<RandCodeBean> baseBean) {
                        // Only success reaches the view. Errors and completion are ignored, so a
                        // failed request leaves the view with no callback.
                        mMvpView.getRandCodeSuccess();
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

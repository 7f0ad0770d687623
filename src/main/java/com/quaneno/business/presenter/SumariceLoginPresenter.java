/*
 * Handles quick login by SMS code and a free phone-call request for a dialog-based screen. Each
 * constructor fills only one of the two view fields: fastLogin needs the IFastLoginView
 * constructor and getFreeTel needs the IFreeTelView one, while the other field stays null.
 * getRandCode and fastLogin also bind to mMvpView from BaseDialogPresenter, so that view must be
 * attached as well. getFreeTel is bound to iFreeTelView's own lifecycle instead.
 */
package com.quaneno.business.presenter;

import com.quaneno.business.net.BusinessModel;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.network.HttpException;
import com.quaneno.commonlib.rx.CommonObserver;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.project.base.presenter.BaseDialogPresenter;
import com.quaneno.project.bean.BasicDataBean;
import com.quaneno.project.bean.FastLoginBean;
import com.quaneno.project.bean.RandCodeBean;
import com.quaneno.project.interfaces.IFreeTelView;
import com.quaneno.project.ui.view.IFastLoginView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Each constructor sets one of these two fields and leaves the other null.
 */
public class SumariceLoginPresenter extends BaseDialogPresenter {
    private IFastLoginView iFastLoginView;
    private IFreeTelView iFreeTelView;

    public SumariceLoginPresenter(IFastLoginView iFastLoginView) {
        this.iFastLoginView = iFastLoginView;
    }

    public SumariceLoginPresenter(IFreeTelView iFreeTelView) {
        this.iFreeTelView = iFreeTelView;
    }

    /**
     * Requests an SMS code with sms_type fixed to "1"; the result goes only to the optional
     * listener, and the code data in the reply is not read.
     */
    public void getRandCode(String mobile, final RandCodeListener listener) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("mobile", mobile);
        map.put("sms_type", "1");
        BusinessModel.getRandCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindFragmentDestroy())
                .subscribe(new Observer<BaseBean<RandCodeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<RandCodeBean> randCodeBeanBaseBean) {
                        if (listener != null) {
                            listener.randCodeCallBack();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error text is toasted before the listener is told, and a null
                        // listener simply skips the callback.
                        ToastUtil.showToast(e.getLocalizedMessage());
                        if (listener != null) {
                            listener.error();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the mobile number and SMS code under the keys "mobile" and "vcode".
     */
    public void fastLogin(String mobile, String randCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("vcode", randCode);
        BusinessModel.fastLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindFragmentDestroy())
                .subscribe(new Observer<BaseBean<FastLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<FastLoginBean> baseBean) {
                        FastLoginBean data = baseBean.getData();
                        // The order is fixed: the chat login uses the returned credentials, the
                        // user record is saved, and only then is loginSuccess reported. A reply
                        // without data fails at the first step.
                        iFastLoginView.loginOpenfire(data.getOpenfire_username(),
                                data.getOpenfire_password(), data.getOpenfire_resource());
                        iFastLoginView.saveUserInfoToDb(data);
                        iFastLoginView.loginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HttpException reports getMessage and other errors report
                        // getLocalizedMessage, both through loginError.
                        if (e instanceof HttpException) {
                            iFastLoginView.loginError(e.getMessage());
                        } else {
                            iFastLoginView.loginError(e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the loading dialog on iFreeTelView before the request. All three outcomes hide it:
     * success then reports the reply message, and failure reports the error message.
     */
    public void getFreeTel(String mUrl, Map<String, Object> map, String event_id) {
        iFreeTelView.showLoadingDialog();
        BusinessModel.getFreeTel(mUrl, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(iFreeTelView.bindFragmentDestroy())
                .subscribe(new CommonObserver<BaseBean<BasicDataBean>>() {
                    @Override
                    public void onSuccess(BaseBean<BasicDataBean> pData) {
                        iFreeTelView.hideLoadingDialog();
                        if (iFreeTelView != null)
                            iFreeTelView.freeTelSuccess(pData.getMsg());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (iFreeTelView != null) {
                            iFreeTelView.hideLoadingDialog();
                            iFreeTelView.freeTelFailed(e.getMessage());
                        }
                    }

                    // An empty-data result only hides the dialog, with neither a success nor a
                    // failure callback.
                    @Override
                    public void onDataEmpty() {
                        if (iFreeTelView != null) {
                            iFreeTelView.hideLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Lets getRandCode's caller react to the SMS request, with randCodeCallBack on a delivered
     * reply and error after the failure toast.
     */
    public interface RandCodeListener {
        void error();

        void randCodeCallBack();
    }
}

/*
 * Drives the login screen's sign-in routes: requesting an SMS code, logging in with phone and
 * code, and third-party login through the UMeng social SDK, plus registering a push device token.
 * Each network call runs on the io scheduler and reports back through IFastLoginView callbacks;
 * all but bindUM deliver on the main thread and are tied to the view's DESTROY event. Third-party
 * login has two stages: umLogin asks UMShareAPI for platform info with this presenter as the
 * UMAuthListener, and its onComplete hands the returned uid and access token to checkThirdLogin,
 * which asks the server whether the account is already bound. The loading dialog opened by umLogin
 * is closed by whichever of these callbacks ends the flow.
 */
package com.quaneno.personal.release.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.network.HttpException;
import com.quaneno.commonlib.util.AppStatusUtil;
import com.quaneno.commonlib.util.NetErrorUtil;
import com.quaneno.commonlib.util.SharedPreferencesUtils;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.project.bean.EmptyBean;
import com.quaneno.project.bean.FastLoginBean;
import com.quaneno.project.bean.RandCodeBean;
import com.quaneno.project.network.ProjectCommonModel;
import com.quaneno.project.ui.view.IFastLoginView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录presenter.
 *
 */
public class FastLoginPresenter extends BasePresenter<IFastLoginView> implements UMAuthListener {
    /**
     * Created on the first umLogin call and reused after that; it makes UMShareAPI authorise
     * before fetching user info.
     */
    private UMShareConfig umConfig;
    /**
     * Platform keys accepted by umLogin; as compile-time constants they can serve as its switch
     * case labels.
     */
    public static final String WX = "WX";
    public static final String QQ = "QQ";
    public static final String WB = "WB";

    /**
     * Validates the phone, then requests an SMS code; the dialog shown here is hidden in onNext or
     * onError, whichever ends the request.
     */
    public void getRandCode(String phone) {
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showToast("请填写手机号");
        } else if((phone.length()!=11)||(!phone.startsWith("1"))){
            ToastUtil.showToast("手机号格式错误");
        } else{
            mMvpView.showLoadingDialog();
            Map<String, Object> map = new HashMap<>(2);
            map.put("mobile", phone);
            map.put("sms_type", "1");
            PersonalModel.getRandCode(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mMvpView.bindActivityLife(ActivityEvent.DESTROY))
                    .subscribe(new Observer<BaseBean<RandCodeBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseBean<RandCodeBean> baseBean) {
                            mMvpView.randCodeSuccess();
                            mMvpView.hideLoadingDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            NetErrorUtil.Toast(e);
                            mMvpView.hideLoadingDialog();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    /**
     * Applies the same phone rules as getRandCode and also needs a non-empty code; progress is
     * shown with showAnimation rather than the loading dialog, and neither callback below calls a
     * hide method, so ending it is left to the view's loginSuccess and loginError.
     */
    public void fastLogin(String phone, String randCode) {
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showToast("请填写手机号");
        } else if((phone.length()!=11)||(!phone.startsWith("1"))){
            ToastUtil.showToast("手机号格式错误");
        } else if(TextUtils.isEmpty(randCode)){
            ToastUtil.showToast("请输入验证码");
        } else {
            mMvpView.showAnimation();
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("vcode", randCode);
            PersonalModel.fastLogin(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mMvpView.bindActivityLife(ActivityEvent.DESTROY))
                    .subscribe(new Observer<BaseBean<FastLoginBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseBean<FastLoginBean> baseBean) {
                            FastLoginBean data = baseBean.getData();
                            // The user is saved and the chat login is started before loginSuccess
                            // is signalled, so the stored user already exists when the view is
                            // told of success.
                            mMvpView.saveUserInfoToDb(data);
                            mMvpView.loginOpenfire(data.getOpenfire_username(),data.getOpenfire_password(),data.getOpenfire_resource());
                            mMvpView.loginSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Server errors pass their message on to the view; any other failure
                            // gives loginError an empty string.
                            if(e instanceof HttpException){
                                mMvpView.loginError(e.getMessage());
                            }else {
                                mMvpView.loginError("");
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    /**
     * 检测第三方是否登陆过，若登陆过就直接登陆，未登录则跳转第三方绑定手机界面.
     *
     * @param share_media    第三方类型
     * @param open_id        open_id
     * @param access_token   access_token
     */
    private void checkThirdLogin(SHARE_MEDIA share_media, final String open_id, String access_token) {
        // Only QQ, WeChat and Sina map to a type; any other platform leaves type null, and the
        // request is still sent with it.
        String type = null;
        if (share_media == SHARE_MEDIA.QQ) {
            type = "qq";
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            type = "wechat";
        } else if (share_media == SHARE_MEDIA.SINA) {
            type = "weibo";
        }

        Map<String, Object> map = new HashMap<>(3);
        map.put("type", type);
        map.put("open_id", open_id);
        map.put("access_token", access_token);
        PersonalModel.thirdLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityLife(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseBean<FastLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<FastLoginBean> s) {
                        mMvpView.hideLoadingDialog();
                        mMvpView.saveUserInfoToDb(s.getData());
                        mMvpView.thirdLoginSuccess(s.getData().getMobile());
                        mMvpView.loginOpenfire(s.getData().getOpenfire_username(),s.getData().getOpenfire_password(),s.getData().getOpenfire_resource());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A server error with code 3002 sends the user to phone binding with this
                        // open_id instead of showing a failure; other server errors show a failure
                        // toast, and non-HTTP errors only close the dialog.
                        mMvpView.hideLoadingDialog();
                        if (e instanceof HttpException) {
                            if (((HttpException) e).getErrorCode() == 3002) {//未绑定
                                mMvpView.toBindPhone(open_id);
                                return;
                            }
                            ToastUtil.showToast("登录失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        mMvpView.hideLoadingDialog();
                    }
                });
    }

    /**
     * Starts third-party login for WX, QQ or WB; the loading dialog stays open until
     * checkThirdLogin's callbacks, onError or onCancel close it, or until a missing app ends the
     * attempt below.
     */
    public void umLogin(String platform){
        mMvpView.showLoadingDialog();
        if(umConfig == null){
            umConfig = new UMShareConfig();
            umConfig.isNeedAuthOnGetUserInfo(true);
        }
        // The view must be an Activity because the UMeng SDK is given one to start the
        // authorisation; any other IFastLoginView fails this cast.
        Activity activity = (Activity)mMvpView;
        UMShareAPI umShareAPI = UMShareAPI.get(CommonApplication.getInstance());
        umShareAPI.setShareConfig(umConfig);

        SHARE_MEDIA share_media = null;
        // QQ and WeChat are checked by package name before authorising and stop with a toast if
        // that app is absent; Weibo has no such check, and any other platform string leaves
        // share_media null.
        switch (platform){
            case QQ:
                if(AppStatusUtil.isAppInstalled("com.tencent.mobileqq")){
                    share_media = SHARE_MEDIA.QQ;
                }else {
                    ToastUtil.showToast("尚未安装QQ，请先安装QQ");
                    mMvpView.hideLoadingDialog();
                    return;
                }
                break;
            case WX:
                if(AppStatusUtil.isAppInstalled("com.tencent.mm")) {
                    share_media = SHARE_MEDIA.WEIXIN;
                }else {
                    ToastUtil.showToast("尚未安装微信，请先安装微信");
                    mMvpView.hideLoadingDialog();
                    return;
                }
                break;
            case WB:
                share_media = SHARE_MEDIA.SINA;
                break;
        }
        // The result arrives later in this presenter's onComplete, onError or onCancel.
        umShareAPI.getPlatformInfo(activity, share_media, this);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // UMeng returns the platform's result as a string map; its "uid" becomes the open_id and
        // "accessToken" the access token for the server check.
        checkThirdLogin(share_media, map.get("uid"), map.get("accessToken"));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // An authorisation failure closes the dialog without a message, while a cancel (below)
        // also shows a toast asking the user to retry.
        mMvpView.hideLoadingDialog();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        ToastUtil.showToast("授权登录已取消，请重试");
        mMvpView.hideLoadingDialog();
    }

    /**
     * Registers the push device token with the server and caches it in SharedPreferences under
     * "device_token" only after the call succeeds; a failed call is ignored and nothing is cached.
     */
    public void bindUM(final String device_token){
        Map<String,Object> map = new HashMap<>(1);
        map.put("platform",1);
        map.put("device_token",device_token);
        map.put("is_inc",1);
        ProjectCommonModel.bindUM(map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean<EmptyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<EmptyBean> emptyBeanBaseBean) {
                        SharedPreferencesUtils.setParam(CommonApplication.getInstance(),"device_token",device_token);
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

/*
 * Login dialog that signs the user in with a phone number and an SMS code. The code button
 * validates the number and asks the presenter for a code; on its callback, a 60-second countdown
 * keeps the button disabled. Confirm validates again and calls fastLogin. The presenter reports
 * back through the IFastLoginView methods. saveUserInfoToDb stores the returned profile,
 * loginOpenfire binds the push alias and starts the instant-messaging connection, and loginSuccess
 * or loginError ends the attempt. bean has to be supplied through setBaseBean before a login
 * succeeds.
 */
package com.quaneno.business.ui.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaneno.business.R;
import com.quaneno.business.presenter.SumariceLoginPresenter;
import com.quaneno.commonlib.bean.ListBean;
import com.quaneno.commonlib.util.KeyboardUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.imlib.im.InstantMessaging;
import com.quaneno.imlib.im.InstantMessagingConfig;
import com.quaneno.project.base.ui.BaseDialogFragment;
import com.quaneno.project.bean.FastLoginBean;
import com.quaneno.project.bean.LoginEvent;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.AppSettingBean;
import com.quaneno.project.db.bean.User;
import com.quaneno.project.db.greendao.UserDao;
import com.quaneno.project.helper.AppSettingHelper;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.proxy.ActionLoginProxy;
import com.quaneno.project.ui.view.IFastLoginView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import de.greenrobot.event.EventBus;

public class LoginDiaLog extends BaseDialogFragment<SumariceLoginPresenter> implements View.OnClickListener, IFastLoginView {

    private EditText et_num;
    private EditText et_rand_code;
    private TextView tv_rand_code;
    private TextView tv_cancel;
    private TextView tv_confirm;
    /**
     * Supplies the chat URL that loginSuccess routes to; set only through setBaseBean.
     */
    private ListBean bean;
    /**
     * Kept as a field so onDestroyView can cancel a countdown still running.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected SumariceLoginPresenter initPresenter() {
        return new SumariceLoginPresenter(this);
    }

    @Override
    protected float getScreenWidthProportion() {
        return 0.7f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sumarice_login_dialog;
    }

    @Override
    public void showAnimation() {

    }

    @Override
    protected void initView() {
        super.initView();

        et_num = (EditText) mRootView.findViewById(R.id.et_num);
        et_rand_code = (EditText) mRootView.findViewById(R.id.et_rand_code);
        tv_rand_code = (TextView) mRootView.findViewById(R.id.tv_rand_code);
        tv_cancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) mRootView.findViewById(R.id.tv_confirm);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_rand_code.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        et_rand_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six characters count as a complete code, so the keyboard is hidden as soon as
                // the sixth one is typed.
                if (s != null && s.length() == 6) {
                    KeyboardUtil.hideKeyboard(et_rand_code);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the colour changes here; the code button stays clickable and onClick does
                // the real check.
                if (s.length() == 11) {
                    // Darker grey marks a full 11-character number; anything shorter or longer
                    // gets the lighter grey below.
                    tv_rand_code.setTextColor(Color.parseColor("#727273"));
                } else {
                    tv_rand_code.setTextColor(Color.parseColor("#B1B2B3"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_rand_code) {
            String mobile = et_num.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.showToast(" 请填写手机号");
            } else {
                // The code request needs 11 characters beginning with 1, while confirm below
                // checks only the length. The two buttons therefore accept slightly different
                // numbers.
                if (mobile.substring(0, 1).equals("1") && mobile.length() == 11) {
                    mPresenter.getRandCode(mobile, new SumariceLoginPresenter.RandCodeListener() {
                        @Override
                        public void randCodeCallBack() {
                            startCountDown();
                        }

                        @Override
                        public void error() {

                        }
                    });
                } else {
                    ToastUtil.showToast("手机号格式错误");
                }

            }

        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            // Confirm does not require a code to have been requested in this dialog; any non-empty
            // code is sent with the number.
            String mobile = et_num.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.showToast(" 请填写手机号");
            } else {
                // A number of any other length, such as 10 digits, stops here before the code
                // field is looked at.
                if (mobile.length() != 11) {
                    ToastUtil.showToast("请输入正确手机号");
                } else {
                    if (TextUtils.isEmpty(et_rand_code.getText().toString())) {
                        ToastUtil.showToast(" 请输入验证码");
                    } else {
                        mPresenter.fastLogin(mobile, et_rand_code.getText().toString());
                    }
                }

            }
        }
    }

    private void startCountDown() {
        // Disabling first blocks another code request, and with it a second timer, until onFinish
        // enables the button again.
        tv_rand_code.setEnabled(false);

        // 60,000 ms in total with a tick every 1,000 ms, so the label counts down about once a
        // second for one minute.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59,400 ms left shows "59s".
                tv_rand_code.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tv_rand_code.setEnabled(true);
                tv_rand_code.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view is torn down, so no later tick or onFinish writes to the views
        // of a dismissed dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Keeps a reference to the caller's ListBean; loginSuccess later reads footer.chat_action from
     * it.
     */
    public void setBaseBean(ListBean bean) {
        this.bean=bean;

    }

    @Override
    public void saveUserInfoToDb(FastLoginBean loginBean) {
        //存储user
        UserDao userDao = (UserDao) DBService.getDao(User.class);
        User user=new User();
        user.setAge_group(loginBean.getAge_group());
        user.setAvatar(loginBean.getAvatar());
        user.setBirthday(loginBean.getBirthday());
        user.setCollect(loginBean.getCollect());
        user.setFollow(loginBean.getFollow());
        user.setGender(loginBean.getGender());
        user.setHistory(loginBean.getHistory());
        user.setNickname(loginBean.getNickname());
        user.setOpen_id(loginBean.getOpen_id());
        user.setOpenfire_password(loginBean.getOpenfire_password());
        user.setOpenfire_username(loginBean.getOpenfire_username());
        user.setOpenfire_resource(loginBean.getOpenfire_resource());
        user.setToken(loginBean.getToken());
        user.setIndustrys(loginBean.getIndustrys());
        user.setInvestments(loginBean.getInvestments());
        // insertOrReplace overwrites an existing row with the same key instead of adding another
        // one. The User is built new from the login response, so fields not copied above keep
        // their defaults.
        userDao.insertOrReplace(user);
    }

    @Override
    public void loginSuccess() {
        // The dialog is dismissed before routing. bean must have been set through setBaseBean with
        // footer.chat_action present, or the route call fails. Screens that follow the login state
        // hear of it through LoginEvent.
        dismiss();
        EventBus.getDefault().post(new LoginEvent());
        ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
            @Override
            public void invoke() {
                RouteManager.route(bean.footer.chat_action.info_chat_url);
            }
        });
    }

    @Override
    public void loginError(String msg) {
        ToastUtil.showToast(msg);
        // Clearing the code makes the user type a fresh one after a failed attempt, while the
        // phone number stays in place.
        et_rand_code.setText("");
    }

    @Override
    public void randCodeSuccess() {

    }

    @Override
    public void loginOpenfire(String openfire_username, String openfire_password, String openfire_resource   ) {
        // The push alias is bound before the IM connection is configured; bindUM ignores the
        // outcome of that binding.
        bindUM(openfire_username);

        AppSettingBean appSettingBean = AppSettingHelper.getAppSettingBean();
        // Host and port come from the stored app settings rather than the login response; only the
        // user name, password and resource are per user.
        String serverAdd = appSettingBean.getIm().getAuthorized().getHost();
        int port = appSettingBean.getIm().getAuthorized().getPort();
        InstantMessagingConfig config = new InstantMessagingConfig.Builder()
                .server(serverAdd)
                .port(port)
                .userName(openfire_username)
                .password(openfire_password)
                .res(openfire_resource)
                .autoReceipt(true)
                .autoFriendAgreement(true)
                .build();
        // Each call to loginOpenfire builds a new configuration and calls start with it.
        InstantMessaging.init().config(config).start();
    }

    /**
     * Registers the IM user name as a push alias of type "message"; the callback ignores both the
     * success flag and the message.
     */
    private void bindUM(String openfire_username) {
        //友盟推送绑定别名
        PushAgent.getInstance(getContext()).setAlias(openfire_username, "message", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {

            }
        });
    }

    @Override
    public void toBindPhone(String openid) {

    }

    @Override
    public void thirdLoginSuccess(String msg) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorViewEnable(boolean isEnable) {

    }

    @Override
    public void showEmptyViewEnable(boolean isEnable) {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onGuideClick() {

    }

    @Override
    public void showGuideView() {

    }

    @Override
    public <T> LifecycleTransformer<T> bindActivityDestroy() {
        return null;
    }

    @Override
    public <T> LifecycleTransformer<T> bindActivityLife(@NonNull ActivityEvent event) {
        return null;
    }
}

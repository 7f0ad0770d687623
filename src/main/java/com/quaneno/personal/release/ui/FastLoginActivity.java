/*
 * A login screen for phone-plus-SMS-code and third-party sign-in that forwards input to
 * FastLoginPresenter and reacts through its IFastLoginView overrides. onClick sends the typed
 * number and code, or a provider code, to mPresenter, and the results come back through
 * showAnimation, randCodeSuccess, loginSuccess or loginError, saveUserInfoToDb, loginOpenfire,
 * toBindPhone and thirdLoginSuccess. A main-looper Handler runs the timed UI steps with delayed
 * messages: shrinking the login button, resetting it after a failure, and closing the page. The
 * token_efficacy flag and the stored "last_user" number decide whether other activities are
 * finished after a login.
 */
package com.quaneno.personal.release.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.manager.AppManager;
import com.quaneno.commonlib.util.KeyboardUtil;
import com.quaneno.commonlib.util.SharedPreferencesUtils;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.imlib.im.InstantMessaging;
import com.quaneno.imlib.im.InstantMessagingConfig;
import com.quaneno.personal.R;
import com.quaneno.personal.release.ui.presenter.FastLoginPresenter;
import com.quaneno.personal.release.view.CustomStatusView;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.bean.FastLoginBean;
import com.quaneno.project.bean.LoginEvent;
import com.quaneno.project.constant.Constant;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.AppSettingBean;
import com.quaneno.project.db.bean.User;
import com.quaneno.project.db.greendao.UserDao;
import com.quaneno.project.helper.AppSettingHelper;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.proxy.ActionLoginProxy;
import com.quaneno.project.ui.view.IFastLoginView;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

@Route(path = "/personal/quickLogin")
public class FastLoginActivity extends BaseProjectActivity<FastLoginPresenter> implements View.OnClickListener, IFastLoginView {
    private TextView login;
    /**
     * Message codes read from msg.what in handler: LOGIN_SMALL_ANIM reposts itself every 10 ms to
     * shrink the button, CLOSE_PAGE finishes with RESULT_OK, and LOGIN_ERROR restores the button
     * after a failure.
     */
    private static final int CLOSE_PAGE = 1;
    private static final int LOGIN_SMALL_ANIM = 0;
    private static final int LOGIN_ERROR = 2;
    /**
     * Request code for BindPhoneActivity, not a handler message; onActivityResult completes the
     * login (which closes this page) when it comes back with RESULT_OK.
     */
    private static final int BIND_PHONE = 3;

    //选项控件
    private TextView phone;
    private TextView randCode;
    private EditText randCodeContent;
    /**
     * Read from the intent extra in init and false when absent; when true, a login with a number
     * other than the stored last_user finishes all activities except the first and last.
     */
    private boolean token_efficacy;
    /**
     * Stays hidden until the shrink animation reaches radius, then shows loading and later success
     * or failure.
     */
    private CustomStatusView statusView;
    private TextView userDeal;


    @Override
    protected int getContentViewId() {
        return R.layout.personal_activity_login;
    }


    @Override
    protected FastLoginPresenter initPresenter() {
        return new FastLoginPresenter();
    }

    @Override
    protected void initView() {
        statusView = findViewById(R.id.status_view);
        login = findViewById(R.id.tv_login);
        phone = findViewById(R.id.et_num);
        randCode = findViewById(R.id.tv_rand_code);
        randCodeContent = findViewById(R.id.et_rand_code);
        userDeal = findViewById(R.id.tv_user_deal);
    }

    @Override
    protected void initListener() {
        userDeal.setOnClickListener(this);
        findViewById(R.id.iv_wb).setOnClickListener(this);
        findViewById(R.id.iv_qq).setOnClickListener(this);
        findViewById(R.id.iv_wx).setOnClickListener(this);
        login.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        randCode.setOnClickListener(this);
        //手机号输入监听
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only recolours the code button once exactly 11 characters are typed; onClick
                // still sends whatever text is present, whatever its length.
                if (s.length() == 11) {
                    randCode.setTextColor(Color.parseColor("#727273"));
                } else {
                    randCode.setTextColor(Color.parseColor("#B1B2B3"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //验证码输入监听
        randCodeContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the keyboard once the code reaches 6 characters, which the code treats as
                // complete.
                if (s != null && s.length() == 6) {
                    KeyboardUtil.hideKeyboard(randCodeContent);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void init() {
        SpannableString spannableString = new SpannableString(getString(R.string.user_deal));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1AA7FF"));
        // Colours everything from index 12 to the end of the user_deal string; the string must be
        // at least 12 characters long, or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(colorSpan, 12, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        userDeal.setText(spannableString);
        // Paired with the unregister in onDestroy, so the subscription lasts as long as the
        // activity.
        EventBus.getDefault().register(this);
        token_efficacy = getIntent().getBooleanExtra("token_efficacy", false);
    }


   /**
     * 登录成功事件的订阅方法
     * @param loginEvent 登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginSucceed(LoginEvent loginEvent) {

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login) {
            String mobile = phone.getText().toString();
            // Raw text goes to the presenter without any check here; validation and errors arrive
            // through loginError.
            mPresenter.fastLogin(mobile, randCodeContent.getText().toString());
        } else if (id == R.id.tv_rand_code) {
            String mobile = phone.getText().toString();
            mPresenter.getRandCode(mobile);
        } else if (id == R.id.iv_close) {
            onBackPressed();
        } else if (id == R.id.tv_user_deal) {
            // The agreement page URL is built by appending a path and query flags to
            // Constant.BASE_URL_OFFICIAL, and RouteManager opens it through a route string.
            RouteManager.route("action://route/web?url=" + Constant.BASE_URL_OFFICIAL + "customweb/auth/agreement&isHtml=1&ishideRightView=1");
        } else if (id == R.id.iv_wb) {
            // The provider is named by a short code string, "WB", "QQ" or "WX", that the presenter
            // interprets.
            mPresenter.umLogin("WB");
        } else if (id == R.id.iv_qq) {
            mPresenter.umLogin("QQ");
        } else if (id == R.id.iv_wx) {
            mPresenter.umLogin("WX");
        }
    }


    /**
     * Kept in a field so that onDestroy can cancel a running countdown.
     */
    private CountDownTimer countDownTimer;

    //启动验证码等待时间
    private void startCountDown() {
        // The button stays disabled until onFinish, so a new code cannot be requested while the
        // countdown runs.
        randCode.setEnabled(false);
        // 60 s in 1 s ticks; onTick shows whole seconds by integer division, for example 45300 ms
        // left shows "45s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                randCode.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                randCode.setEnabled(true);
                randCode.setText("获取验证码");
            }
        }.start();
    }

    /**
     * width is the button's current width during the shrink; radius is 40 dp in pixels and is the
     * smallest width the shrink reaches.
     */
    int width;
    private int radius = DensityUtil.dp2px(CommonApplication.getInstance(), 40);


    private void startAnim() throws InterruptedException {
        // Captures the width the button has now, hides its text by setting a fully transparent
        // colour, and starts the shrink loop after 10 ms.
        width = login.getWidth();
        login.setTextColor(0);
        handler.sendEmptyMessageDelayed(LOGIN_SMALL_ANIM, 10);
    }


    @Override
    public void saveUserInfoToDb(FastLoginBean data) {
        // unique() returns the single stored User, or null if there is none; reusing that row lets
        // insertOrReplace overwrite it instead of adding a second user.
        UserDao userDao = (UserDao) DBService.getDao(User.class);
        User user = userDao.queryBuilder().unique();
        if (user == null) {
            user = new User();
        }
        user.setAge_group(data.getAge_group());
        user.setAvatar(data.getAvatar());
        user.setBirthday(data.getBirthday());
        user.setCollect(data.getCollect());
        user.setFollow(data.getFollow());
        user.setGender(data.getGender());
        user.setHistory(data.getHistory());
        user.setNickname(data.getNickname());
        user.setOpen_id(data.getOpen_id());
        user.setOpenfire_password(data.getOpenfire_password());
        user.setOpenfire_username(data.getOpenfire_username());
        user.setOpenfire_resource(data.getOpenfire_resource());
        user.setToken(data.getToken());
        user.setIndustrys(data.getIndustrys());
        user.setInvestments(data.getInvestments());
        userDao.insertOrReplace(user);
    }

    @Override
    public void loginSuccess() {
        //登录成功
        if (token_efficacy) {
            String lastUser = (String) SharedPreferencesUtils.getParam(CommonApplication.getInstance(), "last_user","");
            if (phone.getText().toString().equals(lastUser)) {
                EventBus.getDefault().post(new LoginEvent());
            } else {
                AppManager.getInstance().finishAllExceptFirstAndLast();
                EventBus.getDefault().post(new LoginEvent());
            }
        } else {
            EventBus.getDefault().post(new LoginEvent());
        }
        statusView.loadSuccess();
        // Runs any action queued before login, and only then schedules the close.
        ActionLoginProxy.doUnFinishAction();
        // Closes after 1400 ms so the success state in statusView can be seen first.
        handler.sendEmptyMessageDelayed(CLOSE_PAGE, 1400);
        // Written after the comparison above, so the next login compares against this number.
        SharedPreferencesUtils.setParam(CommonApplication.getInstance(), "last_user", phone.getText().toString());
    }

    @Override
    public void loginError(String message) {
        //登录失败
        ToastUtil.showToast(message);
        statusView.loadFailure();
        // Clears the wrong code, and after 1800 ms the LOGIN_ERROR message restores the button.
        randCodeContent.setText("");
        handler.sendEmptyMessageDelayed(LOGIN_ERROR, 1800);
    }

    @Override
    public void randCodeSuccess() {
        //验证码发送成功
        startCountDown();
    }

    /**
     * Bound to the main looper so that delayed UI changes run on the UI thread; removeMessages in
     * LOGIN_SMALL_ANIM stops the self-reposting loop.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOGIN_SMALL_ANIM:
                    // Each 10 ms step removes 8 dp. At density 3 that is 24 px, so a 300 px button
                    // with a 120 px radius steps 276, 252 … 132, then 108, which is below radius
                    // and is clamped to 120.
                    width -= DensityUtil.dp2px(CommonApplication.getInstance(), 8);
                    if (width >= radius) {
                        login.setWidth(width);
                        handler.sendEmptyMessageDelayed(LOGIN_SMALL_ANIM, 10);
                    } else {
                        login.setWidth(radius);
                        statusView.setVisibility(View.VISIBLE);
                        statusView.loadLoading();
                        handler.removeMessages(LOGIN_SMALL_ANIM);
                    }
                    break;
                case CLOSE_PAGE:
                    // The result is set before finish so the caller receives RESULT_OK, and
                    // pending login actions are dropped.
                    setResult(RESULT_OK);
                    ActionLoginProxy.clearAction();
                    finish();
                    break;
                case LOGIN_ERROR:
                    // Restores a fixed width of 170 dp, not the width captured in startAnim, and
                    // makes the text opaque white again.
                    login.setWidth(DensityUtil.dp2px(CommonApplication.getInstance(), 170));
                    login.setTextColor(0xffffffff);
                    statusView.setVisibility(View.GONE);
                    break;

            }
        }
    };


    @Override
    public void showAnimation() {
        try {
            startAnim();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loginOpenfire(String openfire_username, String openfire_password, String openfire_resource) {
        // Sets the push alias to the openfire username before the IM connection starts.
        bindUM(openfire_username);
        AppSettingBean appSettingBean = AppSettingHelper.getAppSettingBean();
        // Host and port come from the authorized IM settings; the settings bean and its nested
        // objects must be non-null, or this chain throws NullPointerException.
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
        // Builds the IM client from config and starts it; receipts and friend requests are handled
        // automatically.
        InstantMessaging.init()
                .config(config)
                .start();
    }

    @Override
    public void toBindPhone(String open_id) {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("open_id", open_id);
        // The result comes back in onActivityResult under BIND_PHONE.
        startActivityForResult(intent, BIND_PHONE);
    }

    @Override
    public void thirdLoginSuccess(String mobile) {
        //登录成功
        if (token_efficacy) {
            String lastUser = (String) SharedPreferencesUtils.getParam(CommonApplication.getInstance(), "last_user","");
            if (lastUser.equals(mobile)) {
                EventBus.getDefault().post(new LoginEvent());
            } else {
                AppManager.getInstance().finishAllExceptFirstAndLast();
                EventBus.getDefault().post(new LoginEvent());
            }
        } else {
            EventBus.getDefault().post(new LoginEvent());
        }
        ActionLoginProxy.doUnFinishAction();
        // A delay of 0 still queues the close, so it runs only after the current callback returns.
        handler.sendEmptyMessageDelayed(CLOSE_PAGE, 0);
        SharedPreferencesUtils.setParam(CommonApplication.getInstance(), "last_user", mobile);
    }


    //绑定推送
    private void bindUM(String openfire_username) {
        // The callback ignores whether setting the alias succeeded.
        PushAgent.getInstance(this).setAlias(openfire_username, "message", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActionLoginProxy.clearAction();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            // Cancelling stops ticks from writing to randCode after the activity is destroyed.
            countDownTimer.cancel();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that this exit animation replaces the default transition.
        overridePendingTransition(R.anim.slide_in_bottom_exit, R.anim.slide_out_bottom_exit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK so it can finish its own third-party login
        // flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A bound phone completes the third-party login: BindPhoneActivity has saved the user.
        if (requestCode == BIND_PHONE && resultCode == RESULT_OK) {
            // With RESULT_OK, data must carry "mobile", and the DB must hold the user that
            // BindPhoneActivity saved; its IM credentials are used next.
            User user = DBService.getUser();
            thirdLoginSuccess(data.getStringExtra("mobile"));
            loginOpenfire(user.getOpenfire_username(), user.getOpenfire_password(), user.getOpenfire_resource());
        }
    }
}

/*
 * Binds a phone number to a login that arrived with an open_id extra: the user requests a code,
 * types it, and taps login. The presenter answers through three callbacks. randCodeSuccess starts
 * a 60-second countdown on the code button. randCodeError clears the typed code. bindSuccess
 * copies the returned profile into the local User row and returns the mobile number to the caller
 * with RESULT_OK.
 */
package com.quaneno.personal.release.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaneno.commonlib.util.KeyboardUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.personal.R;
import com.quaneno.personal.release.ui.presenter.BindPhonePresenter;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.bean.FastLoginBean;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.User;
import com.quaneno.project.db.greendao.UserDao;
import com.quaneno.project.ui.view.IBindPhoneView;

public class BindPhoneActivity extends BaseProjectActivity<BindPhonePresenter> implements View.OnClickListener, IBindPhoneView {

    /**
     * Intent extra key for the open id. init reads it, and if the extra is missing, open_id is
     * null and is passed unchanged to bindPhone.
     */
    public static final String OPEN_ID = "open_id";

    private EditText randCodeContent;
    private TextView phone,randCode;

    private String open_id;

    private CountDownTimer timer;

    @Override
    protected int getContentViewId() {
        return R.layout.personal_activity_bind_phone;
    }

    @Override
    protected BindPhonePresenter initPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    protected void initView() {
        phone = (TextView) findViewById(R.id.et_num);
        randCode = (TextView) findViewById(R.id.tv_rand_code);
        randCodeContent = (EditText) findViewById(R.id.et_rand_code);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        randCode.setOnClickListener(this);
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An entry of exactly 11 characters switches the code button to the first color,
                // and any other length to the second. Only the color changes; the button stays
                // clickable either way unless a countdown is running.
                if (s.length()==11){
                    randCode.setTextColor(Color.parseColor("#727273"));
                }else {
                    randCode.setTextColor(Color.parseColor("#B1B2B3"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        randCodeContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyboard is hidden once the typed code reaches exactly six characters. Any
                // other length leaves it open.
                if (s!=null&&s.length()==6){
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
        open_id = getIntent().getStringExtra(OPEN_ID);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_rand_code) {
            String mobile = phone.getText().toString();
            mPresenter.getRandCode(mobile);
        } else if (viewId == R.id.iv_close) {
            // Closing counts as a failed login: a toast saying so is shown, then the screen goes
            // back.
            ToastUtil.showToast("登录失败，请重试");
            onBackPressed();
        } else if (viewId == R.id.tv_login) {
            mPresenter.bindPhone(phone.getText().toString(), randCodeContent.getText().toString(), open_id);
        }
    }

    @Override
    public void randCodeSuccess() {
        startCountDown();
    }

    @Override
    public void bindSuccess(FastLoginBean data) {
        UserDao userDao = DBService.getDao(User.class);
        // unique() returns null when no User row exists, and a fresh User is then built. It throws
        // if more than one row exists, so the table must hold at most one user.
        User user = userDao.queryBuilder().unique();
        if(user == null){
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
        // insertOrReplace writes a new row or overwrites the existing one. When a row already
        // existed, fields not copied above keep their stored values.
        userDao.insertOrReplace(user);
        // The mobile goes back to FastLoginActivity, which finishes the login and stores it in
        // preferences under last_user (ChangeMobileFragment1 reads it back from there).
        // The result must be set before leaving so the caller sees RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("mobile", data.getMobile()));
        onBackPressed();
    }

    @Override
    public void randCodeError() {
        // Only the typed code is cleared. No countdown is started, so the code button stays
        // enabled.
        randCodeContent.setText("");
    }

    private void startCountDown() {
        randCode.setEnabled(false);
        // Counts down 60000 ms in 1000 ms ticks with the button disabled. No new code can be
        // requested until onFinish enables the button again and restores its label.
        timer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, because integer division drops the fraction: for
                // example, 59999 ms remaining shows 59s.
                randCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                randCode.setEnabled(true);
                randCode.setText("获取验证码");
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so its callbacks stop updating the views once the activity
        // is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}

/*
 * Reads the bound number from preferences, shows it through PhoneNumEncry.encry and asks
 * randCodePresenter for a code as soon as init runs. Digits from the number pad fill code and the
 * PasswordView boxes together, and the sixth digit sends code with the same number to mPresenter's
 * verifyOldPhone. A successful send starts a 60-second countdown that keeps the resend label
 * disabled. A resend click empties both code and the boxes before asking again. randCodePresenter
 * is attached in init and detached in onDestroy, which also cancels the countdown.
 */
package com.quaneno.personal.release.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.util.PhoneNumEncry;
import com.quaneno.commonlib.util.SharedPreferencesUtils;
import com.quaneno.personal.R;
import com.quaneno.personal.release.ui.presenter.StepTwoPresenter;
import com.quaneno.personal.release.ui.view.IStepOneView;
import com.quaneno.personal.release.ui.view.IVerifyCodeView;
import com.quaneno.personal.release.view.PasswordView;
import com.quaneno.personal.release.view.VirtualKeyboardView;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * The code step of "modify password" in account safety: a code goes to the bound phone
 * ("last_user"), the six digits typed on the number pad are checked as in the first steps of
 * changing the mobile, then the new-password screen opens.
 */
public class RandCodeActivity extends BaseProjectActivity<StepTwoPresenter> implements IStepOneView, IVerifyCodeView,
        VirtualKeyboardView.OnKeyboardListener, View.OnClickListener {

    /**
     * Sends the code; mPresenter checks it.
     */
    private StepOnePresenter randCodePresenter = new StepOnePresenter();
    private String mobile;
    /**
     * Holds the digits typed so far, at most six; its length is also the index of the next box to
     * fill.
     */
    private StringBuilder code = new StringBuilder();
    private TextView tvNote;
    private TextView resend;
    private PasswordView password;
    private VirtualKeyboardView keyboard;
    private CountDownTimer timer;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chang_bind_phone_step_two_new;
    }

    @Override
    protected StepTwoPresenter initPresenter() {
        return new StepTwoPresenter();
    }

    @Override
    protected void initView() {
        tvNote = (TextView) findViewById(R.id.tv_note);
        keyboard = (VirtualKeyboardView) findViewById(R.id.keyboard);
        password = (PasswordView) findViewById(R.id.password);
        resend = (TextView) findViewById(R.id.tv_resend);
    }

    @Override
    protected void initListener() {
        keyboard.setOnKeyboardListener(this);
        resend.setOnClickListener(this);
    }

    @Override
    protected void init() {
        mobile = (String) SharedPreferencesUtils.getParam(CommonApplication.getInstance(), "last_user", "");
        tvNote.setText(getString(R.string.change_bind_phone_before) + PhoneNumEncry.encry(mobile));
        // Attached before the request so the send result can reach getRandCodeSuccess.
        randCodePresenter.attachView(this);
        randCodePresenter.getRandCode(mobile);
    }

    /**
     * The step presenters are shared with the change-mobile fragments and bind in the fragment
     * form; here they live as long as this activity.
     */
    @Override
    public <T> LifecycleTransformer<T> bindFragmentDestroy() {
        return bindActivityDestroy();
    }

    @Override
    public void getRandCodeSuccess() {
        resend.setEnabled(false);
        // Counts 60 s in 1 s ticks; each tick shows whole seconds left by integer division, so
        // 59400 ms reads as 59, and onFinish restores the plain label and re-enables resend.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resend.setText(String.format("%s(%ds)", getString(R.string.resend), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                resend.setText(R.string.resend);
                resend.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    public void onNumChanged(String num) {
        // Digits after the sixth are ignored until onDelete or a resend shortens code.
        if (code.length() < 6) {
            // The box is picked before appending: with "12" held, the new digit goes into box 2.
            password.getTextViewByPosition(code.length()).setText(num);
            code.append(num);
            if (code.length() == 6) {
                mPresenter.verifyOldPhone(mobile, code.toString());
            }
        }
    }

    @Override
    public void onDelete() {
        if (code.length() > 0) {
            code.deleteCharAt(code.length() - 1);
            // Deleting first makes the new length point at the box just emptied: "123" becomes
            // "12" and box 2 is cleared.
            password.getTextViewByPosition(code.length()).setText("");
        }
    }

    @Override
    public void verifyOldPhoneSuccess() {
        startActivity(new Intent(this, ModifyPsdActivity.class));
        // Finishing removes this step, so going back from the new-password screen does not return
        // here.
        finish();
    }

    @Override
    public void verifyNewPhoneSuccess() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_resend) {
            // Both the buffer and the boxes are reset so the next code starts at box 0.
            code = new StringBuilder();
            password.clearText();
            randCodePresenter.getRandCode(mobile);
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Stops ticks that would otherwise keep updating the label after the activity is gone.
            timer.cancel();
        }
        randCodePresenter.detachView();
        super.onDestroy();
    }
}

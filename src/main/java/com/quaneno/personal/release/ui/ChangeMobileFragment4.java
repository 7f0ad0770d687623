/*
 * Final step of the phone change: a six-digit code for the new number is entered on a virtual
 * keyboard, and when it is accepted the number is saved as "last_user" and the host closes. The
 * host first calls setPhone with the number from the previous step, which sets the prompt and the
 * number the code is checked against. Digits collect in stringBuilder through onNumChanged and
 * onDelete, with currentIndex marking the last filled cell. startDownCount and clearCode let the
 * host restart the resend countdown and wipe the entry.
 */
package com.quaneno.personal.release.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.util.SharedPreferencesUtils;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.personal.R;
import com.quaneno.personal.release.ui.presenter.StepTwoPresenter;
import com.quaneno.personal.release.ui.view.IVerifyCodeView;
import com.quaneno.personal.release.view.PasswordView;
import com.quaneno.personal.release.view.VirtualKeyboardView;
import com.quaneno.project.base.ui.BaseProjectFragment;

public class ChangeMobileFragment4 extends BaseProjectFragment<StepTwoPresenter> implements IVerifyCodeView, View.OnClickListener, VirtualKeyboardView.OnKeyboardListener {
    /**
     * Set only through setPhone; verification on the sixth digit uses whatever value it holds
     * then.
     */
    private String newPhone;
    private TextView tvNote;//顶部提示
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Stays at builder length minus one, from -1 when empty to 5 when all six cells are filled.
     */
    private int currentIndex = -1;// 当前验证码长度


    private VirtualKeyboardView keyboard;// 自定义键盘
    private PasswordView password;//自定义编辑框
    private TextView resend;//重新发送
    private CountDownTimer timer;
    /**
     * Captured once in init and used by verifyNewPhoneSuccess to close the page.
     */
    private ChangeMobileActivity activity;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chang_bind_phone_step_two_new;
    }

    @Override
    protected void init() {
        activity = (ChangeMobileActivity) getActivity();
    }

    @Override
    protected void initListener() {
        keyboard.setOnKeyboardListener(this);
        resend.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        tvNote = (TextView) mRootView.findViewById(R.id.tv_note);
        keyboard = (VirtualKeyboardView) mRootView.findViewById(R.id.keyboard);
        password = (PasswordView) mRootView.findViewById(R.id.password);
        resend = (TextView) mRootView.findViewById(R.id.tv_resend);
    }

    @Override
    protected StepTwoPresenter initPresenter() {
        return new StepTwoPresenter();
    }

    public void setPhone(String phone) {
        newPhone = phone;
        // Writes to tvNote, so initView must have run before the host calls this.
        tvNote.setText("验证码已发送到手机：" + phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_resend: {
                ChangeMobileActivity activity = (ChangeMobileActivity) getActivity();
                if (activity != null) {
                    // Resending returns to the number-entry page, where the one-minute rule
                    // decides whether a new request is sent.
                    activity.toLastPage();
                }
                break;
            }
        }
    }

    @Override
    public void onNumChanged(String num) {
        // From index 4 the sixth digit moves it to 5 and triggers verification; further keys are
        // ignored until a delete or clearCode.
        if (currentIndex >= -1 && currentIndex < 5) {
            currentIndex++;
            stringBuilder.append(num);
            password.getTextViewByPosition(currentIndex).setText(num);
            if (currentIndex == 5) {
                mPresenter.verifyNewPhone(newPhone, stringBuilder.toString());
            }
        }
    }

    @Override
    public void onDelete() {
        // A no-op at -1; otherwise it blanks the current cell, drops that character and steps back
        // one.
        if ((currentIndex - 1) >= -1) {
            password.getTextViewByPosition(currentIndex).setText("");
            stringBuilder.deleteCharAt(currentIndex);
            currentIndex--;
        }
    }

    @Override
    public void verifyOldPhoneSuccess() {

    }

    @Override
    public void verifyNewPhoneSuccess() {
        ToastUtil.showToast("修改成功");
        // Overwrites the stored number that the old-number step reads, then leaves the flow
        // through the host's back handling.
        SharedPreferencesUtils.setParam(CommonApplication.getInstance(), "last_user", newPhone);
        activity.onBackPressed();
    }

    //开始倒计时
    public void startDownCount() {
        resend.setEnabled(false);
        // Cancels any running countdown first so that only one timer updates the link.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds are divided down to whole seconds; for example, 59800
                // shows 59.
                resend.setText(String.format("%s(%ds)", getString(R.string.resend), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                resend.setText("重新发送");
                resend.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks so they cannot touch the views after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    //清除已输入的验证码
    public void clearCode() {
        // Returns to the empty state, with the next digit going to cell 0, and blanks all six
        // cells.
        currentIndex = -1;
        stringBuilder = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            password.getTextViewByPosition(i).setText("");
        }
    }
}

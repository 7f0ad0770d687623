/*
 * Second step of changing the bound phone: the user enters a six-digit code sent to the currently
 * stored number on a virtual keyboard, and the code is checked against that number. Each key press
 * goes through onNumChanged, which appends to stringBuilder and fills one PasswordView cell. On
 * the sixth digit the presenter verifies the code, and verifyOldPhoneSuccess then moves the host
 * ChangeMobileActivity forward. The host can also call startDownCount to lock the resend link for
 * a minute, and clearCode to wipe the entry.
 */
package com.quaneno.personal.release.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.util.PhoneNumEncry;
import com.quaneno.commonlib.util.SharedPreferencesUtils;
import com.quaneno.personal.R;
import com.quaneno.personal.release.ui.presenter.StepTwoPresenter;
import com.quaneno.personal.release.ui.view.IVerifyCodeView;
import com.quaneno.personal.release.view.PasswordView;
import com.quaneno.personal.release.view.VirtualKeyboardView;
import com.quaneno.project.base.ui.BaseProjectFragment;

public class ChangeMobileFragment2 extends BaseProjectFragment<StepTwoPresenter> implements IVerifyCodeView, VirtualKeyboardView.OnKeyboardListener, View.OnClickListener {
    /**
     * Read from the "last_user" preference in init and sent with the entered code, so init must
     * run before six digits can be typed.
     */
    private String mobileNumber;
    private TextView tvNote;//顶部提示
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Always equals the builder's length minus one: -1 means nothing typed, and 5 means all six
     * cells are filled.
     */
    private int currentIndex = -1;// 当前验证码长度


    private VirtualKeyboardView keyboard;// 自定义键盘
    private PasswordView password;//自定义编辑框
    private TextView resend;//重新发送
    private CountDownTimer timer;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chang_bind_phone_step_two_new;
    }

    @Override
    protected void init() {
        // Falls back to an empty string when the preference has never been stored.
        mobileNumber = (String) SharedPreferencesUtils.getParam(CommonApplication.getInstance(), "last_user", "");
        String noteText = getString(R.string.change_bind_phone_before) + PhoneNumEncry.encry(mobileNumber);
        tvNote.setText(noteText);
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

    @Override
    public void onNumChanged(String num) {
        // Accepts a digit only while fewer than six are present; for example, index 4 becomes 5,
        // writes the sixth cell and triggers verification, and any later key is ignored until
        // onDelete or clearCode runs.
        if (currentIndex >= -1 && currentIndex < 5) {
            currentIndex++;
            stringBuilder.append(num);
            password.getTextViewByPosition(currentIndex).setText(num);
            if (currentIndex == 5) {
                // Sends the stored number and the full six-character code; the result comes back
                // through verifyOldPhoneSuccess.
                mPresenter.verifyOldPhone(mobileNumber, stringBuilder.toString());
            }
        }
    }

    @Override
    public void onDelete() {
        // Does nothing when empty (-1 - 1 is below -1); at index 0 it clears the first cell and
        // leaves the builder empty at -1.
        if ((currentIndex - 1) >= -1) {
            password.getTextViewByPosition(currentIndex).setText("");
            stringBuilder.deleteCharAt(currentIndex);
            currentIndex--;
        }
    }

    @Override
    public void verifyOldPhoneSuccess() {
        // getActivity returns null once the fragment is detached, so the null check skips
        // navigation in that case.
        ChangeMobileActivity activity = (ChangeMobileActivity) getActivity();
        if (activity != null) {
            activity.toNextPage();
        }
    }

    @Override
    public void verifyNewPhoneSuccess() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_resend: {
                // Resending sends the host back to its previous page instead of requesting a code
                // from here.
                ChangeMobileActivity activity = (ChangeMobileActivity) getActivity();
                if (activity != null) {
                    activity.toLastPage();
                }
                break;
            }
        }
    }

    //开始倒计时
    public void startDownCount() {
        // Keeps the link disabled for 60 seconds, updating it once per second.
        resend.setEnabled(false);
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time; for example, 45300 ms shows 45.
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
        //防止内存泄露
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    //清除已输入的验证码
    public void clearCode() {
        // Resetting to -1 with a fresh builder makes the next digit land in cell 0, and the loop
        // blanks all six cells.
        currentIndex = -1;
        stringBuilder = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            password.getTextViewByPosition(i).setText("");
        }
    }
}

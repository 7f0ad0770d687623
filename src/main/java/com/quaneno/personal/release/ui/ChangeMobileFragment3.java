/*
 * Third step of the phone change: the user types a new number, and requesting a code for it moves
 * the host activity to the code-entry page. The button is enabled only while the field holds
 * exactly 11 characters. After a successful request the number is remembered in tempPhone and
 * within1Min stays true for 60 seconds. Pressing the button again for the same number during that
 * window skips the request and just moves forward, so the code page's countdown is left as it is.
 */
package com.quaneno.personal.release.ui;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.quaneno.commonlib.util.KeyboardUtil;
import com.quaneno.personal.R;
import com.quaneno.personal.release.ui.presenter.StepThreePresenter;
import com.quaneno.personal.release.ui.view.IStepThreeView;
import com.quaneno.project.base.ui.BaseProjectFragment;

public class ChangeMobileFragment3 extends BaseProjectFragment<StepThreePresenter> implements IStepThreeView, View.OnClickListener {
    private EditText phoneNum;//手机号
    /**
     * Number sent in the latest request; copied into tempPhone only when that request succeeds.
     */
    private String mobile;
    private View button;//获取验证码按钮
    private String tempPhone;
    /**
     * Set true on success and reset by a 60-second timer; the button checks it together with
     * tempPhone.
     */
    private boolean within1Min;

    @Override
    protected int getContentViewId() {
        return R.layout.personal_activity_change_phone3;
    }

    @Override
    protected StepThreePresenter initPresenter() {
        return new StepThreePresenter();
    }

    @Override
    protected void initView() {
        phoneNum = (EditText) mRootView.findViewById(R.id.et_num);
        button = mRootView.findViewById(R.id.tv_rand_code);

    }

    @Override
    protected void initListener() {
        button.setOnClickListener(this);

        phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Only the length is checked, so any 11 characters enable the button.
                    button.setEnabled(s.length() == 11);
                } else {
                    button.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rand_code: {
                // Both conditions are needed: a different number typed within the minute still
                // sends a new request.
                if (within1Min && phoneNum.getText().toString().equals(tempPhone)) {
                    //获取验证码后1分钟内,不用发送请求,并且不用修改验证码时间
                    ChangeMobileActivity activity = (ChangeMobileActivity) getActivity();
                    if (activity != null) {
                        activity.toNextPage();
                    }
                } else {
                    mobile = phoneNum.getText().toString();
                    mPresenter.getRandCode(mobile);
                }
                // Hides the soft keyboard on both paths.
                KeyboardUtil.hideKeyboard(phoneNum);
                break;
            }
        }
    }

    @Override
    public void getRandCodeSuccess() {
        tempPhone = mobile;
        // Moves to the next page, passes the number to it and starts its countdown, in that order.
        ChangeMobileActivity activity = (ChangeMobileActivity) getActivity();
        if (activity != null) {
            activity.toNextPage();
            activity.setPhone(mobile);
            activity.startLastPageDownCount();
        }
        within1Min = true;
        // The timer has no tick work; it only clears within1Min once 60 seconds have passed.
        CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                within1Min = false;
            }
        };
        timer.start();
    }
}

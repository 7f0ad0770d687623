/*
 * First page of the phone-change flow. It shows the stored number masked and, when Next is tapped,
 * requests a code for that number. A successful request moves the pager forward, starts page two's
 * countdown and sets within1Min for 60 seconds. Tapping Next inside that window only moves
 * forward, without asking for another code.
 */
package com.quaneno.personal.release.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.util.PhoneNumEncry;
import com.quaneno.commonlib.util.SharedPreferencesUtils;
import com.quaneno.personal.R;
import com.quaneno.personal.release.ui.view.IStepOneView;
import com.quaneno.project.base.ui.BaseProjectFragment;

public class ChangeMobileFragment1 extends BaseProjectFragment<StepOnePresenter> implements IStepOneView, View.OnClickListener {

    private TextView tvPhoneNum;
    private TextView btnNext;
    private String mobile;
    /**
     * True for 60 seconds after a successful code request. The timer started in getRandCodeSuccess
     * resets it.
     */
    private boolean within1Min = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_changbind_phone_step_one;
    }

    @Override
    protected StepOnePresenter initPresenter() {
        return new StepOnePresenter();
    }

    @Override
    protected void initListener() {
        btnNext.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        tvPhoneNum = (TextView) mRootView.findViewById(R.id.tv_phone_num);
        btnNext = (TextView) mRootView.findViewById(R.id.btn_next);
    }

    @Override
    protected void init() {
        // Reads the stored number under the last_user key, defaulting to an empty string when none
        // is stored. This is the value later passed to getRandCode.
        mobile = (String) SharedPreferencesUtils.getParam(CommonApplication.getInstance(), "last_user", "");
        tvPhoneNum.setText(PhoneNumEncry.encry(mobile));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_next) {
            if (within1Min) {
                //在一分钟以内
                ChangeMobileActivity activity = (ChangeMobileActivity) getActivity();
                // getActivity returns null once the fragment is detached; in that case the tap
                // does nothing.
                if (activity != null) {
                    activity.toNextPage();
                }
            } else {
                mPresenter.getRandCode(mobile);
            }
        }
    }

    @Override
    public void getRandCodeSuccess() {
        ChangeMobileActivity activity = (ChangeMobileActivity) getActivity();
        if (activity != null) {
            activity.toNextPage();
            activity.startSecondPageDownCount();
        }
        within1Min = true;
        // The timer only resets within1Min after 60000 ms. Its ticks do nothing.
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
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

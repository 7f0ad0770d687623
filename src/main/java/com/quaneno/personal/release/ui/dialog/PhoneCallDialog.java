/*
 * Full-width bottom dialog that offers to call a phone number. newInstance stores the number under
 * the "title" key. init reads it into the title field and formats it into the call button's text.
 * The call button passes the number to SociaUtil.dial and hides the dialog; cancel only hides it.
 */
package com.quaneno.personal.release.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.quaneno.commonlib.util.SociaUtil;
import com.quaneno.personal.R;
import com.quaneno.project.base.presenter.BaseDialogPresenter;
import com.quaneno.project.base.ui.BaseDialogFragment;

/**
 * @Description 电话弹窗
 */

public class PhoneCallDialog extends BaseDialogFragment implements View.OnClickListener {

    private Button btnPhoneCall;
    private Button btnCancel;
    /**
     * Holds the phone number read from the arguments. init sets it and onClick dials it.
     */
    private String title;

    @Override
    protected BaseDialogPresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_phone_call;
    }

    @Override
    protected void init() {
        title = getArguments().getString("title");
        // btnPhoneCall must already be assigned by initView here, or this line throws a
        // NullPointerException.
        btnPhoneCall.setText(String.format(getString(R.string.personal_server_call), title));
    }

    @Override
    protected void initView() {
        btnPhoneCall = (Button) mRootView.findViewById(R.id.btn_phone_call);
        btnCancel = (Button) mRootView.findViewById(R.id.btn_cancel);
    }

    @Override
    protected void initListener() {
        // Keeps any listener setup done by the base class before adding this dialog's own.
        super.initListener();
        btnCancel.setOnClickListener(this);
        btnPhoneCall.setOnClickListener(this);
    }

    public static PhoneCallDialog newInstance(@NonNull String phoneNum) {
        PhoneCallDialog dialogFragment = new PhoneCallDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", phoneNum);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    protected float getScreenWidthProportion() {
        return 1f;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_cancel) {
            hideDialog();

        } else if (i == R.id.btn_phone_call) {
            // Dials first, then hides the dialog in either case.
            SociaUtil.dial(title, getActivity());
            hideDialog();

        }
    }
}

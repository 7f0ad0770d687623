/*
 * Shows a confirmation dialog fragment whose title comes from its arguments, with an optional
 * custom label for the confirm button. Clicks on confirm and cancel go to optional listeners,
 * which receive the fragment's mDialog. Cancel without a listener hides the dialog, and confirm
 * without one does nothing.
 */
package com.quaneno.project.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaneno.project.R;
import com.quaneno.project.base.presenter.BaseDialogPresenter;
import com.quaneno.project.base.ui.BaseDialogFragment;

public class NormalDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView btnOk;
    private TextView mTitle;
    private OnConfirmClickListener mOnConfirmClickListener;
    private OnCancelClickListener cancleClickListener;

    /**
     * Both listener interfaces pass the fragment's underlying Dialog rather than the fragment
     * itself.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(Dialog pDialog);
    }

    public interface OnCancelClickListener {
        void onCancelClick(Dialog pDialog);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mOnConfirmClickListener = listener;
    }

    public void setCancleClickListener(OnCancelClickListener onCancelClickListener) {
        cancleClickListener=onCancelClickListener;
    }

    @Override
    protected BaseDialogPresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_dialog_normal;
    }

    @Override
    protected float getScreenWidthProportion() {
        return 0.75f;
    }

    /**
     * btnOk is assigned in initListener, so initListener must have run before init.
     */
    @Override
    protected void init() {
        String title = getArguments().getString("title");
        mTitle.setText(title);
        String oKButtonName = getArguments().getString(OK_BUTTON_NAME);
        if (!TextUtils.isEmpty(oKButtonName)){
            btnOk.setText(oKButtonName);
        }
    }

    @Override
    protected void initView() {
        mTitle = (TextView) mRootView.findViewById(R.id.tv_title);

    }

    /**
     * Finds the confirm and cancel views by id and routes both to onClick.
     */
    @Override
    protected void initListener() {
        btnOk = (TextView) mRootView.findViewById(R.id.tv_confirm);
        btnOk.setOnClickListener(this);
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * Argument key for the confirm button's label.
     */
    private static final String OK_BUTTON_NAME = "okName";
    private static final String CAN_CANCEL = "cancel";

    public static NormalDialog newInstance(@NonNull String title) {
        return newInstance(title, null);
    }

    /**
     * A null or empty button name is not stored, so init finds nothing and the layout's label
     * stays.
     */
    public static NormalDialog newInstance(@NonNull String title, String okButtonName) {
        NormalDialog dialogFragment = new NormalDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        if (!TextUtils.isEmpty(okButtonName)) {
            bundle.putString(OK_BUTTON_NAME, okButtonName);
        }
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Does nothing while mDialog is null, so a call made before the dialog exists has no effect.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * Confirm never dismisses by itself; the confirm listener receives mDialog and must close it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            if (mOnConfirmClickListener != null) {
                mOnConfirmClickListener.onConfirmClick(mDialog);
            }
        } else if (id == R.id.tv_cancel) {
            if(cancleClickListener!=null){
                cancleClickListener.onCancelClick(mDialog);
            }else {
                hideDialog();
            }
        }
    }
}

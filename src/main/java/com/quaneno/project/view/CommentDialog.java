/*
 * A comment dialog anchored to the bottom of the screen. The constructor stores the hint, the
 * button label, the length cap and the listener, and onCreate applies them to the inflated layout.
 * show() then stretches the window to full width. The submit button stays disabled while the field
 * is empty. Pressing it hands the text to the listener and dismisses. Every dismissal first hides
 * the keyboard, so the context passed in must be an Activity.
 */
package com.quaneno.project.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quaneno.commonlib.util.KeyboardUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.project.R;

/**
 * 评论框
 */

public class CommentDialog extends Dialog implements View.OnClickListener {

    private EditText mContent;
    private TextView submit;
    private Context mContext;
    private OnSubmitClickListener mOnSubmitClickListener;
    private String text;
    private String button;
    private int maxLength;

    /**
     * Cancel and window settings take effect here. The hint, the label and the cap wait in fields
     * until onCreate reads them.
     */
    public CommentDialog(@NonNull Context pContext,String pText,String pButton, int pMaxLength, OnSubmitClickListener pOnSubmitClickListener) {
        super(pContext);
        mContext = pContext;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mOnSubmitClickListener = pOnSubmitClickListener;
        // Asks for the soft keyboard to open when the dialog's window gains focus, so typing can
        // start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        text=pText;
        button=pButton;
        maxLength=pMaxLength;
    }

    public interface OnSubmitClickListener{
        void onClick(String pComment);

    }

    @Override
    public void show() {
        // Runs after super.show(), which has already called onCreate on the first show, so the
        // content exists before the window is resized.
        super.show();
        setDialogParams();
    }

    @Override
    public void dismiss() {
        // The cast throws ClassCastException if the dialog was built with a context that is not an
        // Activity.
        KeyboardUtil.hideKeyboard((Activity) mContext);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_dialog_comment);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        getWindow().setDimAmount(0.2f);
        mContent=findViewById(R.id.comment_content);
        submit=findViewById(R.id.comment_submit);
        submit.setOnClickListener(this);
        mContent.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        mContent.setHint(text);
        submit.setText(button);
        submit.setEnabled(false);
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence pCharSequence, int i, int i1, int i2) {
                // TextUtils.isEmpty only tests length, so a comment made only of spaces still
                // enables submit.
                if (!TextUtils.isEmpty(pCharSequence)) {
                    submit.setTextColor(mContext.getResources().getColor(R.color.color_000000));
                    submit.setEnabled(true);
                } else {
                    submit.setTextColor(mContext.getResources().getColor(R.color.color_B2B2B2));
                    submit.setEnabled(false);
                }
                // The LengthFilter stops input at maxLength, so this fires once the cap is
                // reached. With maxLength 140 the toast shows when the 140th character is typed,
                // and again on any edit that leaves 140.
                if(pCharSequence!=null&&pCharSequence.toString().length()>=maxLength){
                    ToastUtil.showToast("最多可输入"+maxLength+"字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setDialogParams(){
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0,0,0,0);
            getWindow().setWindowAnimations(R.style.dialogWindowAnimBottom);
            getWindow().setAttributes(lp);
        }
    }


    @Override
    public void onClick(View v) {
        // No trimming or emptiness check happens here; the button's enabled state is the only
        // guard, and the dialog dismisses even without a listener.
        String comment=mContent.getText().toString();
        if(mOnSubmitClickListener!=null){
            mOnSubmitClickListener.onClick(comment);
        }
        dismiss();
    }
}

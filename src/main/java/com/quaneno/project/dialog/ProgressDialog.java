/*
 * Wraps a Dialog that shows only a ProgressBar on a transparent window, with IBaseDialog's show,
 * query and hide calls mapped straight to show, isShowing and dismiss.
 */
package com.quaneno.project.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.ProgressBar;

import com.quaneno.commonlib.base.view.IBaseDialog;

/**
 * 加载中对话框：居中的转圈进度条
 */
public class ProgressDialog extends Dialog implements IBaseDialog {

    public ProgressDialog(@NonNull Context context, boolean cancelable) {
        super(context);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            // 透明背景
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(cancelable);
        // Touching outside never closes it; only back can, and only when cancelable is true.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void showDialog() {
        show();
    }

    @Override
    public boolean isDialogShowing() {
        return isShowing();
    }

    @Override
    public void hideDialog() {
        dismiss();
    }
}

/*
 * Shows or hides the soft keyboard through the system InputMethodManager. Hiding needs a window
 * token, taken from the Activity's focused view or from a given EditText.
 */
package com.quaneno.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quaneno.commonlib.application.CommonApplication;

/**
 * <b>Description（描述）: </b> 软键盘弹出、隐藏工具类<br>
 */
public class KeyboardUtil {
    /**
     * 弹出键盘
     */
    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Shows the keyboard for the focused view of an Activity; otherwise toggles it,
            // which hides it if it is already showing.
            if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
                imm.showSoftInput(((Activity) context).getCurrentFocus(), 0);
            } else {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity context) {
        // Without a focused view there is no window token to hide against, so the call does
        // nothing.
        if (context != null && context.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    public static void hideKeyboard(EditText edt) {
        // Uses the application context. Unlike the other methods, it does not check edt or imm for
        // null.
        InputMethodManager imm = (InputMethodManager) CommonApplication.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

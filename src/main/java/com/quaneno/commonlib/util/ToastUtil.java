/*
 * Shows a short toast using the application context, so no activity reference is needed.
 */
package com.quaneno.commonlib.util;

import android.widget.Toast;

import com.quaneno.commonlib.application.CommonApplication;

/**
 * Toast工具
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(CommonApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}

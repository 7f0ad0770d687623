/*
 * Masks an 11-character number. For example, "13812345678" becomes "138****5678". Only the length
 * is checked, not whether the characters are digits.
 */
package com.quaneno.commonlib.util;

import android.text.TextUtils;

/**
 * 将 11 位手机号中间四位替换为 ****，其他输入返回空串
 */
public class PhoneNumEncry {

    public static String encry(String phone) {
        return !TextUtils.isEmpty(phone) && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7, 11) : "";
    }
}

/*
 * Null-safe wrappers over Uri percent-decoding and encoding; null or empty input yields an empty
 * string.
 */
package com.quaneno.commonlib.util;

import android.net.Uri;
import android.text.TextUtils;

public class CodeUtil {
    public static String decode(String msg) {
        return TextUtils.isEmpty(msg)?"":Uri.decode(msg);

    }

    public static String encode(String msg) {
        return TextUtils.isEmpty(msg)?"":Uri.encode(msg);
    }
}

/*
 * Shows a toast for a failed request. An HttpException supplies its own error message, and any
 * other Throwable gets the generic server-error string.
 */
package com.quaneno.commonlib.util;

import com.quaneno.commonlib.R;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.network.HttpException;

/**
 * <b>Description（描述）: </b> 服务器错误提示工具类<br>
 */
public class NetErrorUtil {

    public static void Toast(Throwable e) {
        if (e instanceof HttpException) {
            String message = ((HttpException) e).getErrorMessage();
            ToastUtil.showToast(message);
        } else {
            ToastUtil.showToast(CommonApplication.getInstance().getString(R.string.net_server_error));
        }
    }
}

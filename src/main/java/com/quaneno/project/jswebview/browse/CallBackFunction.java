/*
 * Receives a single result string sent back to the caller.
 */
package com.quaneno.project.jswebview.browse;

/**
 * 回调监听器
 */

public interface CallBackFunction {
    public void onCallBack(String result);
}

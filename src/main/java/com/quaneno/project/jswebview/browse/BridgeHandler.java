/*
 * Handles a data string and replies through the given CallBackFunction.
 */
package com.quaneno.project.jswebview.browse;

/**
 * 回调接口
 */


public interface BridgeHandler {
    public void handler(String data, CallBackFunction callBackFunction);
}

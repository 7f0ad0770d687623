/*
 * Sends a data string, optionally with a callback for the response.
 */
package com.quaneno.project.jswebview.browse;

/**
 *js 监听接口
 */

public interface WebViewJavascriptBridge {
    public void send(String data);
    public void send(String data, CallBackFunction responseCallback);
}

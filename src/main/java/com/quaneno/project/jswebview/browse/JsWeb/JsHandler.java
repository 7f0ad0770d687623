/*
 * Receives param and botoon strings and replies through a CallBackFunction.
 */
package com.quaneno.project.jswebview.browse.JsWeb;

import com.quaneno.project.jswebview.browse.CallBackFunction;

public interface  JsHandler {
    void OnHandler(String param, String botoon, CallBackFunction function);
}

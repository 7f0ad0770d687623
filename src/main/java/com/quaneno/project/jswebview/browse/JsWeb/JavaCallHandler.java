/*
 * Takes a parameter string plus the name of a JavaScript function.
 */
package com.quaneno.project.jswebview.browse.JsWeb;

/**
 * java调用js
 */

public interface JavaCallHandler {
    void OnHandler(String param,String jsFuncName);
}

/*
 * Callbacks for the host activity's lifecycle steps and for background and tab events.
 */
package com.quaneno.project.interfaces;

/**
 * 生命周期
 */
public interface VideoLifeListener {

    void onActivityresume();
    void onActivityStop();

    void onActivityParse();

    void onActivityDestory();

    void onSetBackground();

    void onSetTab();
}

package com.umeng.message;

/**
 * Stand-in for Umeng Push (com.umeng.umsdk:push; its classes carry no stack map frames, so they
 * can't load on a JVM). The push registration's result.
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}

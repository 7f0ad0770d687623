package com.umeng.message;

/**
 * Stand-in for Umeng Push (com.umeng.umsdk:push; its classes carry no stack map frames, so they
 * can't load on a JVM). The callback of alias requests.
 */
public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}

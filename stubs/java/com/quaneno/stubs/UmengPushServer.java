package com.quaneno.stubs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.UUID;

/**
 * Stand-in for Umeng's push server, a remote service out of reach here (its registration goes to
 * Alibaba's hosts). Registering hands this install's device token to the callback that PushAgent
 * holds, on the main thread, as the server's registration reply does. The token is made once per
 * install and kept.
 */
public class UmengPushServer {

    private static final String PREFS = "umeng_push_server";
    private static final String KEY_TOKEN = "device_token";

    public static void register(final Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        final String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IUmengRegisterCallback callback = PushAgent.getInstance(context).getRegisterCallback();
                if (callback != null) {
                    callback.onSuccess(deviceToken);
                }
            }
        });
    }
}

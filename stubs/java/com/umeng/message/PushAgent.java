package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Umeng Push (com.umeng.umsdk:push; its classes carry no stack map frames, so they
 * can't load on a JVM), whose server is a remote service out of reach here. register() hands this
 * install's device token (made once and kept) to the callback on the main thread, as the push
 * server's reply does; aliases are kept per type; app starts are logged.
 */
public class PushAgent {
    private static final String TAG = "PushAgent";
    private static PushAgent instance;
    private final Context context;
    private final Map<String, String> aliases = new HashMap<>();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    public void onAppStart() {
        Log.i(TAG, "app start");
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        callBack.onMessage(true, alias);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean removed = alias != null && alias.equals(aliases.get(type));
        if (removed) {
            aliases.remove(type);
        }
        callBack.onMessage(removed, alias);
    }
}

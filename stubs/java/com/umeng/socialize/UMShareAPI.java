package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng Social SDK (com.umeng.umsdk:share-core, not served by any registry).
 * Third-party sign-in: getPlatformInfo hands back, through the listener's onComplete on the main
 * thread, the identity given by the JVM system property "umeng.identity" as "key=value" pairs
 * split by ";" (e.g. "uid=o123;accessToken=t456;name=张三;iconurl=http://127.0.0.1/a.png"),
 * default "uid=openid_10001;accessToken=token_10001;name=第三方用户". No QQ/WeChat/Weibo app is
 * involved, so no activity result ever comes back here.
 */
public class UMShareAPI {
    private static UMShareAPI instance;
    private UMShareConfig config;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> identity = new HashMap<>();
        String setting = System.getProperty("umeng.identity",
                "uid=openid_10001;accessToken=token_10001;name=第三方用户");
        for (String pair : setting.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                identity.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 2, identity);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}

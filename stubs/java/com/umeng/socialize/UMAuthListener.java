package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Stand-in for the Umeng Social SDK (com.umeng.umsdk:share-core, not served by any registry).
 * Callback of a third-party sign-in started by UMShareAPI.getPlatformInfo; onComplete receives
 * the identity ("uid", "accessToken", "name", ...).
 */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}

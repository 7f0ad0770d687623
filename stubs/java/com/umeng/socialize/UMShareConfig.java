package com.umeng.socialize;

/**
 * Stand-in for the Umeng Social SDK (com.umeng.umsdk:share-core, not served by any registry).
 * Sign-in options handed to UMShareAPI.setShareConfig; the stand-in signs in afresh on every
 * request, so the option is only kept.
 */
public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}

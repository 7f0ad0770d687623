package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng Social SDK (com.umeng.umsdk:share-core, not served by any registry).
 * The platforms the app signs in with and shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA;

    public String getName() {
        return toString();
    }
}

package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng Social SDK (com.umeng.umsdk:share-core, not served by any registry).
 * A share thumbnail: an image URL or a drawable resource.
 */
public class UMImage {
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    @Override
    public String toString() {
        return url != null ? url : "res:" + resId;
    }
}

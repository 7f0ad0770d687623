package com.quaneno.message.release.bean;

import android.net.Uri;

/**
 * 描述: 图片消息. Own pictures are shown from their local uri, received ones from their url.
 */
public class PicBean extends MessageBean {

    private Uri uri;
    private String url;
    private int width;
    private int height;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

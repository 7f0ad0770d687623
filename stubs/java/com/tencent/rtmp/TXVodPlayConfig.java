package com.tencent.rtmp;

import java.util.Map;

/**
 * Stand-in for the Tencent LiteAV player SDK (not served). Player options (cache folder, cache
 * size, HTTP headers); the stand-in player fetches and caches nothing, so they are only kept.
 */
public class TXVodPlayConfig {
    private String cacheFolderPath;
    private int maxCacheItems;
    private Map<String, String> headers;

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        this.maxCacheItems = maxCacheItems;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}

/*
 * Reads query parameters from URL strings, cuts a URL at its query, and appends the device channel
 * and uuid as query parameters ahead of any fragment.
 */
package com.quaneno.commonlib.util;

import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UrlUtil {


    /**
     * 获取Url中所有的参数，以及出问题后的处理
     *
     * @param postUrl
     * @return
     */
    public static Map<String, Object> getParams(final String postUrl) {
        Map<String, Object> map;
        if (TextUtils.isEmpty(postUrl)) {
            map = new HashMap<>();
        } else {
            final Uri parseUri = Uri.parse(postUrl);
            Set<String> queryParameterNames = parseUri.getQueryParameterNames();
            // Sized to the key count; getQueryParameter returns the first decoded value, so a
            // repeated key keeps only one value.
            map = new ArrayMap<>(queryParameterNames.size());
            for (String key : queryParameterNames) {
                map.put(key, parseUri.getQueryParameter(key));
            }
        }

        return map;
    }

    public static String getParamByKey(final String url, final String key) {
        final Uri uri = Uri.parse(url);
        String ret = uri.getQueryParameter(key);
        return ret == null ? "" : ret;
    }

    /**
     * 获取Url中带param前的链接。
     *
     * @param fullurl
     * @return
     */
    public static String getRealUrl(final String fullurl) {
        return fullurl.split("[?]")[0];
    }

    /**
     * 参数默认添加渠道和uuid
     *
     * @param url
     * @return
     */
    public static String handleWebUrl(final String url) {
        final Device instance = Device.getInstance();
        Map<String, Object> params = UrlUtil.getParams(url);
        final int hashIndex = url.indexOf('#');
        final String base = hashIndex < 0 ? url : url.substring(0, hashIndex);
        final String fragment = hashIndex < 0 ? "" : url.substring(hashIndex);
        if (params.size() > 0) {
            return base + "&" + "channel=" + instance.getChannel() + "&" + "uuid=" + instance.getUuid() + fragment;
        } else {
            // With no existing parameters a '?' is added unless base already ends with one.
            return base + (base.endsWith("?") ? "" : "?") + "channel=" + instance.getChannel() + "&" + "uuid=" + instance.getUuid() + fragment;
        }
    }
}

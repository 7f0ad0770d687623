/*
 * OkHttp interceptor. When the device has no network, it forces the request to be answered from
 * cache. It also rewrites each response's Cache-Control: max-age=0 when online, and only-if-cached
 * with a four-week max-stale when offline.
 */
package com.quaneno.commonlib.network.interceptor;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.util.NetStateUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 有网时每次向服务器请求；无网时读缓存（最长保留4周）
 */
public class CacheInterceptor implements Interceptor {

    /**
     * In seconds: 60 * 60 * 24 * 28 = 2,419,200, which is 28 days.
     */
    private static final int MAX_STALE = 60 * 60 * 24 * 28;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean connected = !NetStateUtil.NETWORK_NONE.equals(NetStateUtil.getNetworkState(CommonApplication.getInstance()));
        if (!connected) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response response = chain.proceed(request);
        String cacheControl = connected ? "public, max-age=0" : "public, only-if-cached, max-stale=" + MAX_STALE;
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", cacheControl)
                .build();
    }
}

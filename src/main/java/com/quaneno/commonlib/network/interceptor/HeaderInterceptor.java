/*
 * Adds an env header to each outgoing request. The value is read from the application's network
 * settings (getAppEnv) at the moment the request is sent.
 */
package com.quaneno.commonlib.network.interceptor;

import com.quaneno.commonlib.application.CommonApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 每个请求带上环境参数头 env（time=..&token=..&channel=..，取自 Settings.getAppEnv）
 */
public class HeaderInterceptor implements Interceptor {

    private static final String ENV = "env";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any env value already on the request rather than adding a second one.
        Request request = chain.request().newBuilder()
                .header(ENV, CommonApplication.getInstance().getNetSettings().getAppEnv())
                .build();
        return chain.proceed(request);
    }
}

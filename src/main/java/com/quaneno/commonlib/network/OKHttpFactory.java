/*
 * Builds one OkHttpClient for the app on the first getInstance and hands it out to callers. The
 * client adds headers, logs whole request and response bodies through Logger, and applies a cache
 * policy backed by a 10 MiB disk cache in the app's cache directory.
 */
package com.quaneno.commonlib.network;

import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.network.interceptor.CacheInterceptor;
import com.quaneno.commonlib.network.interceptor.HeaderInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OKHttpFactory {

    private static OkHttpClient httpClient;
    /**
     * 禁止new
     */
    private OKHttpFactory() {
        init();
    }

    /**
     * 延迟加载, 完成初始化
     */
    private void init() {
        // Only the connect timeout is set to 30 seconds; read and write timeouts keep OkHttp's
        // defaults.
        int memory = 10 * 1024 * 1024;
        int timeout = 30;
        // Needs CommonApplication to exist already, so the first getInstance must come after it is
        // created.
        File httpCacheDirectory = new File(CommonApplication.getInstance().getCacheDir(), "httpCache");
        Cache cache = new Cache(httpCacheDirectory, memory);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // CacheInterceptor sits among the application interceptors, after headers and logging, and
        // also among the network interceptors. It therefore sees each call before the cache and
        // each response coming from the network.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new CacheInterceptor())
                .cache(cache)
                .build();
    }

    private static class OKHttpFactoryHolder {
        private static final OKHttpFactory INSTANCE = new OKHttpFactory();
    }

    public static OKHttpFactory getInstance() {
        return OKHttpFactoryHolder.INSTANCE;
    }


    public OkHttpClient getOkHttpClient() {
        return httpClient;
    }


    public static class HttpLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(@NonNull String message) {
            Logger.i("OkHttpMessage:" + message);
        }
    }
}

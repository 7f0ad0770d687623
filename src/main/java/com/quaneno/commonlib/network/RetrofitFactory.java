/*
 * Builds the single Retrofit instance from the shared OkHttpClient and the static base URL, with
 * an RxJava2 call adapter and three converter factories.
 */
package com.quaneno.commonlib.network;

import android.text.TextUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitFactory {

    private Retrofit retrofit;

    private static String baseUrl;

    private RetrofitFactory() {
        init();
    }

    private static class RetrofitFactoryHolder {
        private static RetrofitFactory instance = new RetrofitFactory();
    }

    public static RetrofitFactory getInstance() {
        return RetrofitFactoryHolder.instance;
    }

    private void init() {
        // Retrofit tries converter factories in the order added, so the multi-type factory is
        // asked first, then scalars, then the custom Gson one.
        retrofit = new Retrofit.Builder()
                .client(OKHttpFactory.getInstance().getOkHttpClient())
                .baseUrl(getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // 使用rxjava2转换器
                .addConverterFactory(MultiTypeConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .build();

    }

    /**
     * Throws when no base URL has been set. Since init runs once, later setBaseUrl calls do not
     * change the built Retrofit.
     */
    public static String getBaseUrl() {
        if (TextUtils.isEmpty(baseUrl)){
            throw new NullPointerException();
        }
        return baseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        RetrofitFactory.baseUrl = baseUrl;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

}

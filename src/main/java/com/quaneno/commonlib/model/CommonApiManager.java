/*
 * Holds one Retrofit-made CommonService, created in a static block when the class is first used,
 * so the base URL must be set on RetrofitFactory before then. doHttpRequest passes any Observable
 * through the shared ResponseTransformer.
 */
package com.quaneno.commonlib.model;

import com.quaneno.commonlib.network.ResponseTransformer;
import com.quaneno.commonlib.network.RetrofitFactory;

import io.reactivex.Observable;

/**
 * 统一的请求入口
 */

public class CommonApiManager {

    private static CommonService commonService;

    private CommonApiManager() {

        init();
    }

    static {
        init();
    }

    private static void init() {
        commonService = RetrofitFactory.getInstance().getRetrofit().create(CommonService.class);
    }

    public static CommonService getCommonService() {
        return commonService;
    }

    public static Observable doHttpRequest(Observable observable) {
        return observable.compose(ResponseTransformer.getInstance());
    }

}

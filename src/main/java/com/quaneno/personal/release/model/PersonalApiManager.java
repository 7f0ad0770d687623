/*
 * Holds one PersonalService, created from RetrofitFactory's shared Retrofit instance when the
 * class loads, and offers a helper that composes the shared ResponseTransformer onto any request
 * Observable.
 */
package com.quaneno.personal.release.model;

import com.quaneno.commonlib.network.ResponseTransformer;
import com.quaneno.commonlib.network.RetrofitFactory;

import io.reactivex.Observable;

/**
 * 个人模块的ApiManager
 */
public class PersonalApiManager {

    private static PersonalService personalService;

    static {
        init();
    }

    private PersonalApiManager() {
        init();
    }

    private static void init() {
        personalService = RetrofitFactory.getInstance()
                .getRetrofit().create(PersonalService.class);
    }

    public static PersonalService getPersonalService() {
        return personalService;
    }

    /**
     * 套用统一的响应转换
     */
    @SuppressWarnings("unchecked")
    public static Observable doHttpRequest(Observable observable) {
        // Every PersonalModel method passes its request through here before returning it.
        return observable.compose(ResponseTransformer.getInstance());
    }

}

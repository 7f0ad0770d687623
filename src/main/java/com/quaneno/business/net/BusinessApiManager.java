/*
 * Holds one Retrofit-built BusinessService in a static field, created when the class loads, and
 * composes observables with the shared response transformer.
 */
package com.quaneno.business.net;

import com.quaneno.commonlib.network.ResponseTransformer;
import com.quaneno.commonlib.network.RetrofitFactory;

import io.reactivex.Observable;

public class BusinessApiManager {


    private static BusinessService businessService;

    static {
        init();
    }

    /**
     * Unreachable from outside the class. If it runs, it calls init again and replaces the static
     * service.
     */
    private BusinessApiManager() {
        init();
    }

    private static void init() {
        businessService = RetrofitFactory.getInstance().getRetrofit()
                .create(BusinessService.class);
    }

    public static BusinessService getBusinessService() {
        return businessService;
    }


    public static Observable doHttpRequest(Observable observable) {
        return observable.compose(ResponseTransformer.getInstance());
    }
}

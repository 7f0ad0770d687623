/*
 * Creates one DiscoveryService from the shared Retrofit instance when the class loads and hands it
 * out statically. doHttpRequest runs a service call's Observable through ResponseTransformer.
 */
package com.quaneno.discovery.release.net;

import com.quaneno.commonlib.network.ResponseTransformer;
import com.quaneno.commonlib.network.RetrofitFactory;

import io.reactivex.Observable;

public class DiscoveryApiManager {

    private DiscoveryApiManager() {
        init();
    }

    static {
        init();
    }

    private static void init() {
        discoveryService = RetrofitFactory.getInstance().getRetrofit().
                create(DiscoveryService.class);
    }

    /**
     * This field has no initializer, so the value that the earlier static block assigns is kept.
     */
    private static DiscoveryService discoveryService;

    public static DiscoveryService getDiscoveryService() {
        return discoveryService;
    }

    /**
     * Raw types let this accept and return any Observable; callers assign the result to their own
     * typed Observable.
     */
    public static Observable doHttpRequest(Observable observable) {
        return observable.compose(ResponseTransformer.getInstance());
    }
}

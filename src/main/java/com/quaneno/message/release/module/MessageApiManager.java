/*
 * Builds one MessageService from the shared Retrofit instance when the class loads, and hands it
 * out to callers. doHttpRequest passes any call's Observable through the shared
 * ResponseTransformer.
 */
package com.quaneno.message.release.module;

import com.quaneno.commonlib.network.ResponseTransformer;
import com.quaneno.commonlib.network.RetrofitFactory;

import io.reactivex.Observable;
import retrofit2.Retrofit;

/**
 * 消息服务请求管理类
 */
public class MessageApiManager {

    private static MessageService messageService;

    static {
        init();
    }

    private MessageApiManager() {
        init();
    }

    private static void init() {
        Retrofit retrofit = RetrofitFactory.getInstance().getRetrofit();
        messageService = retrofit.create(MessageService.class);
    }

    public static MessageService getMessageService() {
        return messageService;
    }

    public static Observable doHttpRequest(Observable observable) {
        return observable.compose(ResponseTransformer.getInstance());
    }
}

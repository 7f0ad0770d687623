/*
 * Retrofit GET whose address comes whole from the @Url argument, resolved against the base URL
 * when relative.
 */
package com.quaneno.commonlib.model;

import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.bean.MultiListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CommonService {
    @GET
    Observable<BaseBean<MultiListBean>> getData(@Url String url);
}

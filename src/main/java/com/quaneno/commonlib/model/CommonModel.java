/*
 * Fetches a list payload from the given URL through the shared service and response transformer.
 */
package com.quaneno.commonlib.model;

import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.bean.MultiListBean;

import io.reactivex.Observable;

/**
 * 通用的请求Model
 */

public class CommonModel {

    public static Observable<BaseBean<MultiListBean>> getData(String url) {
        return CommonApiManager.doHttpRequest(CommonApiManager.getCommonService().getData(url));
    }

}

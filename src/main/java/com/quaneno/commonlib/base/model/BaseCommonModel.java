/*
 * Model contract that returns an Observable of the response for a refresh or load-more URL.
 */
package com.quaneno.commonlib.base.model;

import com.quaneno.commonlib.bean.BaseBean;

import io.reactivex.Observable;

/**
 * Model层抽象基类
 */
public interface BaseCommonModel {
    Observable<BaseBean> refreshAndLoadMoreData(String url);
}

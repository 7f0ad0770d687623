package com.quaneno.commonlib.base.view;

/**
 * 数据刷新相关View层接口
 */
public interface IBaseRefreshView extends IBaseView {

}

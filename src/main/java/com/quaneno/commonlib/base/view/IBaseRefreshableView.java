package com.quaneno.commonlib.base.view;

/**
 * 数据刷新View层接口
 */
public interface IBaseRefreshableView extends IBaseView {
    /**
     * 下拉刷新停止
     */
    void finishRefreshing();

    /**
     * 是否开启下拉刷新功能
     *
     * @param enable
     */
    void setRefreshEnable(boolean enable);

    /**
     * 上拉加载停止
     */
    void finishLoadMore();

    /**
     * 是否开启上拉加载更多功能
     *
     * @param enable
     */
    void setLoadMoreEnable(boolean enable);

    /**
     * 设置加载更多恢复
     */
    void setBottomViewComplete();

    /**
     * 设置加载更多不恢复
     */
    void setBottomViewUnComplete();
}

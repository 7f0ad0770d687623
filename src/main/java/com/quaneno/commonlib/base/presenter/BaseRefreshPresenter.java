/*
 * Base presenter for pull-to-refresh lists. Subclasses must implement the refresh and load-more
 * fetches, each of which takes its URL. The automatic variants do nothing unless a subclass
 * overrides them.
 */
package com.quaneno.commonlib.base.presenter;

import com.quaneno.commonlib.base.view.IBaseRefreshView;
import com.quaneno.commonlib.view.RefreshListView;

/**
 * 可下拉刷新基类
 */
public abstract class BaseRefreshPresenter<V extends IBaseRefreshView> extends BasePresenter<V> {
    /**
     * Null until setmRefreshListView is called.
     */
    protected RefreshListView mRefreshListView;

    public RefreshListView getmRefreshListView() {
        return mRefreshListView;
    }

    public void setmRefreshListView(RefreshListView mRefreshListView) {
        this.mRefreshListView = mRefreshListView;
    }

    /**
     * 获取可刷新数据
     *
     * @param refreshUrl
     */
    public abstract void getRefreshableData(String refreshUrl);

    /**
     * 自动下拉刷新，默认空实现，子类按需重写
     *
     * @param refreshUrl
     */
    public void getRefreshableDataAuto(String refreshUrl) {
    }

    /**
     * 获取可加载更多数据
     *
     * @param loadMoreUrl
     */
    public abstract void getLoadMoreData(String loadMoreUrl);

    /**
     * 自动加载更多，默认空实现，子类按需重写
     *
     * @param loadMoreUrl
     */
    public void getLoadMoreDataAuto(String loadMoreUrl) {
    }
}

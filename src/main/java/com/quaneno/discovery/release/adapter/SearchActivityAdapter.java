/*
 * Nested multi-type adapter for the search page with two sections, search history and hot
 * searches. The constructor creates one delegate of each and registers them with
 * mItemDelegateManager, history first. The getters return those same instances so callers can
 * reach the section views after construction.
 */
package com.quaneno.discovery.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.NestedMultiItemTypeAdapter;
import com.quaneno.discovery.release.bean.SearchActivityBean;
import com.quaneno.discovery.release.ui.item.SearchHistoryView;
import com.quaneno.discovery.release.ui.item.SearchHotView;

public class SearchActivityAdapter extends NestedMultiItemTypeAdapter<SearchActivityBean> {
    /**
     * Kept in fields so the same delegate registered with the manager can be returned by the
     * getters.
     */
    private SearchHistoryView searchHistoryView;
    private SearchHotView searchHotView;

    public SearchActivityAdapter(Context pContext) {
        super(pContext);
        searchHistoryView = new SearchHistoryView();
        mItemDelegateManager.addDelegate(searchHistoryView);
        searchHotView = new SearchHotView();
        mItemDelegateManager.addDelegate(searchHotView);
    }

    public SearchHistoryView getHistoryView() {
        return searchHistoryView;
    }

    public SearchHotView getSearchHotView() {
        return searchHotView;
    }
}

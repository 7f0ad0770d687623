/*
 * Binds saved search history entries to discovery_search_history_rv_item rows, putting each
 * entry's search content into tv_project_name.
 */
package com.quaneno.discovery.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.discovery.R;
import com.quaneno.project.db.bean.SearchHistoryBean;

public class SearchHistoryAdapter extends CommonAdapter<SearchHistoryBean> {
    public SearchHistoryAdapter(Context pContext) {
        super(pContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.discovery_search_history_rv_item;
    }

    @Override
    protected void convert(ViewHolder holder, SearchHistoryBean s, int position) {
        holder.setText(R.id.tv_project_name, s.getSearchContent());
    }
}

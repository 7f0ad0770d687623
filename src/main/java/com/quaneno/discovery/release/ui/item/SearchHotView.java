/*
 * Draws the hot-search block at adapter position 1 as a two-column grid, refilled from the bean's
 * hot search list on each bind. onCreateViewHolder builds the grid and its inner adapter and must
 * come before onConverView, which only hands over new data. A tap on a grid entry goes to the
 * listener set with setSearchHotItemClick and is dropped when none is set.
 */
package com.quaneno.discovery.release.ui.item;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaneno.commonlib.base.adapter.MultiItemTypeAdapter;
import com.quaneno.commonlib.base.adapter.NestedViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.discovery.R;
import com.quaneno.discovery.release.adapter.SearchHotItemAdapter;
import com.quaneno.discovery.release.bean.HotSearchBean;
import com.quaneno.discovery.release.bean.SearchActivityBean;

public class SearchHotView implements NestedViewDelegate<SearchActivityBean> {
    private SearchHotItemAdapter searchHotItemAdapter;
    private OnClickListener onClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_hot_search_item;
    }

    @Override
    public boolean isForViewType(SearchActivityBean item, int position) {
        // Matches on position alone, so the hot block takes the second row whatever the bean
        // holds.
        return position == 1;
    }

    @Override
    public void onConverView(Context mContext, MultiItemTypeAdapter<SearchActivityBean> adapter, ViewHolder holder, SearchActivityBean searchActivityBean, int position) {
        searchHotItemAdapter.upDataList(searchActivityBean.getHotSearchBeans());
    }


    @Override
    public void onCreateViewHolder(Context context, View convertView) {
        // With a span count of 2, entries fill left then right, so five entries take three rows
        // and the last row is half full.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        RecyclerView recyclerView = convertView.findViewById(R.id.rv_hot_search);
        recyclerView.setLayoutManager(manager);
        searchHotItemAdapter = new SearchHotItemAdapter(context);
        searchHotItemAdapter.setOnItemClickListener(new OnItemClickListener<HotSearchBean.HotBean>() {
            @Override
            public void onItemClick(ViewHolder holder, HotSearchBean.HotBean s, int position) {
                // The field is read when the tap happens, so setSearchHotItemClick may be called
                // after the grid is built.
                if (onClickListener != null) {
                    onClickListener.onHotItemClick(s,position);
                }
            }
        });
        recyclerView.setAdapter(searchHotItemAdapter);
    }

    public void setSearchHotItemClick(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onHotItemClick(HotSearchBean.HotBean s, int position);
    }
}

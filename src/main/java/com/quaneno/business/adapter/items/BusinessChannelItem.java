/*
 * Shows "BusinessChannel" rows as a five-column grid of channels. When a holder is created, a
 * BusinessChannelAdapter is installed on its RecyclerView, and tapping a channel routes to that
 * channel's action. Binding reads this adapter back from the RecyclerView and passes it the row's
 * items. So onCreateViewHolder must have run for a holder before onConverView, which casts the
 * RecyclerView's adapter.
 */
package com.quaneno.business.adapter.items;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaneno.business.adapter.BusinessChannelAdapter;
import com.quaneno.business.bean.BusinessChannelItemBean;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.project.R;
import com.quaneno.project.manager.RouteManager;

import java.util.List;

/**
 * 频道列表的item
 */

public class BusinessChannelItem implements MultiNestedItemViewDelegate<BusinessChannelItemBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.business_item_channel;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // Putting the constant first means a null template returns false instead of throwing.
        return "BusinessChannel".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, BusinessChannelItemBean multiItemBean, int position) {
        // The adapter is read from the view, not kept in a field, so each holder feeds its own
        // grid.
        BusinessChannelAdapter channelAdapter = (BusinessChannelAdapter) ((RecyclerView) holder.getView(R.id.recycler_view)).getAdapter();
        List<BusinessChannelItemBean.ItemsBean> items = multiItemBean.getItems();
        // With null items the grid adapter is left untouched and keeps the list it last showed.
        if (items!=null){
            channelAdapter.upDataList(items);
        }
    }

    @Override
    public void onCreateViewHolder(Context context, View convertView) {
        RecyclerView recyclerView = (RecyclerView) convertView.findViewById(R.id.recycler_view);
        // Five columns, e.g. 7 channels fill one row of 5 and a second row of 2.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        BusinessChannelAdapter channelAdapter = new BusinessChannelAdapter(context);
        recyclerView.setAdapter(channelAdapter);
        // Set up once per holder; the clicked item arrives as data, so routing follows whatever
        // list is bound now.
        channelAdapter.setOnItemClickListener(new OnItemClickListener<BusinessChannelItemBean.ItemsBean>() {
            @Override
            public void onItemClick(ViewHolder holder, BusinessChannelItemBean.ItemsBean data, int position) {
                RouteManager.route(data.getAction());
            }
        });
    }
}

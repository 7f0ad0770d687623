/*
 * Binds "AttentionRecommend" rows, each holding a horizontal RecyclerView of recommendations.
 * onCreateViewHolder builds that list once per row view and installs an
 * AttentionRecommendItemAdapter. onConverView later fetches the adapter back from the view by
 * cast, so it depends on that setup having run first. Unlike the attention cards, it does not
 * extend FoundAttentionBaseView and binds only a title and the nested list.
 */
package com.quaneno.project.item.found;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.project.R;
import com.quaneno.project.adapter.AttentionRecommendItemAdapter;
import com.quaneno.project.bean.found.AttentionRecommendBean;

public class AttentionRecommendView implements MultiNestedItemViewDelegate<AttentionRecommendBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_attention_recommed_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "AttentionRecommend".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder,
                             AttentionRecommendBean mData, int position) {

        AttentionRecommendItemAdapter attentionRecommendItemAdapter = (AttentionRecommendItemAdapter) ((RecyclerView) holder.getView(R.id.rv_recommend)).getAdapter();
        holder.setText(R.id.tv_title, mData.getTitle());

        // The outer adapter's host object is copied to the inner adapter once, the first time this
        // row is bound, so the nested items can reach the same host.
        if (attentionRecommendItemAdapter.getObject() == null) {
            attentionRecommendItemAdapter.setObject(adapter.getObject());
        }
        // A null or empty list leaves the inner adapter's current items as they are.
        if (mData.getList() != null && mData.getList().size() > 0) {
            attentionRecommendItemAdapter.upDataList(mData.getList());
        }


    }

    @Override
    public void onCreateViewHolder(Context context, View convertView) {

        RecyclerView recyclerView = (RecyclerView) convertView.findViewById(R.id.rv_recommend);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        AttentionRecommendItemAdapter attentionRecommendItemAdapter = new AttentionRecommendItemAdapter(context);
        recyclerView.setAdapter(attentionRecommendItemAdapter);
    }
}

/*
 * Gold adviser block for the "adviser" template. onCreateViewHolder attaches a vertical list and a
 * SummariceGoldAdvisorItemAdapter to the nested RecyclerView. onConverView reads that adapter back
 * on each bind and passes it at most two advisers. The arrow is shown only when the total count is
 * above two. A tap on the entry view routes to the bean's action.
 */
package com.quaneno.business.adapter.items;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaneno.business.R;
import com.quaneno.business.adapter.SummariceGoldAdvisorItemAdapter;
import com.quaneno.business.bean.GoldBaseAdvisor;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.project.manager.RouteManager;

/**
 * 金牌顾问
 */
public class SummariceGoldAdvisorItemView implements MultiNestedItemViewDelegate<GoldBaseAdvisor> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.summarice_recycle_gold_advisor_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return template.equals("adviser");
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final GoldBaseAdvisor goldBaseAdvisor, int position) {

        if (goldBaseAdvisor.total > 2) { // 总数大于两个 显示可以点击的三角形
            holder.setVisible(R.id.iv_next, true);
        } else {
            holder.setVisible(R.id.iv_next, false);
        }
        // The cast assumes the adapter set in onCreateViewHolder; if none is attached the list is
        // not updated, but the arrow and the click handler are still bound.
        SummariceGoldAdvisorItemAdapter summariceGoldAdvisorItemAdapter = (SummariceGoldAdvisorItemAdapter) ((RecyclerView) holder.getView(R.id.rv_recycle_gold_item)).getAdapter();
        if (summariceGoldAdvisorItemAdapter != null && goldBaseAdvisor.data != null) {
            // For example, 5 advisers pass only the first two. The arrow depends on total, not on
            // the list size, so the two can differ.
            if (goldBaseAdvisor.data.size() > 2) {
                summariceGoldAdvisorItemAdapter.upDataList(goldBaseAdvisor.data.subList(0, 2));
            } else {
                summariceGoldAdvisorItemAdapter.upDataList(goldBaseAdvisor.data);
            }


        }

        holder.setOnClickListener(R.id.rl_enter_glo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is read at click time from the bean captured at this bind.
                RouteManager.route(goldBaseAdvisor.action);
            }
        });

    }

    @Override
    public void onCreateViewHolder(final Context context, View convertView) {

        RecyclerView rv_recycle_gold_item = convertView.findViewById(R.id.rv_recycle_gold_item);

        // A vertical, non-reversed list, so the advisers appear top to bottom in list order.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_recycle_gold_item.setLayoutManager(manager);
        SummariceGoldAdvisorItemAdapter summariceGoldAdvisorItemAdapter = new SummariceGoldAdvisorItemAdapter(context);
        rv_recycle_gold_item.setAdapter(summariceGoldAdvisorItemAdapter);
    }

}

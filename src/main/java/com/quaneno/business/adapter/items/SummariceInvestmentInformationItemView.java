/*
 * Binds the investment-plan card for the "plans" template: a left column built from inflated views
 * and a horizontal list on the right. onCreateViewHolder installs the layout manager and a
 * SummmariceRecycleInvestmentRightAdapter on the right RecyclerView. onConverView reads that
 * adapter back with getAdapter and only swaps its data. Each bind rebuilds the left column from
 * scratch: three rows for the region, plan and surplus names, then a fixed bottom row.
 */
package com.quaneno.business.adapter.items;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaneno.business.R;
import com.quaneno.business.adapter.SummmariceRecycleInvestmentRightAdapter;
import com.quaneno.business.bean.PlansBaseBean;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;

public class SummariceInvestmentInformationItemView implements MultiNestedItemViewDelegate<PlansBaseBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.summarize_recycle_investment_infomation_item_intro;
    }


    @Override
    public boolean isForViewType(String template, int position) {
        return template.equals("plans");
    }

    @Override
    public void onCreateViewHolder(Context context, View convertView) {
        // Done at holder creation instead of per bind, so each holder keeps one adapter while
        // scrolling.
        RecyclerView rv_summarice_invest_right = convertView.findViewById(R.id.rv_summarice_invest_right);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv_summarice_invest_right.setLayoutManager(linearLayoutManager);
        SummmariceRecycleInvestmentRightAdapter summmariceRecycleInvestmentRightAdapter = new SummmariceRecycleInvestmentRightAdapter(context);
        rv_summarice_invest_right.setAdapter(summmariceRecycleInvestmentRightAdapter);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final PlansBaseBean plansBaseBean, int position) {
        LinearLayout ll_summarice_invest_left = holder.getView(R.id.rv_summarice_invest_left);
        holder.setText(R.id.tv_create_time, plansBaseBean.desc);
        // Clearing first is needed because holders are reused; without it, each bind would append
        // three more rows.
        ll_summarice_invest_left.removeAllViews();
        addInvestView(mContext, ll_summarice_invest_left, plansBaseBean.region_name);
        addInvestView(mContext, ll_summarice_invest_left, plansBaseBean.plan_name);
        addInvestView(mContext, ll_summarice_invest_left, plansBaseBean.surplus_name);


        holder.setTextHtml(R.id.tv_title, plansBaseBean.name);

        RelativeLayout contentView4 = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.summarice_recycle_invest_bottom_item, ll_summarice_invest_left, false);
        TextView textView = contentView4.findViewById(R.id.tv_invest_title);
        textView.setText("加盟申请");
        // Index 3 equals the child count after the three rows above, so the bottom row is appended
        // as the fourth child.
        ll_summarice_invest_left.addView(contentView4, 3);

        RecyclerView rv_summarice_invest_right = holder.getView(R.id.rv_summarice_invest_right);
        SummmariceRecycleInvestmentRightAdapter rightAdapter =
                (SummmariceRecycleInvestmentRightAdapter) rv_summarice_invest_right.getAdapter();
        // If data is null, upDataList is skipped and the right list keeps the items from this
        // holder's previous bind.
        if (rightAdapter != null && plansBaseBean.data != null) {

            rightAdapter.upDataList(plansBaseBean.data);
        }
    }

    /**
     * Inflates one left-column row with the given text and appends it. Passing the parent with
     * attachToRoot false gives the row its layout params, and the explicit addView attaches it.
     */
    private void addInvestView(Context mContext, LinearLayout ll_summarice_invest_left, String region_name) {
        LinearLayout contentView1 = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.summarice_recycle_invest_left_item, ll_summarice_invest_left, false);
        TextView textView = contentView1.findViewById(R.id.tv_invest_title);
        textView.setText(region_name);
        ll_summarice_invest_left.addView(contentView1);
    }
}

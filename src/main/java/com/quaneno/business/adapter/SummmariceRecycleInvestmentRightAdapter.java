/*
 * Binds one investment plan per row: its region, its plan count and its remaining count, each
 * count followed by a fixed unit suffix. Rows are shaded by the parity of their position. Each row
 * has a reservation button that routes to the plan's action. Every bind rewrites the button text,
 * the button background and all four row backgrounds, so a reused item view keeps nothing from a
 * row it showed before.
 */
package com.quaneno.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaneno.business.R;
import com.quaneno.business.bean.PlansBaseBean;
import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.proxy.ActionLoginProxy;

/**
 * List adapter over PlansBean items; CommonAdapter inflates the layout from getLayoutId and calls
 * convert for each row.
 */
public class SummmariceRecycleInvestmentRightAdapter extends CommonAdapter<PlansBaseBean.PlansBean> {


    public SummmariceRecycleInvestmentRightAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.summarice_recycle_invest_right_item;
    }

    @Override
    protected void convert(ViewHolder holder, final PlansBaseBean.PlansBean investmentBeanRight, int position) {
        // Only the three text fields depend on a non-null bean; the button styling, row colours
        // and click listener below are applied either way.
        if (investmentBeanRight != null) {
            // Concatenating with an empty string turns region into text, so a null region appears
            // as the word "null".
            holder.setText(R.id.tv_invest_title, "" + investmentBeanRight.region);
            holder.setText(R.id.tv_plan_num, investmentBeanRight.plan_num + "家");
            holder.setText(R.id.tv_surplus_num, investmentBeanRight.surplus_num + "位");
        }

        // The label and background are set on every bind, not once, so the button looks the same
        // however the view was used before.
        final TextView tv_reservation = (TextView) holder.getView(R.id.tv_reservation);

        tv_reservation.setText("立即预约");
        tv_reservation.setBackgroundResource(R.drawable.summarice_renzheng_background);

        // Even positions get color_F2FBFF and odd positions get white, e.g. 0 and 2 tinted, 1 and
        // 3 white; each branch colours all four views, so no view keeps the other parity's colour.
        if (position % 2 == 0) {
            holder.setBackgroundZhenColor(mContext, R.id.tv_invest_title, R.color.color_F2FBFF);
            holder.setBackgroundZhenColor(mContext, R.id.tv_plan_num, R.color.color_F2FBFF);
            holder.setBackgroundZhenColor(mContext, R.id.tv_surplus_num, R.color.color_F2FBFF);

            holder.setBackgroundZhenColor(mContext, R.id.rl_bottom_color, R.color.color_F2FBFF);
        } else {
            holder.setBackgroundZhenColor(mContext, R.id.tv_invest_title, R.color.white);
            holder.setBackgroundZhenColor(mContext, R.id.tv_plan_num, R.color.white);
            holder.setBackgroundZhenColor(mContext, R.id.tv_surplus_num, R.color.white);

            holder.setBackgroundZhenColor(mContext, R.id.rl_bottom_color, R.color.white);
        }
        // The click captures this row's bean, so each button routes to the action of the plan it
        // was bound to.
        tv_reservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route call is not made directly; it is wrapped in an IAction and handed to
                // ActionLoginProxy.invoke.
                ActionLoginProxy.invoke(new ActionLoginProxy.IAction() {
                    @Override
                    public void invoke() {
                        RouteManager.route(investmentBeanRight.action);
                    }
                });
            }
        });
    }
}

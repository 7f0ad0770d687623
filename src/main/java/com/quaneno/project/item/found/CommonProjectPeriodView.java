/*
 * Project card for the "ProjectCycle" template, with the same layout and template as
 * CommonProjectBaseView's defaults. After the base binding it adds the region with a "总部：" prefix,
 * an optional payback line and the slogan. It also replaces the base click, so an offline project
 * shows a toast instead of routing.
 */
package com.quaneno.project.item.found;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.ProjectPeriodBean;
import com.quaneno.project.manager.RouteManager;

public class CommonProjectPeriodView extends CommonProjectBaseView<ProjectPeriodBean> {

    public CommonProjectPeriodView() {
        super(false);
    }

    public CommonProjectPeriodView(boolean useHtml) {
        super(useHtml);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.common_project_peroid_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "ProjectCycle".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder,
                             final ProjectPeriodBean mData, int position) {
        super.onConverView(mContext, adapter, holder, mData, position);
        holder.setText(R.id.tv_address, "总部：" + mData.getRegion());

        // TextUtils.isEmpty treats null and "" alike, so either one hides the line. The visible
        // branch resets visibility for recycled rows that were hidden.
        if (TextUtils.isEmpty(mData.getPayback())) {
            holder.setVisible(R.id.tv_time_period, false);
        } else {
            holder.setVisible(R.id.tv_time_period, true);
            holder.setText(R.id.tv_time_period, mData.getPayback());
        }

        holder.setText(R.id.tv_intro, mData.getSlogan());

        // setOnClickListener replaces the listener the base just set, so this online check becomes
        // the only card click handler.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData.isIs_online()) {
                    RouteManager.route(mData.getAction());
                } else {
                    ToastUtil.showToast("项目已下线");
                }
            }
        });
    }
}

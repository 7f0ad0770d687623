/*
 * Project card for the "ProjectCategory" template. The base binds the title, cover, investment,
 * certification icon and click routing, and then the region, a labelled apply_store count, the
 * industry and the slogan are added. The no-argument constructor uses plain-text titles.
 */
package com.quaneno.project.item.found;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.ProjectCategoryBean;

public class CommonProjectCategoryView extends CommonProjectBaseView<ProjectCategoryBean> {
    public CommonProjectCategoryView() {
        super(false);
    }

    public CommonProjectCategoryView(boolean useHtml) {
        super(useHtml);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.common_project_category_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "ProjectCategory".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder,
                             ProjectCategoryBean mData, int position) {
        super.onConverView(mContext, adapter, holder, mData, position);
        holder.setText(R.id.tv_address, mData.getRegion());
        // For apply_store 25 this shows "意向加盟人数：25".
        holder.setText(R.id.tv_intent_num, "意向加盟人数：" + mData.getApply_store());
        holder.setText(R.id.tv_category, mData.getIndustry());
        holder.setText(R.id.tv_intro, mData.getSlogan());
    }
}

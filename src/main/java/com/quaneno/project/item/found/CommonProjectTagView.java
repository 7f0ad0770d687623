/*
 * Project card for the "ProjectTag" template. After the base binding it adds the region with a
 * "总部：" prefix and the slogan, and hands the tag list to a SingleLineLayout.
 */
package com.quaneno.project.item.found;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.ProjectTagBean;
import com.quaneno.project.view.SingleLineLayout;

public class CommonProjectTagView extends CommonProjectBaseView<ProjectTagBean> {
    public CommonProjectTagView() {
        super(false);
    }

    public CommonProjectTagView(boolean useHtml) {
        super(useHtml);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.common_project_tag_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "ProjectTag".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder,
                             ProjectTagBean mData, int position) {

        super.onConverView(mContext, adapter, holder, mData, position);
        holder.setText(R.id.tv_address, "总部：" + mData.getRegion());
        holder.setText(R.id.tv_intro, mData.getSlogan());

        SingleLineLayout singleLineLayout = (SingleLineLayout) holder.getView(R.id.layout_tag);
        // The tags are set on every bind, so a recycled row receives this item's list.
        singleLineLayout.setData(mData.getTags());
    }
}

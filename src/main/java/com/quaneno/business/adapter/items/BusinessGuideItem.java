/*
 * Shows "BusinessGuide" rows as four fixed step images. The bean's items are taken in list order:
 * the first four each load their image into the matching step slot and get a click that routes to
 * their own action. Items after the fourth are skipped. Slots without a matching item keep the
 * image and listener from their last bind.
 */
package com.quaneno.business.adapter.items;

import android.content.Context;
import android.view.View;

import com.quaneno.business.bean.BusinessGuideItemBean;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.project.R;
import com.quaneno.project.manager.RouteManager;

import java.util.List;

public class BusinessGuideItem implements MultiItemViewDelegate<BusinessGuideItemBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_guide;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // The constant-first comparison returns false for a null template.
        return "BusinessGuide".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, BusinessGuideItemBean businessGuideItemBean, int position) {
        // getItems must not return null, because the for-each loop below would throw on it.
        List<BusinessGuideItemBean.ItemsBean> itemsBeans = businessGuideItemBean.getItems();
        // size holds the index of the current item, not a total, e.g. the third item has size 2
        // and goes to iv_step_three.
        int size = 0;
        for (BusinessGuideItemBean.ItemsBean bean : itemsBeans) {
            if (size == 0) {
                ImageUtil.showImageWithContext(mContext, R.drawable.iv_placeholder_default, bean.getImg(), holder.getView(R.id.iv_step_one));
                setOnClickListener(holder.getView(R.id.iv_step_one),bean);
            } else if (size == 1) {
                ImageUtil.showImageWithContext(mContext, R.drawable.iv_placeholder_default, bean.getImg(), holder.getView(R.id.iv_step_two));
                setOnClickListener(holder.getView(R.id.iv_step_two),bean);
            } else if (size == 2) {
                ImageUtil.showImageWithContext(mContext, R.drawable.iv_placeholder_default, bean.getImg(), holder.getView(R.id.iv_step_three));
                setOnClickListener(holder.getView(R.id.iv_step_three),bean);
            } else if (size == 3) {
                ImageUtil.showImageWithContext(mContext, R.drawable.iv_placeholder_default, bean.getImg(), holder.getView(R.id.iv_step_four));
                setOnClickListener(holder.getView(R.id.iv_step_four),bean);
            }
            // Items at index 4 and above are still counted but match no branch, so they are not
            // shown.
            size++;
        }
    }

    /**
     * Each call replaces the view's click listener; the final parameter binds it to this item, so
     * each slot routes its own action.
     */
    private void setOnClickListener(View view, final BusinessGuideItemBean.ItemsBean itemsBean){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.route(itemsBean.getAction());
            }
        });
    }
}

/*
 * Binds each channel item into one row, with its title as the name text and its image as the
 * cover. The image loads through ImageUtil, which gets the default placeholder drawable and the
 * adapter's context. The base adapter supplies the row layout from getLayoutId.
 */
package com.quaneno.business.adapter;

import android.content.Context;

import com.quaneno.business.bean.BusinessChannelItemBean;
import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.project.R;

/**
 * 专题adapter
 */

public class BusinessChannelAdapter extends CommonAdapter<BusinessChannelItemBean.ItemsBean> {

    public BusinessChannelAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.business_item_channel_item;
    }

    @Override
    protected void convert(ViewHolder holder, BusinessChannelItemBean.ItemsBean itemsBean, int position) {
        holder.setText(R.id.tv_name, itemsBean.getTitle());
        ImageUtil.showImageWithContext(mContext, R.drawable.iv_placeholder_default, itemsBean.getImg(), holder.getView(R.id.iv_cover));
    }

}

/*
 * Binds "AttentionOneSmallPic" feed items: shared fields come from FoundAttentionBaseView, then
 * one rounded-corner image with the default placeholder and a content line are filled in.
 */
package com.quaneno.project.item.found;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.AttentionOneSmallPicBean;

public class AttentionOneSmallPicView extends FoundAttentionBaseView<AttentionOneSmallPicBean> {

    public AttentionOneSmallPicView() {
        super();
    }

    public AttentionOneSmallPicView(boolean showTimeBar) {
        super(showTimeBar);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_attention_project_one_small_pic_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "AttentionOneSmallPic".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, AttentionOneSmallPicBean
            mData, int position) {
        super.onConverView(mContext, adapter, holder, mData, position);
        // The base binding leaves iv_ad_one and tv_ad_content untouched, so both are set only
        // here, on every bind, and a recycled row gets this item's image and text.
        ImageUtil.showImageWithCorner(mContext, mData.getImg(), R.drawable.iv_placeholder_default, holder.getView(R.id.iv_ad_one));
        holder.setText(R.id.tv_ad_content, mData.getContent());
    }
}

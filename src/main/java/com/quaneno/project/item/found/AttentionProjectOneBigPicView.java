/*
 * Binds "AttentionOneBigPic" feed items, a template string that differs from the class name. The
 * base class fills the shared fields, and then one rounded image with the default placeholder goes
 * into iv_ad.
 */
package com.quaneno.project.item.found;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.AttentionProjectOneBigPicBean;

public class AttentionProjectOneBigPicView extends FoundAttentionBaseView<AttentionProjectOneBigPicBean> {

    public AttentionProjectOneBigPicView() {
        super();
    }

    public AttentionProjectOneBigPicView(boolean showTimeBar) {
        super(showTimeBar);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_attention_project_one_big_pic_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "AttentionOneBigPic".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, AttentionProjectOneBigPicBean
            mData, int position) {
        // Runs after the base binding, and the cover is reloaded on every bind so that a recycled
        // row takes this item's image.
        super.onConverView(mContext, adapter, holder, mData, position);
        ImageUtil.showImageWithCorner(mContext, mData.getImg(), R.drawable.iv_placeholder_default, holder.getView(R
                .id.iv_ad));
    }
}

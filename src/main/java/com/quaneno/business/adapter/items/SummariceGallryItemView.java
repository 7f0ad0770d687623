/*
 * Shows one gallery image for the "gallry" template, with rounded corners and a placeholder.
 * Nothing is set up in onCreateViewHolder.
 */
package com.quaneno.business.adapter.items;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quaneno.business.R;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.project.bean.ImageBean;

/**
 * 图库
 */
public class SummariceGallryItemView implements MultiNestedItemViewDelegate<ImageBean> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.summarice_gallery_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return template.equals("gallry");
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, ImageBean galleryBean, int position) {

        ImageView iv_img = holder.getView(R.id.iv_img);
        // The Context is cast to Activity, so any other Context type throws ClassCastException; a
        // null galleryBean throws NullPointerException when img is read.
        ImageUtil.showImageWithCorner((Activity) mContext, galleryBean.img, R.drawable.iv_placeholder_default, iv_img);
    }

    @Override
    public void onCreateViewHolder(final Context context, View convertView) {


    }

}

/*
 * Shows each ImageBean in a VideoPagerView inside the item layout, which loads the image data
 * itself.
 */
package com.quaneno.project.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.project.R;
import com.quaneno.project.bean.ImageBean;
import com.quaneno.project.view.VideoPagerView;

public class LargerImageAdapter extends CommonAdapter<ImageBean> {
    public LargerImageAdapter(Context context) {
        super(context);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.common_large_image_view;
    }

    @Override
    protected void convert(ViewHolder holder, ImageBean imageBean, int position) {
        // The item layout must contain a VideoPagerView with the id video_pagerview.
        VideoPagerView videoPagerView = (VideoPagerView) holder.getView(R.id.video_pagerview);
        videoPagerView.initImageData(imageBean);
    }

}

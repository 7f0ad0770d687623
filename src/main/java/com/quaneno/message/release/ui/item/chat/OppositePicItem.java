/*
 * Binds an image message from the other party. It gives the image view the bean's stored width and
 * height, loads the URL into it, and opens LargerImageActivity on a tap anywhere in the row.
 * Avatars and send state come from BaseMessageItem.
 */
package com.quaneno.message.release.ui.item.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.PicBean;
import com.quaneno.message.release.view.FitSizeImageView;
import com.quaneno.project.bean.ImageBean;
import com.quaneno.project.ui.LargerImageActivity;

import java.util.ArrayList;

public class OppositePicItem extends BaseMessageItem<PicBean> {

    public static final String TPL = "opposite_pic";

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_opposite_image;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return TPL.equals(template);
    }

    @Override
    public void onConverView(final Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final PicBean picBean, int position) {
        super.onConverView(mContext, adapter, holder, picBean, position);
        FitSizeImageView pic = (FitSizeImageView) holder.getView(R.id.iv_pic);
        // The dimensions are passed before the load starts, so the view has them before any image
        // arrives.
        pic.setWidthAndHeight(picBean.getWidth(), picBean.getHeight());
        // The cast requires an Activity context.
        ImageUtil.showImage((Activity) mContext, picBean.getUrl(), pic);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LargerImageActivity.class);
                // The viewer gets a one-element list with only this image and starts at index 0.
                // The extra keys "imageList" and "current_position" must match what
                // LargerImageActivity reads.
                ArrayList<ImageBean> main_product_data = new ArrayList<>(1);
                ImageBean imageBean = new ImageBean();
                imageBean.img = picBean.getUrl();
                main_product_data.add(imageBean);
                intent.putParcelableArrayListExtra("imageList", main_product_data);
                intent.putExtra("current_position", 0);
                mContext.startActivity(intent);
            }
        });
    }
}

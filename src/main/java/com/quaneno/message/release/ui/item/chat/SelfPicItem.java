/*
 * Binds a chat row for an image the user sent: it loads the bean's URI into a FitSizeImageView
 * sized from the bean's width and height, and a tap on the row opens LargerImageActivity showing
 * only that image. Rows are matched by the "self_pic" type string, and the BaseMessageItem binding
 * runs before the image is set.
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

/**
 * @Description: 我发送的图片
 */
public class SelfPicItem extends BaseMessageItem<PicBean> {

    //message type
    public static final String TPL = "self_pic";

    /**
     * Activity given at construction, used as the context for ImageUtil image loading; the tap
     * Intent uses the bind-time context instead.
     */
    private final Activity activity;

    public SelfPicItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_self_image;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        return SelfPicItem.TPL.equals(item);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final PicBean picBean, int position) {
        super.onConverView(mContext, adapter, holder, picBean, position);
        FitSizeImageView pic = holder.getView(R.id.iv_pic);
        ImageUtil.showImage(activity, picBean.getUri(), pic);
        pic.setWidthAndHeight(picBean.getWidth(), picBean.getHeight());
        //点击查看大图
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LargerImageActivity.class);
                // Wraps the single image in a one-element list; with current_position 0 the viewer
                // starts at that image. picBean.getUri() must be non-null here, since toString()
                // is called on it.
                ArrayList<ImageBean> main_product_data = new ArrayList<>(1);
                ImageBean imageBean = new ImageBean();
                imageBean.img = picBean.getUri().toString();
                main_product_data.add(imageBean);
                intent.putParcelableArrayListExtra("imageList", main_product_data);
                intent.putExtra("current_position", 0);
                mContext.startActivity(intent);
            }
        });
    }
}

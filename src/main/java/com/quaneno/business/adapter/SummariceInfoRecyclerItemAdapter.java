/*
 * Binds image tiles with rounded corners. Entries of type 2 get the iv_bo badge, and each tile can
 * show its name. Two public fields steer binding. isShow, set through setType, turns name captions
 * on or off for all rows. count is the total image number, assigned from outside, and the last
 * tile shows it when it is above 3. Both are read at bind time, so a change affects only rows
 * bound after it.
 */
package com.quaneno.business.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.quaneno.business.R;
import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.project.bean.ImageBean;

public class SummariceInfoRecyclerItemAdapter extends CommonAdapter<ImageBean> {

    public SummariceInfoRecyclerItemAdapter(Context context) {
        super(context);
    }
    public boolean isShow = false;

    public void setType(boolean isShow){
        this.isShow = isShow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.summarice_info_recycle_image_item;
    }

    @Override
    protected void convert(ViewHolder holder, ImageBean infoBean, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_img);
        ImageUtil.showImageWithCorner((Activity) mContext,infoBean.img,R.drawable.iv_placeholder_default,imageView);
        // Only the literal value 2 shows the badge. Any other type, 0 included, hides it.
        if (infoBean.type == 2){
            holder.setVisible(R.id.iv_bo,true);

        } else {
            holder.setVisible(R.id.iv_bo,false);
        }
        // only the last item shows the total image count
        if (mList.size()-1 == position){
            // Example: with 3 tiles listed and count 8, position 2 shows "8" followed by two
            // spaces. With count 3 the label stays hidden, so count must be set before the rows
            // bind.
            if (count>3){
                holder.setVisible(R.id.tv_img_count,true);
                holder.setText(R.id.tv_img_count,count+"  ");
            }else {
                holder.setVisible(R.id.tv_img_count,false);
            }
        }else {
            holder.setVisible(R.id.tv_img_count,false);
        }
        // The name is written on every bind, even when the caption is hidden.
        holder.setVisible(R.id.tv_img_title,isShow);
        holder.setText(R.id.tv_img_title,infoBean.name);
    }

    public int count;
}

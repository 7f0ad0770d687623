/*
 * Fills each grid cell of review images: the image with rounded corners, an iv_bo overlay for
 * items of type 2, an optional name caption, and a count badge on the last cell. Callers set count
 * and isShow before passing the list, and convert reads both for each cell.
 */
package com.quaneno.business.adapter.items;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.quaneno.business.R;
import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.project.bean.ImageBean;

public class SummariceGuesteRevuewsRecyclerItemAdapter extends CommonAdapter<ImageBean> {

    public int count;
    public boolean isShow = false;

    public SummariceGuesteRevuewsRecyclerItemAdapter(Context context) {
        super(context);
    }

    public void setType(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.summarice_guester_recycle_image_item;
    }

    @Override
    protected void convert(ViewHolder holder, ImageBean infoBean, int position) {
        ImageView iv_img = holder.getView(R.id.iv_img);

        ImageUtil.showImageWithCorner((Activity) mContext, infoBean.img, R.drawable.iv_placeholder_default, iv_img);

        if (infoBean.type == 2) {
            holder.setVisible(R.id.iv_bo, true);
        } else {
            holder.setVisible(R.id.iv_bo, false);
        }
        // Only the last position can carry the badge, and only when count is above 3. For example,
        // count 12 on a nine-item list puts "12" and two spaces on position 8.
        if (mList.size() - 1 == position) {
            if (count > 3) {
                holder.setVisible(R.id.tv_img_count, true);
                holder.setText(R.id.tv_img_count, count + "  " );
            } else {
                holder.setVisible(R.id.tv_img_count, false);
            }
        } else {
            holder.setVisible(R.id.tv_img_count, false);
        }
        // isShow starts false, so captions stay hidden unless setType(true) is called.
        holder.setVisible(R.id.tv_img_title, isShow);
        holder.setText(R.id.tv_img_title, infoBean.name);//信息类型
    }

}

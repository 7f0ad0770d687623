/*
 * Binds one row of a multi-type list when the row template equals "Collect". The adapter inflates
 * personal_item_collect and then calls onConverView to fill the row from a CollectItemBean. The
 * bean's edit and selected flags drive the check mark. The cover frame appears only when the bean
 * has a top image.
 */
package com.quaneno.personal.release.adapter.item;

import android.content.Context;
import android.text.TextUtils;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.personal.R;
import com.quaneno.personal.release.bean.CollectItemBean;

public class CollectItem implements MultiItemViewDelegate<CollectItemBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.personal_item_collect;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "Collect".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, CollectItemBean pCollectBean, int position) {


        // The check mark is visible only in edit mode. Its drawable still follows the selected
        // flag while it is hidden, so entering edit mode shows the current selection at once.
        holder.setVisible(R.id.iv_checked, pCollectBean.isEditStatus());
        holder.setImageResource(R.id.iv_checked, pCollectBean.isSelected() ? R.drawable.checked : R.drawable.unchecked);

        holder.setText(R.id.tv_title, pCollectBean.getTitle());
        holder.setText(R.id.tv_name, pCollectBean.getNickname());
        holder.setText(R.id.tv_date, DateFormatUtil.formatDate(pCollectBean.getCdatetime()));
        holder.setVisible(R.id.tv_video_time, !(TextUtils.isEmpty(pCollectBean.getDuration())));

        // Both branches set visibility because a recycled holder keeps whatever state the previous
        // row left.
        if (!TextUtils.isEmpty(pCollectBean.getTop_img())) {
            holder.setVisible(R.id.fl_img, true);
            ImageUtil.showImageWithContext(mContext, R.drawable.iv_placeholder_default, pCollectBean.getTop_img(), holder.getView(R.id.iv_img));
        } else {
            holder.setVisible(R.id.fl_img, false);
        }
    }
}

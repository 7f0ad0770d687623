/*
 * Binds a notice row matched by the type string "notice", filling time, tag, title and content
 * text from an ActiveBean; it sets no click listener and no image.
 */
package com.quaneno.message.release.ui.item.notification;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.ActiveBean;

public class NoticeItem implements MultiItemViewDelegate<ActiveBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_notification_notice;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        return item.equals("notice");
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final ActiveBean bean, int position) {
        // Unlike ActiveItem there is no empty check: cdatetime must hold a numeric long, or
        // Long.parseLong throws NumberFormatException.
        holder.setText(R.id.tv_time, DateFormatUtil.normalFormat(Long.parseLong(bean.getCdatetime())));
        holder.setText(R.id.tv_mark, bean.getTag());
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_content, bean.getContent());
    }
}

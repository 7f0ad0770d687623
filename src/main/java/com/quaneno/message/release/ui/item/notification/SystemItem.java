/*
 * Binds a system notification row with fixed time, title and content text; the SystemBean argument
 * is never read.
 */
package com.quaneno.message.release.ui.item.notification;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.SystemBean;

public class SystemItem implements MultiItemViewDelegate<SystemBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_notification_system;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        // The type string is ignored: this delegate claims only the row at position 2, whatever
        // its type.
        return position == 2;
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, SystemBean bean, int position) {
        holder.setText(R.id.tv_time, "5-30");
        holder.setText(R.id.tv_title, "升级大改版");
        holder.setText(R.id.tv_content, "创业红包领不停，快来下载最新版本体验吧");
    }
}

/*
 * Binds an activity notification row with formatted creation time, tag, title and an image with a
 * default placeholder, and a tap on the row hands the bean's action to RouteManager.route. The row
 * is matched by the type string "activity".
 */
package com.quaneno.message.release.ui.item.notification;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.ActiveBean;
import com.quaneno.project.manager.RouteManager;

public class ActiveItem implements MultiItemViewDelegate<ActiveBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_notification_active;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        // equals is called on the argument, so a null type string throws NullPointerException here
        // instead of returning false.
        return item.equals("activity");
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final ActiveBean bean, int position) {
        // cdatetime holds a long as text. When it is empty the time is skipped and tv_time is
        // cleared. Non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(bean.getCdatetime())) {
            holder.setText(R.id.tv_time, DateFormatUtil.normalFormat(Long.parseLong(bean.getCdatetime())));
        } else {
            // Clearing the text matters because views are recycled; without it a row with no time
            // would keep the time of the row it last showed.
            holder.setText(R.id.tv_time, "");
        }
        holder.setText(R.id.tv_mark, bean.getTag());
        holder.setText(R.id.tv_title, bean.getTitle());
        // The bind context is cast to Activity, so this item must be bound with an Activity
        // context or the cast throws ClassCastException.
        holder.setImage((Activity) mContext, R.id.iv_content, R.drawable.iv_placeholder_default, bean.getImg());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteManager.route(bean.getAction());
            }
        });
    }
}

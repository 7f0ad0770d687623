/*
 * Binds a time separator row in the chat list, matched by the "time" type string, by formatting
 * the bean's time with DateFormatUtil.normalFormat into tv_time. It implements the delegate
 * directly rather than extending BaseMessageItem, so no shared message binding runs for it.
 */
package com.quaneno.message.release.ui.item.chat;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.TimeBean;

/**
 * @Description: 时间
 */
public class TimeItem implements MultiItemViewDelegate<TimeBean> {

    //message type
    public static final String TPL = "time";

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_chat_time;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        return TimeItem.TPL.equals(item);
    }

    @Override
    public void onConverView(Context context, MultiItemViewAdapter adapter, ViewHolder holder, TimeBean timeBean, int position) {
        holder.setText(R.id.tv_time, DateFormatUtil.normalFormat(timeBean.getTime()));
    }
}

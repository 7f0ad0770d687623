/*
 * Shows "request_plan" messages with the self text-chat layout, so they look like the user's own
 * text bubble. The base class sets the avatars and send state, and this class fills the bubble
 * with the bean's content.
 */
package com.quaneno.message.release.ui.item.chat;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.RequestPlanBean;

public class RequestPlanItem extends BaseMessageItem<RequestPlanBean> {

    public static final String TPL = "request_plan";

    @Override
    public int getItemViewLayoutId() {
        // The layout is shared with self text messages, so it needs the tv_content id used below.
        return R.layout.message_item_self_text_chat;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return TPL.equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder,
                             RequestPlanBean bean, int position) {
        super.onConverView(mContext, adapter, holder, bean, position);
        holder.setText(R.id.tv_content, bean.getContent());
    }
}

/*
 * Binds a plain text message from the other party: the base class sets the avatars and send state,
 * and this class then writes the bean's content into the bubble.
 */
package com.quaneno.message.release.ui.item.chat;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.ChatBean;

public class OppositeTextChatItem extends BaseMessageItem<ChatBean> {

    public static final String TPL = "opposite_text";

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_opposite_text_chat;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return TPL.equals(template);
    }

    @Override
    public void onConverView(final Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final ChatBean chatBean, int position) {
        super.onConverView(mContext, adapter, holder, chatBean, position);
        // Runs after super, so both bindings act on the same recycled holder.
        holder.setText(R.id.tv_content, chatBean.getContent());
    }
}

/*
 * Binds a chat row for a text message the user sent, matched by the "self_text" type string: the
 * base message binding runs first, then the bean's content goes into tv_content.
 */
package com.quaneno.message.release.ui.item.chat;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.ChatBean;

/**
 * @Description: 我发送的消息
 */
public class SelfTextChatItem extends BaseMessageItem<ChatBean> {

    //message type
    public static final String TPL = "self_text";

    public SelfTextChatItem() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_self_text_chat;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        // Calling equals on the constant means a null type string gives false rather than an
        // exception.
        return SelfTextChatItem.TPL.equals(item);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, ChatBean chatBean, int position) {
        super.onConverView(mContext, adapter, holder, chatBean, position);
        holder.setText(R.id.tv_content, chatBean.getContent());
    }
}

/*
 * Binds a text message from the other party that also carries a phone number: the base class
 * handles avatars and send state, and this class shows the content plus the number after a fixed
 * label.
 */
package com.quaneno.message.release.ui.item.chat;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.ChatPhoneBean;

public class OppositeTextPhoneChatItem extends BaseMessageItem<ChatPhoneBean> {

    public static final String TPL = "opposite_text_phone";

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_opposite_text_phone_chat;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return TPL.equals(template);
    }

    @Override
    public void onConverView(final Context mContext, MultiItemViewAdapter adapter, ViewHolder holder,
                             final ChatPhoneBean chatBean, int position) {
        super.onConverView(mContext, adapter, holder, chatBean, position);
        holder.setText(R.id.tv_content, chatBean.getContent());
        // Plain concatenation; a null phone appears as the text "null".
        holder.setText(R.id.tv_phone, "我的电话：" + chatBean.getPhone());
    }
}

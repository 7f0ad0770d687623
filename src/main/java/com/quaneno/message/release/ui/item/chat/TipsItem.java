/*
 * Binds a tips row in the chat, matched by the "tips" type string, by putting the bean's content
 * into tv_content. Like TimeItem it implements the delegate directly, so none of the
 * BaseMessageItem binding applies to it.
 */
package com.quaneno.message.release.ui.item.chat;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.TipsBean;

/**
 * @Description: tips
 */
public class TipsItem implements MultiItemViewDelegate<TipsBean> {

    //message type
    public static final String TPL = "tips";

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_tips;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        return TipsItem.TPL.equals(item);
    }

    @Override
    public void onConverView(Context context, MultiItemViewAdapter adapter, ViewHolder holder, TipsBean tipsBean, int position) {
        holder.setText(R.id.tv_content, tipsBean.getContent());
    }
}

/*
 * Matches the "self_text" template and inflates the self card layout. onConverView binds nothing,
 * so each row shows whatever the layout itself contains, regardless of the bean.
 */
package com.quaneno.message.release.ui.item.chat;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.CardBean;

public class SelfCardItem implements MultiItemViewDelegate<CardBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_self_card;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "self_text".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, CardBean cardBean, int position) {
    }
}

/*
 * Grid adapter whose items are Unicode code points. convert shows each one as text in tv_emoji,
 * and Character.toChars turns a code point above 0xFFFF into a two-char surrogate pair so it
 * displays whole.
 */
package com.quaneno.message.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.message.R;

public class EmojiItemAdapter extends CommonAdapter<Integer> {
    public EmojiItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_item_emoji;
    }

    @Override
    protected void convert(ViewHolder holder, Integer integer, int position) {
        holder.setText(R.id.tv_emoji,new String(Character.toChars(integer)));
    }
    
}

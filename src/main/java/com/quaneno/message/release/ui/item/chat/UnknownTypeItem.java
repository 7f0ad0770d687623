/*
 * Renders messages of the "unknown_type" type string as a received text bubble: it reuses the
 * opposite-side text layout, runs the base message binding, and then shows a fixed notice in place
 * of any content.
 */
package com.quaneno.message.release.ui.item.chat;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.UnknownTypeBean;

/**
 * @Description: 不支持的消息类型
 */
public class UnknownTypeItem extends BaseMessageItem<UnknownTypeBean> {

    //message type
    public static final String TPL = "unknown_type";

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_opposite_text_chat;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        return UnknownTypeItem.TPL.equals(item);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, UnknownTypeBean unknownTypeBean, int position) {
        super.onConverView(mContext, adapter, holder, unknownTypeBean, position);
        // The bean's own content is never read; every unknown row shows the same fixed text.
        holder.setText(R.id.tv_content, "【当前版本不支持查看此消息类型，请升级后查看】");
    }
}

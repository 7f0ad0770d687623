/*
 * Supplies a fixed list row for the "AttentionEmpty" template: it names the layout to inflate and
 * claims rows by template string, and binds nothing, so the row looks the same for every bean.
 */
package com.quaneno.discovery.release.ui.item;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.discovery.R;
import com.quaneno.discovery.release.bean.AttentionEmptyBean;

public class AttentionEmptyView implements MultiItemViewDelegate<AttentionEmptyBean>{
    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_attention_empty_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // Calling equals on the literal returns false for a null template instead of throwing.
        return "AttentionEmpty".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, AttentionEmptyBean attentionEmptyBean, int position) {

    }
}

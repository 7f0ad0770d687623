/*
 * A nested multi-type adapter that builds its items through SummariceItemManager, the same matcher
 * the other summary adapters use.
 */
package com.quaneno.business.adapter;

import android.content.Context;

import com.quaneno.business.manager.SummariceItemManager;
import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.commonlib.base.adapter.NestedMultiItemAdapter;
import com.quaneno.commonlib.base.adapter.OnItemClickListener;
import com.quaneno.commonlib.base.adapter.ViewHolder;

public class SumariceCommentListAdapter extends NestedMultiItemAdapter{

    public SumariceCommentListAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager delegateManager) {
        // The other summary adapters pass null here. This one passes a listener whose onItemClick
        // body is empty, so clicks reported to it do nothing.
        return new SummariceItemManager(delegateManager, new OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, Object o, int position) {

            }
        });
    }


}

/*
 * A nested multi-type adapter whose only override returns a SummariceItemManager with a null click
 * listener. Matching and binding for every item type rest with that manager.
 */
package com.quaneno.business.adapter;

import android.content.Context;

import com.quaneno.business.manager.SummariceItemManager;
import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.commonlib.base.adapter.NestedMultiItemAdapter;

public class SummariceGuestReiewsAdapter extends NestedMultiItemAdapter{
    public SummariceGuestReiewsAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager delegateManager) {
        return new SummariceItemManager(delegateManager,null);
    }
}

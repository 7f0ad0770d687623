/*
 * A nested multi-type adapter with one behavior: it builds a SummariceItemManager over the given
 * delegate manager with a null click listener. Matching item types and binding rows are left to
 * that manager.
 */
package com.quaneno.business.adapter;

import android.content.Context;

import com.quaneno.business.manager.SummariceItemManager;
import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.commonlib.base.adapter.NestedMultiItemAdapter;

public class SumariceGoldAdvisorAdapter extends NestedMultiItemAdapter{

    public SumariceGoldAdvisorAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager delegateManager) {
        return new SummariceItemManager(delegateManager,null);
    }
}

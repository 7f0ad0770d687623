/*
 * A nested multi-type adapter that builds a SummariceItemManager with no click listener.
 * currentPosition is a public index starting at 0. Nothing in this class reads or changes it
 * later.
 */
package com.quaneno.business.adapter;

import android.content.Context;

import com.quaneno.business.manager.SummariceItemManager;
import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.commonlib.base.adapter.NestedMultiItemAdapter;

public class SummariceVideoFragmentAdapter extends NestedMultiItemAdapter {


    public int currentPosition = 0;

    public SummariceVideoFragmentAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager delegateManager) {
        return new SummariceItemManager(delegateManager,null);
    }
}

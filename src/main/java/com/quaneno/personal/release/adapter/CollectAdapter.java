/*
 * List adapter whose constructor registers a single CollectItem delegate with the inherited
 * delegate manager, and that is the only delegate it adds. initItemMatchManager returns null
 * instead of an ItemMatchManager.
 */
package com.quaneno.personal.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.personal.release.adapter.item.CollectItem;

public class CollectAdapter extends MultiItemViewAdapter {

    public CollectAdapter(Context context) {
        super(context);
        CollectItem collectItem = new CollectItem();
        mItemDelegateManager.addDelegate(collectItem);
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager itemDelegateManager) {
        return null;
    }
}

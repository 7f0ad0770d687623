/*
 * List adapter whose constructor registers a single HistoryItem delegate with the inherited
 * delegate manager after super(context). initItemMatchManager returns null instead of an
 * ItemMatchManager.
 */
package com.quaneno.personal.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.personal.release.adapter.item.HistoryItem;

public class HistoryAdapter extends MultiItemViewAdapter {
    public HistoryAdapter(Context context) {
        super(context);
        HistoryItem item = new HistoryItem();
        mItemDelegateManager.addDelegate(item);
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager itemDelegateManager) {
        return null;
    }
}

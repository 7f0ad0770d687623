/*
 * List adapter whose constructor registers one item delegate, CommonProjectPeriodView, with the
 * inherited delegate manager. That manager must already exist after super(context).
 * initItemMatchManager returns null instead of an ItemMatchManager.
 */
package com.quaneno.personal.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.project.item.found.CommonProjectPeriodView;

public class AttentionBusinessAdapter extends MultiItemViewAdapter{
    public AttentionBusinessAdapter(Context context) {
        super(context);
        mItemDelegateManager.addDelegate(new CommonProjectPeriodView());
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager itemDelegateManager) {
        return null;
    }
}

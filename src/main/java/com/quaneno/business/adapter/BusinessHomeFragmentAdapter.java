/*
 * A multi-type list adapter whose only job of its own is to supply the item matcher.
 * BusinessHomeFragmentItemManager maps each template name to the item view that draws it, over the
 * delegate manager passed in.
 */
package com.quaneno.business.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;

/**
 * 创业搜item类型
 */

public class BusinessHomeFragmentAdapter extends MultiItemViewAdapter {

    public BusinessHomeFragmentAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager delegateManager) {
        return new BusinessHomeFragmentItemManager(delegateManager);
    }
}

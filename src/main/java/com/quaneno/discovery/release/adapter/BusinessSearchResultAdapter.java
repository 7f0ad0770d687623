/*
 * Multi-type adapter for business search results; when the base adapter asks for its matcher, it
 * returns a BusinessSearchResultAdapterManager wrapping the given delegate manager.
 */
package com.quaneno.discovery.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;

public class BusinessSearchResultAdapter extends MultiItemViewAdapter {
    public BusinessSearchResultAdapter(Context pContext) {
        super(pContext);
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager pManager) {
        return new BusinessSearchResultAdapterManager(pManager);
    }
}

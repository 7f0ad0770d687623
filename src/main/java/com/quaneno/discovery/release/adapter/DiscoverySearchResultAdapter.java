/*
 * Multi-type adapter for discovery search results, with a DiscoverySearchResultAdapterManager as
 * its matcher around the delegate manager the base adapter provides.
 */
package com.quaneno.discovery.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;

public class DiscoverySearchResultAdapter extends MultiItemViewAdapter {
    public DiscoverySearchResultAdapter(Context pContext) {
        super(pContext);
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager pManager) {
        return new DiscoverySearchResultAdapterManager(pManager);
    }
}

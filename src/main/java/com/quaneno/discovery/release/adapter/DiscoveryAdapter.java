/*
 * Multi-type adapter for the discovery feed; its matcher is a DiscoveryItemManager built around
 * the delegate manager that the base adapter supplies.
 */
package com.quaneno.discovery.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;

public class DiscoveryAdapter extends MultiItemViewAdapter {
    public DiscoveryAdapter(Context pContext) {
        super(pContext);
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager pManager) {
        return new DiscoveryItemManager(pManager);
    }
}

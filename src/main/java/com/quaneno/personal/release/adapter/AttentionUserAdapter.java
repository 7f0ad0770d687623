/*
 * List adapter that registers one MyAttentionUserView delegate, built with the AttentionListener
 * the caller supplies, so that view holds the caller's listener. The delegate is added after
 * super(context) sets up the manager. initItemMatchManager returns null instead of an
 * ItemMatchManager.
 */
package com.quaneno.personal.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.project.item.personal.MyAttentionUserView;

public class AttentionUserAdapter extends MultiItemViewAdapter {

    public AttentionUserAdapter(Context context, MyAttentionUserView.AttentionListener pListener) {
        super(context);
        mItemDelegateManager.addDelegate(new MyAttentionUserView(pListener));
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager itemDelegateManager) {
        return null;
    }
}

/*
 * List adapter whose constructor adds a single CommentItem delegate to the inherited delegate
 * manager after super(context). initItemMatchManager returns null instead of an ItemMatchManager.
 */
package com.quaneno.personal.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.personal.release.adapter.item.CommentItem;

public class CommentAdapter extends MultiItemViewAdapter{
    public CommentAdapter(Context context) {
        super(context);
        mItemDelegateManager.addDelegate(new CommentItem());
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager itemDelegateManager) {
        return null;
    }
}

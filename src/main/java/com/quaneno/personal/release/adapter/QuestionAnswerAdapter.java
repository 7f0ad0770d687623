/*
 * List adapter whose constructor adds a single QuestionItem delegate to the inherited delegate
 * manager after super(context). initItemMatchManager returns null instead of an ItemMatchManager.
 */
package com.quaneno.personal.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.personal.release.adapter.item.QuestionItem;

public class QuestionAnswerAdapter extends MultiItemViewAdapter{

    public QuestionAnswerAdapter(Context context) {
        super(context);
        mItemDelegateManager.addDelegate(new QuestionItem());
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager itemDelegateManager) {
        return null;
    }
}

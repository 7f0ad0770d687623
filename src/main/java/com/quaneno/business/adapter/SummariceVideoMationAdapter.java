/*
 * A nested multi-type adapter. Its SummariceItemManager reports clicks through a fixed inner
 * listener, which forwards each click to the listener last given to setClickListener. The inner
 * listener reads the field when the click happens, so the outer listener can be set or replaced
 * after the manager is built.
 */
package com.quaneno.business.adapter;

import android.content.Context;

import com.quaneno.business.manager.SummariceItemManager;
import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.commonlib.base.adapter.NestedMultiItemAdapter;
import com.quaneno.commonlib.base.adapter.OnItemClickListener;
import com.quaneno.commonlib.base.adapter.ViewHolder;

public class SummariceVideoMationAdapter extends NestedMultiItemAdapter {

    public SummariceVideoMationAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager delegateManager) {
        return new SummariceItemManager(delegateManager, new OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, Object o, int position) {
                // A click before setClickListener is called, or after it was given null, stops at
                // this check instead of throwing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder, o, position);
                }
            }
        });
    }

    private OnItemClickListener onItemClickListener;


    public void setClickListener(OnItemClickListener clikListener) {
        onItemClickListener = clikListener;
    }
}

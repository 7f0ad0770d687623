/*
 * Creates holders for a multi-item list whose row delegates may build nested content. Header and
 * footer view types are served from their view maps first. Any other type inflates its delegate's
 * layout and, for nested delegates, runs their setup on the new root view.
 */
package com.quaneno.commonlib.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

/**
 * 可进行嵌套的多条目Adapter
 */
public abstract class NestedMultiItemAdapter extends MultiItemViewAdapter {
    public NestedMultiItemAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        if (mHeaderViews.get(viewType) != null) {
            holder = ViewHolder.createViewHolder(parent.getContext(), parent, mHeaderViews.get(viewType));
        } else if (mFootViews.get(viewType) != null) {
            holder = ViewHolder.createViewHolder(parent.getContext(), parent, mFootViews.get(viewType));
        } else {
            MultiItemViewDelegate iitemViewInterface = mItemDelegateManager.getItemViewDelegate(viewType);
            holder = ViewHolder.createViewHolder(mContext, parent, iitemViewInterface.getItemViewLayoutId());
            // Runs only when a holder is created, not at each bind, so setup done here stays with
            // the view when the holder is recycled.
            if (iitemViewInterface instanceof MultiNestedItemViewDelegate) {
                ((MultiNestedItemViewDelegate) iitemViewInterface)
                        .onCreateViewHolder(mContext, holder.getConvertView());
            }
        }
        return holder;
    }
}

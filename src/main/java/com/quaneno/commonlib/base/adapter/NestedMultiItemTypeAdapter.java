/*
 * Creates holders for a generically typed adapter in the same way. Header and footer keys are
 * checked before delegates, so a delegate registered under a header or footer key is never used
 * here.
 */
package com.quaneno.commonlib.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

/**
 * 嵌套多类型Adapter
 */
public class NestedMultiItemTypeAdapter<T> extends MultiItemTypeAdapter<T> {
    public NestedMultiItemTypeAdapter(Context context) {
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
            // Rows use the adapter's stored context, while header and footer holders use the
            // parent's context.
            ItemViewDelegate iitemViewInterface = mItemDelegateManager.getItemViewDelegate(viewType);
            holder = ViewHolder.createViewHolder(mContext, parent, iitemViewInterface.getItemViewLayoutId());
            if (iitemViewInterface instanceof NestedViewDelegate) {
                ((NestedViewDelegate) iitemViewInterface).onCreateViewHolder(mContext, holder.getConvertView());
            }
        }
        return holder;
    }
}

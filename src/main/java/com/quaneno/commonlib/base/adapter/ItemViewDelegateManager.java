/*
 * Holds delegates keyed by view type and asks them, in the order they were added, about each item;
 * the first that accepts the item and position both names its view type and binds its row.
 */
package com.quaneno.commonlib.base.adapter;

import android.support.v4.util.SparseArrayCompat;

/**
 * 多Item的委托管理器，按数据和位置选择模板
 */
public class ItemViewDelegateManager<T> {
    private SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    /**
     * The view type is the delegate count at the time it is added: 0, 1, 2...
     */
    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        // A null delegate is skipped and uses no key.
        if (delegate != null) {
            delegates.put(delegates.size(), delegate);
        }
        return this;
    }

    /**
     * The first delegate that accepts the item decides its view type.
     */
    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        // An item no delegate accepts is an error rather than a blank row; convert below fails the
        // same way.
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public void convert(MultiItemTypeAdapter<T> adapter, ViewHolder holder, T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.onConverView(adapter.mContext, adapter, holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }

    /**
     * An unknown view type gives null.
     */
    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }
}

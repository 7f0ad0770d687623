/*
 * Maps adapter positions to headers, list items and footers, and passes item positions, with the
 * header count taken off, to mItemDelegateManager for view type and binding. Header and footer
 * views are built by the caller and only wrapped here.
 */
package com.quaneno.commonlib.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.view.View;
import android.view.ViewGroup;

/**
 * 多类型Adapter：每个位置由 mItemDelegateManager 中接受该数据和位置的模板显示。
 * Positions run: header views, then list items, then footer views.
 */
public class MultiItemTypeAdapter<T> extends BaseAdapter<T> {
    /**
     * Keyed by view type; the key must not clash with a delegate's view type.
     */
    public SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    public SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();

    public ItemViewDelegateManager<T> mItemDelegateManager = new ItemViewDelegateManager<>();

    public MultiItemTypeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer keys are checked before delegates, so a delegate whose view type
        // equals one of these keys never gets its layout inflated.
        if (mHeaderViews.get(viewType) != null) {
            return ViewHolder.createViewHolder(parent.getContext(), parent, mHeaderViews.get(viewType));
        }
        if (mFootViews.get(viewType) != null) {
            return ViewHolder.createViewHolder(parent.getContext(), parent, mFootViews.get(viewType));
        }
        ItemViewDelegate<T> delegate = mItemDelegateManager.getItemViewDelegate(viewType);
        return ViewHolder.createViewHolder(mContext, parent, delegate.getItemViewLayoutId());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            // Header and footer views come ready-made and need no binding.
            return;
        }
        int itemPosition = position - getHeadersCount();
        mItemDelegateManager.convert(this, holder, mList.get(itemPosition), itemPosition);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // With one header, three items and one footer, position 0 is the header, 1 to 3 are
            // items 0 to 2, and 4 is footer index 4 - 1 - 3 = 0.
            return mHeaderViews.keyAt(position);
        }
        if (isFooterViewPos(position)) {
            return mFootViews.keyAt(position - getHeadersCount() - getCount());
        }
        int itemPosition = position - getHeadersCount();
        return mItemDelegateManager.getItemViewType(mList.get(itemPosition), itemPosition);
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getCount() + getFootersCount();
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooterViewPos(int position) {
        return position >= getHeadersCount() + getCount();
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }
}

/*
 * Multi-layout adapter that lists header views first, then MultiItemBean rows, then footer views.
 * Headers use view types 100000 plus their index and footers 200000 plus their index. Item rows
 * get their type, layout and binding from MultiItemViewDelegateManager. onCreateViewHolder checks
 * the header map, then the footer map, then the delegates. Binding and clicks subtract the header
 * count to reach the list index. The ItemMatchManager that the subclass supplies runs on every
 * list passed to upDataList or loadMore. freshList skips it.
 */
package com.quaneno.commonlib.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.quaneno.commonlib.bean.MultiItemBean;

import java.util.List;

public abstract class MultiItemViewAdapter extends MultiAdapter {
    public int currentPosition;

    private Object object;

    public MultiItemViewDelegateManager mItemDelegateManager;
    /**
     * Header view types are 100000 plus the insertion index, and footers start at 200000. For
     * example, a second header gets type 100001.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;
    /**
     * Keyed by view type. The sorted key order is also the display order.
     */
    public SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    public SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();
    private ItemMatchManager mItemMatchManager;

    private com.quaneno.commonlib.interfaces.OnItemClickListener onItemClickListener;
    private boolean isShowEmpty = false;

    private boolean isShowMore = false;

    private com.quaneno.commonlib.interfaces.OnItemLongClickListener onItemLongClickListener;

    public MultiItemViewAdapter(Context mContext) {
        super(mContext);
        mItemDelegateManager = new MultiItemViewDelegateManager(mContext);
        // Called from the constructor before subclass field initializers run, so an override must
        // not rely on subclass fields.
        mItemMatchManager = initItemMatchManager(mItemDelegateManager);
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore(List<MultiItemBean> mList) {
        // Only the new beans are matched, and before super appends them and notifies the inserted
        // range.
        if (mItemMatchManager != null)
            mItemMatchManager.match(mList);
        super.loadMore(mList);
    }


    public abstract ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager mItemDelegateManager);

    public <T> T getItemViewByType(int viewType) {
        return mItemDelegateManager.getItemViewByType(viewType);
    }


    /**
     * 1 获取ViewType
     * 2 view调用
     *
     * @param parent
     * @param viewType
     * @return
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and footer maps are checked before the delegates. Their holders wrap the
        // stored view itself rather than inflating a layout.
        if (mHeaderViews.get(viewType) != null) {
            return new ViewHolder(parent.getContext(), mHeaderViews.get(viewType));
        }
        if (mFootViews.get(viewType) != null) {
            return new ViewHolder(parent.getContext(), mFootViews.get(viewType));
        }
        MultiItemViewDelegate iitemViewInterface = mItemDelegateManager.getItemViewDelegate(viewType);
        ViewHolder viewHolder;
        // An unknown type is logged and given a blank View, so holder creation does not throw.
        if (iitemViewInterface == null) {
            Logger.e("MultiItemViewAdapter 模板未找到" + viewType);
            viewHolder = new ViewHolder(parent.getContext(), new View(parent.getContext()));
        } else {
            viewHolder = ViewHolder.createViewHolder(mContext, parent,
                    iitemViewInterface.getItemViewLayoutId());
            // Nested delegates also get the inflated row view right after creation.
            if (iitemViewInterface instanceof MultiNestedItemViewDelegate) {
                ((MultiNestedItemViewDelegate) iitemViewInterface).onCreateViewHolder(mContext, viewHolder.getConvertView());
            }
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if(getCount()==getHeadersCount()&&isShowEmpty){

        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // With headers or footers, only list item positions fire,
                    // and the item index is position minus headers. Example: 2 headers and 1
                    // footer: position 3 passes item 1.
                    if (getHeadersCount() + getFootersCount() > 0) {
                        if (position >= getHeadersCount() && position < getHeadersCount() + mList.size()) {
                            onItemClickListener.onItemClick(holder, mList.get(position - getHeadersCount()), position - getHeadersCount());

                        }
                    } else {
                        onItemClickListener.onItemClick(holder, mList.get(position), position);

                    }

                }

            }
        });
        // Uses the same header offset and bounds as the click listener above.
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    if (getHeadersCount() + getFootersCount() > 0) {
                        if (position >= getHeadersCount() && position < getHeadersCount() + mList.size()) {
                            onItemLongClickListener.onItemLongClick(holder, mList.get(position - getHeadersCount()), position - getHeadersCount());

                        }
                    } else {
                        onItemLongClickListener.onItemLongClick(holder, mList.get(position), position);

                    }

                }


                // Unlike CommonAdapter, this returns false and leaves the long press unconsumed.
                return false;
            }
        });
        // Header and footer rows are not converted. Item rows are offset by the header count.
        if (getHeadersCount() + getFootersCount() > 0) {
            if (position >= getHeadersCount() && position < getHeadersCount() + mList.size()) {
                mItemDelegateManager.convert(this, holder, mList.get(position - getHeadersCount()), position - getHeadersCount());
            }
        } else
            mItemDelegateManager.convert(this, holder, mList.get(position), position);

    }


    @Override
    public int getItemCount() {
        // With an empty list, only the headers count and footers are hidden: 2 headers give 2
        // rows. Otherwise all three parts count: 3 beans, 1 header and 1 footer give 5 rows.
        int itemCount = 0;

        if (mList == null || mList.size() == 0) {
            if (getHeadersCount() > 0) {
                isShowEmpty = true;
                itemCount = getHeadersCount();

            }
        } else {
            if (mList.size() > 0 && getHeadersCount() + getFootersCount() >= 0) {
                itemCount = mList.size() + getHeadersCount() + getFootersCount();
            }

        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {

        if (isHeaderViewPos(position)) {
            // Headers are added with rising keys and the array keeps keys sorted, so the index
            // equals the position. For example, position 1 gives 100001.
            int key = mHeaderViews.keyAt(position);
            return key;
        }

        if (isFooterViewPos(position)) {
            // The footer index is position minus headers minus beans. With 2 headers and 3 beans,
            // position 5 is footer 0, type 200000.
            return mFootViews.keyAt(position - getHeadersCount() - mList.size());
        }

        // With no delegates registered, every item row falls back to RecyclerView's default type,
        // 0.
        if (!useItemViewDelegateManager())
            return super.getItemViewType(position);

        if (getHeadersCount() > 0)
            return mItemDelegateManager.getItemViewType(mList.get(position - getHeadersCount()), position);


        return mItemDelegateManager.getItemViewType(mList.get(position), position);

    }

    private boolean useItemViewDelegateManager() {
        return mItemDelegateManager.getItemViewDelegateCount() > 0;
    }


    public void setOnItemClickListener(com.quaneno.commonlib.interfaces.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public void setOnItemLongClickListener(com.quaneno.commonlib.interfaces.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooterViewPos(int position) {
        return position >= getHeadersCount() + mList.size();
    }

    public void addHeaderView(View view) {
        // The key comes from the current size, so headers get consecutive types. Nothing is
        // notified, so a header added after display needs a refresh.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addFootView(View view) {
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }


    /**
     * Matching runs before the list is stored and the RecyclerView is refreshed.
     */
    @Override
    public void upDataList(List<MultiItemBean> mList) {
        if (mItemMatchManager != null)
            mItemMatchManager.match(mList);
        super.upDataList(mList);
    }

    /**
     * Stores and refreshes without running the ItemMatchManager, for lists that need no new
     * matching.
     */
    public void freshList(List<MultiItemBean> mList) {
        super.upDataList(mList);
    }
}

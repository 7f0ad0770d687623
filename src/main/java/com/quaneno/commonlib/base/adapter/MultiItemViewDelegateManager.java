/*
 * Keeps a registry of row delegates keyed by integer view type and routes each MultiItemBean to
 * the delegate that accepts its tpl string. An adapter asks getItemViewType for a row's key, looks
 * up the layout or delegate by that key when it creates a holder, and calls convert to bind the
 * row. Both lookups scan delegates in ascending key order, so with an unchanged registry an item
 * resolves to the same delegate in both steps. The Context passed to the constructor is handed to
 * every bind.
 */
package com.quaneno.commonlib.base.adapter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;

import com.orhanobut.logger.Logger;
import com.quaneno.commonlib.bean.MultiItemBean;

/**
 * 多Item的委托管理器
 */
public class MultiItemViewDelegateManager {
    /**
     * 模板列表
     */
    private SparseArrayCompat<MultiItemViewDelegate> delegates = new SparseArrayCompat();
    private Context mContext;

    public MultiItemViewDelegateManager(Context c) {
        this.mContext = c;
    }

    /**
     * Uses the current count as the key: with three delegates stored, the next one gets view type
     * 3. A null delegate is skipped, and the call still returns this so calls can be chained.
     */
    public MultiItemViewDelegateManager addDelegate(MultiItemViewDelegate delegate) {
        int viewType = delegates.size();
        if (delegate != null) {
            delegates.put(viewType, delegate);
        }

        return this;
    }


    public MultiItemViewDelegateManager addDelegate(int viewType, MultiItemViewDelegate delegate) {
        // 已注册的viewType不覆盖
        if (delegates.get(viewType) == null) {
            delegates.put(viewType, delegate);
        }
        return this;
    }

    /**
     * A null argument throws NullPointerException, and a delegate that is not registered leaves
     * the registry unchanged. The search by value is linear, and the keys of the remaining
     * delegates are not renumbered.
     */
    public MultiItemViewDelegateManager removeDelegate(MultiItemViewDelegate delegate) {
        if (delegate == null) {
            throw new NullPointerException("ItemViewDelegate is null");
        }
        int indexToRemove = delegates.indexOfValue(delegate);

        if (indexToRemove >= 0) {
            delegates.removeAt(indexToRemove);
        }
        return this;
    }

    public MultiItemViewDelegateManager removeDelegate(int itemType) {
        int indexToRemove = delegates.indexOfKey(itemType);

        if (indexToRemove >= 0) {
            delegates.removeAt(indexToRemove);
        }
        return this;
    }

    /**
     * 根据类型返回模板类型
     *
     * @param item
     * @param position
     * @return
     */
    public int getItemViewType(MultiItemBean item, int position) {
        int delegatesCount = delegates.size();
        String tpl = item.getTpl();
        // Searches from the lowest key up, so when several delegates accept the same tpl, the
        // one with the smallest view type is returned.
        for (int i = 0; i < delegatesCount; i++) {
            MultiItemViewDelegate delegate = delegates.valueAt(i);
            if (delegate.isForViewType(tpl, position)) {
                return delegates.keyAt(i);
            }
        }
        Logger.e("模板未找到 MultiItemViewDelegateManager position=" + position + " name=" + item.getTpl());
        // -1 marks an item whose tpl no delegate accepts.
        return -1;
    }

    /**
     * 数据与构造好的View关联起来
     *
     * @param holder
     * @param item
     * @param position
     */
    @SuppressWarnings("unchecked")
    public void convert(MultiItemViewAdapter adapter, ViewHolder holder, MultiItemBean item, int position) {
        // Runs the same ascending search as getItemViewType and hands the first match the stored
        // Context. If nothing matches, the holder is left as it was and only an error is logged.
        int delegatesCount = delegates.size();
        String tpl = item.getTpl();
        for (int i = 0; i < delegatesCount; i++) {
            MultiItemViewDelegate delegate = delegates.valueAt(i);

            if (delegate.isForViewType(tpl, position)) {
                delegate.onConverView(mContext, adapter, holder, item, position);
                return;
            }
        }
        Logger.e("ItemViewDelegateManager 模板未找到 position=" + position + "name=" + tpl);

    }


    public MultiItemViewDelegate getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }

    /**
     * 泛型转换 ByType
     *
     * @param <T>
     * @param viewType
     * @return
     */
    public <T> T getItemViewByType(int viewType) {
        // The cast is unchecked, so a mismatched T shows up as a ClassCastException where the
        // caller uses the result. An unknown view type returns null.
        MultiItemViewDelegate multiItemViewDelegate = delegates.get(viewType);
        if (multiItemViewDelegate == null) {
            return null;
        }
        return (T) multiItemViewDelegate;
    }


    /**
     * Dereferences the lookup directly, so an unregistered view type throws NullPointerException.
     */
    public int getItemViewLayoutId(int viewType) {
        return getItemViewDelegate(viewType).getItemViewLayoutId();
    }

    /**
     * Returns the delegate's position in key order, not its key. The two agree only while keys run
     * 0, 1, 2 and so on without gaps, and -1 means the delegate is not registered.
     */
    public int getItemViewType(MultiItemViewDelegate itemViewDelegate) {
        return delegates.indexOfValue(itemViewDelegate);
    }

    public int getItemViewDelegateCount() {
        return delegates.size();
    }
}

package com.quaneno.commonlib.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Only upDataList, clearDataList and loadMore notify the view. The other mutators leave notifying
 * to the caller.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {


    public Context mContext;
    public List<T> mList;

    List<T> mHeaderCount = new ArrayList<T>();


    public BaseAdapter(Context mContext) {
        this.mContext = mContext;
        this.mList = new ArrayList<>();
    }


    /**
     * Keeps the passed list itself, not a copy, so later changes to it show up here.
     */
    public void upDataList(List<T> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void clearDataList() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * If the list has at least headercount items, the first headBeans.size() entries are replaced
     * in place. Otherwise headBeans is prepended. Example: 5 items, headercount 2 and 2 beans
     * gives items 0 and 1 replaced. 1 item gives 3 items. No notify.
     */
    public void addHeaderBean(List<T> headBeans, int headercount) {
        if (mList.size() >= headercount) {
            if (headBeans != null && headBeans.size() > 0)
                for (int i = 0; i < headBeans.size(); i++) {
                    mList.remove(i);
                    mList.add(i, headBeans.get(i));
                }
        } else {
            mList.addAll(0, headBeans);
        }

    }

    /**
     * Returns the shared mHeaderCount list, which is cleared on every call. It stays empty when
     * the list is shorter than addcount.
     */
    public List<T> getAddHeaderCount(int addcount) {
        mHeaderCount.clear();
        if (mList.size() >= addcount) {
            for (int i = 0; i < addcount; i++) {
                mHeaderCount.add(i, mList.get(i));
            }
        }

        return mHeaderCount;
    }

    /**
     * Searches from the end, so the last equal item's index is returned, or -1. bean must be
     * non-null.
     */
    public int findPosition(T bean) {
        for (int i = getCount(); i >= 1; i--) {
            if (bean.equals((T) getItem(i - 1))) return i - 1;
        }
        return -1;
    }

    public void refreshSingleItem(int positoin) {

        notifyItemChanged(positoin);
    }


    /**
     * 加载更多
     */
    public void loadMore(List<T> mList) {
        // The start index is taken before appending, and header rows, counted by getItemCount but
        // not by the list, come before it. Example: 10 items plus 5 new notifies 5 items inserted
        // at 10, or at 11 under one header.
        int i = this.mList.size();
        addCollection(mList);
        this.notifyItemRangeInserted(getItemCount() - this.mList.size() + i, mList.size());
    }

    /**
     * 添加数据集合
     *
     * @param list 数据
     */
    public void addCollection(Collection<T> list) {
        mList.addAll(list);
    }


    /**
     * 添加数据
     *
     * @param elem 数据
     */
    public void add(T elem) {
        mList.add(elem);
    }

    /**
     * 添加数据到
     *
     * @param elem     数据
     * @param position 位置
     */
    public void add(T elem, int position) {
        mList.add(position, elem);
    }

    /**
     * 删除数据
     *
     * @param position 位置
     */
    public void remove(int position) {
        mList.remove(position);
    }

    /**
     * 删除全部数据
     */
    public void removeAll() {
        mList.clear();
    }

    /**
     * 清空所有数据
     */
    public void clear() {
        mList.clear();
    }

    /**
     * 数量
     *
     * @return
     */
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * 得到对应实体
     *
     * @param position
     * @return
     */
    public T getItem(int position) {
        // A position past the end gives null instead of throwing.
        return (mList != null && position < mList.size()) ? mList.get(position) : null;
    }

    public List<T> getDataList() {
        return mList;
    }
}

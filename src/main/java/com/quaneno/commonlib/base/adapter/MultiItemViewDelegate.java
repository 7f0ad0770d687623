/*
 * Row template for MultiItemBean lists that tests an item type string and position, and binds rows
 * with access to the owning MultiItemViewAdapter.
 */
package com.quaneno.commonlib.base.adapter;

import android.content.Context;

import com.quaneno.commonlib.bean.MultiItemBean;

public interface MultiItemViewDelegate<T extends MultiItemBean> {
    int getItemViewLayoutId();

    boolean isForViewType(String itemType, int position);

    void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder viewHolder, T item, int position);
}

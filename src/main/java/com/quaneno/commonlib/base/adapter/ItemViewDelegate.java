/*
 * Typed row template giving a layout id, a test for whether an item at a position is its type, and
 * binding.
 */
package com.quaneno.commonlib.base.adapter;

import android.content.Context;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void onConverView(Context context, MultiItemTypeAdapter<T> adapter,ViewHolder holder, T t, int position);


}

/*
 * Callback for a row long press, given the same holder, item and position arguments.
 */
package com.quaneno.commonlib.base.adapter;

/**
 * item长按监听
 */
public interface OnItemLongClickListener<T> {
    void onItemLongClick(ViewHolder holder, T bean, int position);
}

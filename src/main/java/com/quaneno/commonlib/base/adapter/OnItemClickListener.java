/*
 * Callback for a row tap, given the holder, its bound item and the adapter position.
 */
package com.quaneno.commonlib.base.adapter;

/**
 * item点击监听
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewHolder holder, T bean, int position);
}

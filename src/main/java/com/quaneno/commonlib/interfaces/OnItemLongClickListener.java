/*
 * Callback for a list item long press, given its holder, item and position.
 */
package com.quaneno.commonlib.interfaces;

import com.quaneno.commonlib.base.adapter.ViewHolder;

/**
 *    项目长按监听
 */

public interface OnItemLongClickListener<T> {

    void onItemLongClick(ViewHolder holder, T t, int position);
}

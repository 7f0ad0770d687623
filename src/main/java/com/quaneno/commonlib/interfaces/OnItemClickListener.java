/*
 * Callback for a list item tap, given its holder, item and position.
 */
package com.quaneno.commonlib.interfaces;

import com.quaneno.commonlib.base.adapter.ViewHolder;

/**
 *    项目单击监听
 */

public interface OnItemClickListener<T> {

    void onItemClick(ViewHolder holder, T t, int position);
}

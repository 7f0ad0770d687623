/*
 * Row template that adds a callback type receiving the clicked item.
 */
package com.quaneno.commonlib.base.adapter;

public interface ListenerViewDelegate<T> extends ItemViewDelegate<T> {

    interface OnDelegateItemClickListener<T>{
        void onItemClick(T t);
    }
}

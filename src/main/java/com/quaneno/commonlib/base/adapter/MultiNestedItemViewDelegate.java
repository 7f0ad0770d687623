/*
 * Delegate for MultiItemBean rows that also gets the freshly inflated root view when its holder is
 * created.
 */
package com.quaneno.commonlib.base.adapter;

import android.content.Context;
import android.view.View;

import com.quaneno.commonlib.bean.MultiItemBean;

/**
 * 嵌套多条目模板接口
 */
public interface MultiNestedItemViewDelegate<T extends MultiItemBean> extends MultiItemViewDelegate<T> {
    void onCreateViewHolder(Context context, View root);
}

/*
 * Fixes BaseAdapter's element type to MultiItemBean for adapters whose rows use several layouts.
 */
package com.quaneno.commonlib.base.adapter;

import android.content.Context;

import com.quaneno.commonlib.bean.MultiItemBean;

public abstract class MultiAdapter extends BaseAdapter<MultiItemBean> {


    public MultiAdapter(Context mContext) {
        super(mContext);
    }
}

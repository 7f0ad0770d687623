/*
 * Adapter built on CommonAdapter. getLayoutId gives every row the common_item_leave_message
 * layout, and the constructor only passes the context to the base class.
 */
package com.quaneno.personal.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.personal.R;

public class LeaveMessageAdapter extends CommonAdapter{
    public LeaveMessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_item_leave_message;
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {

    }
}

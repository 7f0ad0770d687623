/*
 * An adapter typed for HotQuestBean. It returns 0 as its layout id and binds nothing in convert,
 * so all of its row behavior comes from CommonAdapter.
 */
package com.quaneno.business.adapter;

import android.content.Context;

import com.quaneno.business.bean.HotQuestBean;
import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;

public class SummariceHotQuestAdapter extends CommonAdapter<HotQuestBean> {

    public SummariceHotQuestAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void convert(ViewHolder holder, HotQuestBean hotQuestBean, int position) {

    }
}

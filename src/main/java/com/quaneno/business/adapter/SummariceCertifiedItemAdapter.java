/*
 * Fills one grid cell for each certified entry, with the entry's name and its count followed by
 * the suffix 项. A null entry writes nothing, so the cell's text views are left as they were.
 */
package com.quaneno.business.adapter;

import android.content.Context;

import com.quaneno.business.R;
import com.quaneno.business.bean.QudaoBaseBean;
import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;

public class SummariceCertifiedItemAdapter extends CommonAdapter<QudaoBaseBean.Qudao> {

    public SummariceCertifiedItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.summarice_grid_certified_item;
    }

    @Override
    protected void convert(ViewHolder holder, QudaoBaseBean.Qudao certifiedMemberBean, int position) {
        if (certifiedMemberBean != null) {
            // Joining with an empty string turns a null name into the text "null" instead of
            // passing null. The same joining turns a count of 5 into 5项.
            holder.setText(R.id.tv_title, certifiedMemberBean.name + "");
            holder.setText(R.id.tv_count, certifiedMemberBean.count + "项");
        }

    }
}

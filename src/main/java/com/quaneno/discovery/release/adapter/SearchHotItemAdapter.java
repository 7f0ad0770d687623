/*
 * Binds hot search entries to discovery_hot_search_rv_item rows. Each row shows the project text,
 * alternates divider and left padding by position parity, and shows the recommend icon when the
 * entry's flag is set.
 */
package com.quaneno.discovery.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ScreenUtil;
import com.quaneno.discovery.R;
import com.quaneno.discovery.release.bean.HotSearchBean.HotBean;

public class SearchHotItemAdapter extends CommonAdapter<HotBean>{


    public SearchHotItemAdapter(Context pContext) {
        super(pContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.discovery_hot_search_rv_item;
    }

    @Override
    protected void convert(ViewHolder holder, HotBean hotSearchBean, int position) {
        holder.setText(R.id.tv_project_name, hotSearchBean.getProject());
        // odd positions sit in the right column, behind a vertical divider
        if (position % 2 != 0) {
            holder.setVisible(R.id.line_vertical, true);
            // Left padding is 14sp turned into pixels, and the other sides are 1 pixel. For
            // example, position 3 is odd, so it shows the divider with 14sp; position 2 is even,
            // so it hides it and uses 4sp.
            holder.getView(R.id.tv_project_name).setPadding((int) ScreenUtil.sp2px(14), 1, 1, 1);
        } else {
            // Both branches set visibility and padding, so a reused row does not keep the previous
            // position's layout.
            holder.setVisible(R.id.line_vertical, false);
            holder.getView(R.id.tv_project_name).setPadding((int) ScreenUtil.sp2px(4), 1, 1, 1);
        }
        // Set on every bind from isFlag, so the icon is hidden again when a reused row gets an
        // unflagged entry.
        holder.setVisible(R.id.iv_recommend, hotSearchBean.isFlag());
    }
}

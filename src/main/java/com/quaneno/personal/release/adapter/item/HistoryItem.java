/*
 * Fills a row whose template is "History" with three values from a HistoryItemBean: the title, the
 * term title and the update time formatted by DateFormatUtil.
 */
package com.quaneno.personal.release.adapter.item;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.personal.R;
import com.quaneno.personal.release.bean.HistoryItemBean;

public class HistoryItem implements MultiItemViewDelegate<HistoryItemBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.personal_item_history;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "History".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, HistoryItemBean pItemBean, int position) {
        holder.setText(R.id.tv_title, pItemBean.getTitle());
        holder.setText(R.id.tv_type, pItemBean.getTerm_title());
        // The shown date is the update timestamp (getUdatetime), not a creation timestamp as the
        // other rows use.
        holder.setText(R.id.tv_date, DateFormatUtil.formatDate(pItemBean.getUdatetime()));

    }
}

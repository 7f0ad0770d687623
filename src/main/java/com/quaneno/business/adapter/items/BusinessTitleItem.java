/*
 * Matches "TitleSetcion" rows and sets their single text view to the bean's title.
 */
package com.quaneno.business.adapter.items;

import android.content.Context;

import com.quaneno.business.bean.BusinessTitleItemBean;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.project.R;

public class BusinessTitleItem implements MultiItemViewDelegate<BusinessTitleItemBean> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_title;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // Only the exact value "TitleSetcion" matches; the constant-first equals returns false for
        // null.
        return "TitleSetcion".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, BusinessTitleItemBean businessTitleItemBean, int position) {
        holder.setText(R.id.tv_title, businessTitleItemBean.getTilte());
    }
}

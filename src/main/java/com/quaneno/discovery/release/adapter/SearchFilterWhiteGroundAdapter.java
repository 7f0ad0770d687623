/*
 * Binds second-level filter options to rows of business_search_filter_seconed_tem: each row shows
 * the option title, and its name view's selected state follows the bean so the row's look can
 * reflect the selection.
 */
package com.quaneno.discovery.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.discovery.R;
import com.quaneno.discovery.release.bean.BusinessSearchResultBean.IndustryBean;

public class SearchFilterWhiteGroundAdapter extends CommonAdapter<IndustryBean> {

    private OnItemSelectedListener onItemSelected;

    public SearchFilterWhiteGroundAdapter(Context pContext) {
        super(pContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.business_search_filter_seconed_tem;
    }

    @Override
    protected void convert(ViewHolder holder, IndustryBean industryBean, int position) {

        // Selected state is set on every bind, in both directions, so a reused row never keeps the
        // previous item's highlight.
        holder.getView(R.id.tv_project_name).setSelected(industryBean.isSelected());

        holder.setText(R.id.tv_project_name, industryBean.getTitle());

    }

    public void setOnItemSelectedListener(OnItemSelectedListener pOnItemSelectedListener) {
        onItemSelected = pOnItemSelectedListener;
    }


    public interface OnItemSelectedListener {
        void onItemSelected(IndustryBean industryBean, int pPosition);
    }
}

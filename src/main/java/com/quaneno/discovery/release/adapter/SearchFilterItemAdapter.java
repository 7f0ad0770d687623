/*
 * Binds filter options to rows of business_search_filter_tem. The bean's selected flag highlights
 * the name text. In industry mode the row container also follows the bean; in the other mode every
 * container is shown selected. Binding a selected option that has children calls the listener with
 * that option and its position. upDataList sets the mode before handing the list to the base
 * adapter.
 */
package com.quaneno.discovery.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.discovery.R;
import com.quaneno.discovery.release.bean.BusinessSearchResultBean.IndustryBean;

import java.util.List;

public class SearchFilterItemAdapter extends CommonAdapter<IndustryBean> {
    private OnItemSelectedListener onItemSelected;
    /**
     * Set only by upDataList(list, b); until then it is false, so every row container is drawn
     * selected.
     */
    private boolean isIndustry;

    public SearchFilterItemAdapter(Context pContext) {
        super(pContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.business_search_filter_tem;
    }

    @Override
    protected void convert(ViewHolder holder, IndustryBean industryBean, int position) {
        if (isIndustry) {
            holder.getView(R.id.fl_filter_parent).setSelected(industryBean.isSelected());
        } else {
            holder.getView(R.id.fl_filter_parent).setSelected(true);
        }
        holder.getView(R.id.tv_project_name).setSelected(industryBean.isSelected());
        // The listener fires on every bind of a selected row with children, including rebinds, so
        // it may be called more than once for the same item.
        if (industryBean.isSelected() && industryBean.getChlidren() != null && industryBean.getChlidren().size() > 0) {
            if (onItemSelected!=null) {
                onItemSelected.onItemSelected(industryBean, position);
            }
        }
        holder.setText(R.id.tv_project_name, industryBean.getTitle());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener pOnItemSelectedListener) {
        onItemSelected = pOnItemSelectedListener;
    }

    public void upDataList(List<IndustryBean> mList, boolean b) {
        // Set before super.upDataList so rows bound for the new list already use the new mode.
        isIndustry = b;
        super.upDataList(mList);
    }


    public interface OnItemSelectedListener {
        void onItemSelected(IndustryBean industryBean, int pPosition);
    }
}

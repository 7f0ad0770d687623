/*
 * Binds each relation word string in the list to one row of the discovery_search_relation_item
 * layout, passing it through setTextHtml into tv_project_name.
 */
package com.quaneno.discovery.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.discovery.R;

public class SearchRelationAdapter extends CommonAdapter<String> {

    public SearchRelationAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.discovery_search_relation_item;
    }

    @Override
    protected void convert(ViewHolder holder,String relation, int position) {
        holder.setTextHtml(R.id.tv_project_name,relation);
    }


}

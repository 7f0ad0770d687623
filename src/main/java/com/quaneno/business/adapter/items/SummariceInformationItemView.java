/*
 * Binds the company introduction card for the "company" template. It shows the title and
 * description from CompanyBaseBean.data, plus a link view that routes to data.action.
 */
package com.quaneno.business.adapter.items;

import android.content.Context;
import android.view.View;

import com.quaneno.business.R;
import com.quaneno.business.bean.CompanyBaseBean;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.project.manager.RouteManager;

public class SummariceInformationItemView implements MultiNestedItemViewDelegate<CompanyBaseBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.summarize_recycle_information_item_intro;
    }


    @Override
    public boolean isForViewType(String template, int position) {
        return template.equals("company");
    }

    @Override
    public void onCreateViewHolder(Context context, View convertView) {

    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final CompanyBaseBean companyBaseBean, int position) {
        // With data null, neither text view is set, so a reused holder keeps the text of its
        // previous bind.
        if (companyBaseBean.data != null) {
            holder.setText(R.id.tv_title, "" + companyBaseBean.data.title);//公司标题
            // Seven spaces before desc indent the first line of the introduction.
            holder.setText(R.id.tv_intro, "       " + companyBaseBean.data.desc);
        }

        holder.setOnClickListener(R.id.tv_chankan_gengduo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // data is checked again at tap time, so a click on a card without data does
                // nothing.
                if (companyBaseBean.data != null) {
                    RouteManager.route(companyBaseBean.data.action);
                }
            }
        });
    }


}

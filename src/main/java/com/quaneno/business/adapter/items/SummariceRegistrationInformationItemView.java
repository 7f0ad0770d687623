/*
 * Binds rows whose template is "project_desc" to the registration-information layout. It fills six
 * text views from the ProjectDescBean's data: three raw values, then three counts with a unit
 * suffix. It holds no state, and when data is null the row is not filled.
 */
package com.quaneno.business.adapter.items;

import android.content.Context;
import android.view.View;

import com.quaneno.business.R;
import com.quaneno.business.bean.ProjectDescBean;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;

public class SummariceRegistrationInformationItemView implements MultiNestedItemViewDelegate<ProjectDescBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.summarice_registration_infomation_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // Matching is exact and case-sensitive, and a null template throws a NullPointerException.
        return template.equals("project_desc");
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, ProjectDescBean projectDescBean, int position) {

        // Without data, none of the six views are touched.
        if (projectDescBean.data!=null){
            // The "" prefix converts the value to text, so a null object field appears as "null".
            holder.setText(R.id.tv_money,""+projectDescBean.data.investment);
            holder.setText(R.id.tv_interlock,""+projectDescBean.data.teamwork);
            holder.setText(R.id.tv_pingpai,""+projectDescBean.data.region_industry);
            // Store counts get 家 appended and the applicant count gets 人, so a direct_store of 12
            // shows as "12家".
            holder.setText(R.id.tv_total_count,projectDescBean.data.direct_store+"家");
            holder.setText(R.id.tv_total_join_count,projectDescBean.data.join_store+"家");
            holder.setText(R.id.tv_yi_total,projectDescBean.data.apply_store+"人");
        }
    }

    @Override
    public void onCreateViewHolder(Context context, View convertView) {

    }
}

/*
 * Binds list rows whose template is "evaluate" to the profit-forecast layout, copying five figures
 * from the EvaluateBean's data into text views. It holds no state, and nothing is bound when data
 * is null.
 */
package com.quaneno.business.adapter.items;

import android.content.Context;
import android.view.View;

import com.quaneno.business.R;
import com.quaneno.business.bean.EvaluateBean;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;

public class SummariceProfitforecastItemView implements MultiNestedItemViewDelegate<EvaluateBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.summarice_profit_forecast;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // Matching is exact and case-sensitive, and a null template throws a NullPointerException
        // here.
        return template.equals("evaluate");
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, EvaluateBean evaluateBean, int position) {

        // With no data, the five text views are left as they are.
        if (evaluateBean.data!=null){
            // Prefixing "" turns each value into text, so a null object field shows as "null" and
            // a number such as 120 shows as "120".
            holder.setText(R.id.tv_pinggu_mianji,""+evaluateBean.data.store_area);
            holder.setText(R.id.tv_yugu_kedanjia,""+evaluateBean.data.pct);
            holder.setText(R.id.tv_yugu_feiyong,""+evaluateBean.data.investment);
            holder.setText(R.id.tv_yugu_keliuliang,""+evaluateBean.data.upv);
            holder.setText(R.id.tv_huibao_zhouqi,""+evaluateBean.data.payback);
        }

    }
    @Override
    public void onCreateViewHolder(Context context, View convertView) {

    }
}

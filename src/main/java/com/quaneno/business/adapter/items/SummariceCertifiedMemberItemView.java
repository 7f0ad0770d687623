/*
 * Binds the certification summary for the "qudao" template. It shows the certificate code, company
 * name and validity period, then six review counts, each followed by "项". A tap on the bottom info
 * view routes to the bean's action. Nothing is set up in onCreateViewHolder, so all work happens
 * on bind.
 */
package com.quaneno.business.adapter.items;

import android.content.Context;
import android.view.View;

import com.quaneno.business.R;
import com.quaneno.business.bean.QudaoBaseBean;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.project.manager.RouteManager;

/**
 * 认证会员信息
 */
public class SummariceCertifiedMemberItemView implements MultiNestedItemViewDelegate<QudaoBaseBean> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.summarice_recycle_certified_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return template.equals("qudao");
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final QudaoBaseBean qudaoBaseBean, int position) {

        if (qudaoBaseBean.data != null) {
            // Appending "" turns the code into text; a null code is shown as "null".
            holder.setText(R.id.tv_code, qudaoBaseBean.data.code + ""); // 认证号
            holder.setText(R.id.tv_compay_name, "公司名称：" + qudaoBaseBean.data.company); // 公司名称
            holder.setText(R.id.tv_renzheng_time, "认证时间：" + qudaoBaseBean.data.attest_start_time + " 至 " + qudaoBaseBean.data.attest_end_time);
        }

        // The review counts sit one level deeper, in data.data; if either level is missing, those
        // six fields are left as they were.
        QudaoBaseBean.QudaoBean data = qudaoBaseBean.data;
        if (data != null && data.data != null) {
            holder.setText(R.id.tv_qiyexinxi, data.data.company_review + "项"); // 企业信息
            holder.setText(R.id.tv_zizhihefaxing, data.data.qualification_review + "项"); // 资质合法性
            holder.setText(R.id.tv_xiangmuxinxi, data.data.project_info_review + "项"); // 项目信息
            holder.setText(R.id.tv_guanfang_wangzhan, data.data.official_website_review + "项"); // 官方网站
            holder.setText(R.id.tv_xiangmu_shipai, data.data.project_store_review + "项"); // 项目实拍
            holder.setText(R.id.tv_zhaoshang_rexian, data.data.merch_hotline_review + "项"); // 招商热线
        }

        // The listener reads qudaoBaseBean.data at click time, so it checks for null again instead
        // of relying on the check made at bind time.
        holder.setOnClickListener(R.id.tv_bottom_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qudaoBaseBean.data != null) {
                    RouteManager.route(qudaoBaseBean.data.action);
                }
            }
        });
    }

    @Override
    public void onCreateViewHolder(final Context context, View convertView) {


    }

}

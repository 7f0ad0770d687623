/*
 * Shows only the first franchisee testimonial of a "merch" bean: avatar, name, join date, region,
 * cost, area and text, all from data.get(0). Its images appear either in one cornered ImageView
 * (exactly one image) or in a three-column grid of at most three. A tap on a grid image or on the
 * whole row routes to that first entry's action. A new grid adapter is built on each bind and
 * stored in the field, so the field holds the adapter from the latest grid bind.
 */
package com.quaneno.business.adapter.items;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneno.business.R;
import com.quaneno.business.adapter.SummariceInfoRecyclerItemAdapter;
import com.quaneno.business.bean.MerchBaseBean;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.commonlib.view.CircleImageView;
import com.quaneno.project.bean.ImageBean;
import com.quaneno.project.manager.RouteManager;

/**
 * 加盟商说
 */
public class SummariceFranchiseeSaysItemView implements MultiNestedItemViewDelegate<MerchBaseBean> {


    /**
     * This field is replaced on each bind that takes the grid path; it is not set up in
     * onCreateViewHolder.
     */
    SummariceInfoRecyclerItemAdapter summariceInfoRecyclerItemAdapter;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.summarice_recycle_franch_says_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return template.equals("merch");
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final MerchBaseBean merchBaseBean, int position) {

        if (merchBaseBean.data != null && merchBaseBean.data.size() > 0) {
            CircleImageView circleImageView = holder.getView(R.id.cl_header_img);
            // The Context is cast to Activity, so binding with any other Context type throws
            // ClassCastException.
            ImageUtil.showRoundImage((Activity) mContext, R.drawable.head, merchBaseBean.data.get(0).avatar, circleImageView);
            holder.setText(R.id.tv_jiamengshang, merchBaseBean.data.get(0).title + "");
            // founded_time is turned into a string and then formatted with the pattern
            // "yyyy年M月d日".
            holder.setText(R.id.tv_jameng_time, "加盟时间：" + DateFormatUtil.formatDateHour(merchBaseBean.data.get(0).founded_time + "", "yyyy年M月d日") + "");
            holder.setText(R.id.tv_city, merchBaseBean.data.get(0).region + "");
            holder.setText(R.id.tv_edu, merchBaseBean.data.get(0).investment_costs + "");
            holder.setText(R.id.tv_mianji, merchBaseBean.data.get(0).floor_area + "");
            holder.setText(R.id.tv_answer, merchBaseBean.data.get(0).content + "");

        }
        final TextView tv_answer = holder.getView(R.id.tv_answer);
        final TextView tv_zhankai = holder.getView(R.id.tv_zhankai);


        // On each bind the answer is limited to two lines and the expand label is hidden, whatever
        // state an earlier bind left.
        tv_answer.setMaxLines(2);
        tv_zhankai.setVisibility(View.GONE);

        RecyclerView recyclerView = holder.getView(R.id.rv_recycle_franch_says);
        ImageView iv_single_img = holder.getView(R.id.iv_single_img);
        // Exactly one image uses the single ImageView; any other count uses the grid. A null image
        // list on the first entry also uses the grid.
        if (merchBaseBean.data != null && merchBaseBean.data.size() > 0 && merchBaseBean.data.get(0).data != null && merchBaseBean.data.get(0).data.size() == 1) {
            iv_single_img.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ImageUtil.showImageWithCorner((Activity) mContext, merchBaseBean.data.get(0).data.get(0).img, R.drawable.iv_placeholder_default, iv_single_img);
        } else {
            iv_single_img.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // A fresh layout manager and adapter replace those from any earlier bind of this view.
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(manager);

            summariceInfoRecyclerItemAdapter = new SummariceInfoRecyclerItemAdapter(mContext);
            recyclerView.setAdapter(summariceInfoRecyclerItemAdapter);
            if (summariceInfoRecyclerItemAdapter != null && merchBaseBean.data != null && merchBaseBean.data.size() > 0 && merchBaseBean.data.get(0).data != null && merchBaseBean.data.get(0).data.size() > 0) {
                // For example, 5 images set count to 5 and show the first three. Exactly 3 set
                // count to 3 and show all. 2 images are passed as they are, and count keeps the
                // new adapter's value.
                if (merchBaseBean.data.get(0).data.size() >= 3) {
                    summariceInfoRecyclerItemAdapter.count = merchBaseBean.data.get(0).data.size();
                    summariceInfoRecyclerItemAdapter.upDataList(merchBaseBean.data.get(0).data.subList(0, 3));
                } else {
                    summariceInfoRecyclerItemAdapter.upDataList(merchBaseBean.data.get(0).data);
                }
            }

            // The tapped image position is ignored; every grid tap goes to the same action as a
            // row tap.
            summariceInfoRecyclerItemAdapter.setOnItemClickListener(new OnItemClickListener<ImageBean>() {
                @Override
                public void onItemClick(ViewHolder holder, ImageBean imageBean, int position) {
                    RouteManager.route(merchBaseBean.data.get(0).action);
                }
            });

        }

        // A tap anywhere on the row routes to the first entry's action, read at click time.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (merchBaseBean.data != null && merchBaseBean.data.size() > 0) { // 无加盟商数据时不跳转
                    RouteManager.route(merchBaseBean.data.get(0).action);
                }
            }
        });
    }

    @Override
    public void onCreateViewHolder(final Context context, View convertView) {


    }

}

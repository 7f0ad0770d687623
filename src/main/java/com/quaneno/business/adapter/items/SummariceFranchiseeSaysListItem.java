/*
 * Binds one franchisee testimonial of the "projectMerch" list from a single MerchBean. It shows
 * the header fields and an answer text that collapses to two lines, with its expanded state kept
 * on the bean. The images appear in one cornered ImageView when there is exactly one, and
 * otherwise in a three-column grid of at most three. Tapping any image opens LargerImageActivity
 * with the bean's whole image list, starting at the tapped index. Because the state lives in
 * merchBean.isExpanded, a row bound again restores the same expanded or collapsed text.
 */
package com.quaneno.business.adapter.items;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneno.business.R;
import com.quaneno.business.adapter.SummariceInfoRecyclerItemAdapter;
import com.quaneno.business.bean.MerchBean;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.commonlib.view.CircleImageView;
import com.quaneno.project.bean.ImageBean;
import com.quaneno.project.ui.LargerImageActivity;
import com.quaneno.project.view.ExpandNoHeaderTextView;

import java.util.ArrayList;

/**
 * 加盟商说--列表
 */
public class SummariceFranchiseeSaysListItem implements MultiNestedItemViewDelegate<MerchBean> {


    /**
     * This field is replaced on each bind that takes the grid path and holds the adapter from the
     * latest such bind.
     */
    SummariceInfoRecyclerItemAdapter summariceInfoRecyclerItemAdapter;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.summarice_recycle_franch_says;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return template.equals("projectMerch");
    }

    @Override
    public void onConverView(final Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final MerchBean merchBean, int position) {

        final ExpandNoHeaderTextView tv_answer = (ExpandNoHeaderTextView) holder.getView(R.id.tv_answer);
        final TextView tv_zhankai = (TextView) holder.getView(R.id.tv_zhankai);
        holder.setText(R.id.tv_jiamengshang, merchBean.title);
        CircleImageView circleImageView = holder.getView(R.id.cl_header_img);
        // The Context is cast to Activity; any other Context type throws ClassCastException.
        ImageUtil.showImage((Activity) mContext, R.drawable.head, merchBean.avatar, circleImageView);
        holder.setText(R.id.tv_jameng_time, "加盟时间：" + DateFormatUtil.formatDateHour(merchBean.founded_time + "", "yyyy年M月d日") + "");
        holder.setText(R.id.tv_city, merchBean.region);
        holder.setText(R.id.tv_edu, merchBean.investment_costs);
        holder.setText(R.id.tv_mianji, merchBean.floor_area);

        // Two lines is the collapsed height. The saved isExpanded flag decides whether the text
        // starts expanded.
        tv_answer.setMaxLineCount(2);
        // The callbacks drive the expand label: it is hidden on onExpand and onLoss and shown on
        // onCollapse.
        tv_answer.setText(merchBean.content, merchBean.isExpanded, new ExpandNoHeaderTextView.Callback() {
            @Override
            public void onExpand() {
                tv_zhankai.setVisibility(View.GONE);

            }

            @Override
            public void onCollapse() {
                tv_zhankai.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoss() {
                tv_zhankai.setVisibility(View.GONE);
            }
        });

        // The label and the text share one toggle. The flag is flipped first, then passed on; for
        // example, false becomes true and setChanged(true) is called.
        tv_zhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchBean.isExpanded = !merchBean.isExpanded;
                tv_answer.setChanged(merchBean.isExpanded);
            }
        });

        //增加点击响应
        tv_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchBean.isExpanded = !merchBean.isExpanded;
                tv_answer.setChanged(merchBean.isExpanded);
            }
        });

        RecyclerView recyclerView = holder.getView(R.id.rv_recycle_franch_says);
        ImageView iv_single_img = holder.getView(R.id.iv_single_img);
        // Exactly one image uses the single ImageView; a null list or any other size takes the
        // grid path, and a null list leaves the grid empty.
        if (merchBean.data != null && merchBean.data.size() == 1) {
            iv_single_img.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ImageUtil.showImageWithCorner((Activity) mContext, merchBean.data.get(0).img, R.drawable.iv_placeholder_default, iv_single_img);
            iv_single_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LargerImageActivity.class);
                    // The cast needs merchBean.data to be an ArrayList at runtime, since
                    // putParcelableArrayListExtra takes only ArrayList; any other List type throws
                    // ClassCastException.
                    ArrayList<ImageBean> main_product_data = (ArrayList<ImageBean>) merchBean.data;
                    intent.putParcelableArrayListExtra("imageList", main_product_data);
                    // The start index is always 0, because this branch is reached only with a
                    // single image.
                    intent.putExtra("current_position", 0);
                    mContext.startActivity(intent);
                }
            });
        } else {
            iv_single_img.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(manager);

            summariceInfoRecyclerItemAdapter = new SummariceInfoRecyclerItemAdapter(mContext);
            recyclerView.setAdapter(summariceInfoRecyclerItemAdapter);
            if (summariceInfoRecyclerItemAdapter != null) {
                if (merchBean.data != null && merchBean.data.size() > 0) {
                    // Unlike the other grids, the test here is greater than 3. For 4 images, count
                    // becomes 4 and the first three are shown. For exactly 3, the list is passed
                    // as it is and count keeps the new adapter's value.
                    if (merchBean.data.size() > 3) {
                        summariceInfoRecyclerItemAdapter.count = merchBean.data.size();
                        summariceInfoRecyclerItemAdapter.upDataList(merchBean.data.subList(0, 3));
                    } else {
                        summariceInfoRecyclerItemAdapter.upDataList(merchBean.data);
                    }

                }

                // The grid position is 0 to 2. It matches the same index in the full list passed
                // to the viewer, because the grid shows the list's first items in order.
                summariceInfoRecyclerItemAdapter.setOnItemClickListener(new OnItemClickListener<ImageBean>() {
                    @Override
                    public void onItemClick(ViewHolder holder, ImageBean imageBean, int position) {
                        Intent intent = new Intent(mContext, LargerImageActivity.class);
                        ArrayList<ImageBean> main_product_data = (ArrayList<ImageBean>) merchBean.data;
                        intent.putParcelableArrayListExtra("imageList", main_product_data);
                        intent.putExtra("current_position", position);
                        mContext.startActivity(intent);
                    }
                });

            }

        }


    }

    @Override
    public void onCreateViewHolder(final Context context, View convertView) {


    }

}

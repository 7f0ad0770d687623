/*
 * Binds one full project review for the "projectDianping" template: avatar, title, read-only star
 * score, date and an expandable answer, then the review's images. Expansion state lives in
 * guestBean.isExpanded, so a row rebound after scrolling shows the same expanded or collapsed
 * text. ExpandNoHeaderTextView's callbacks decide whether the tv_zhankai toggle is visible. A
 * single image gets its own view; any other count gets a three-column grid of at most nine.
 * Tapping either opens LargerImageActivity with the full image list and the tapped index. The
 * context must be an Activity because it is cast for image loading.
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
import com.quaneno.business.bean.GuestBean;
import com.quaneno.business.ui.view.RatingBar;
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

public class SummariceGuestReviewsListItem implements MultiNestedItemViewDelegate<GuestBean> {

    SummariceGuesteRevuewsRecyclerItemAdapter summariceInfoRecyclerItemAdapter;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.summarice_recycle_guest_reviews;
    }


    @Override
    public boolean isForViewType(String template, int position) {
        return template.equals("projectDianping");
    }

    @Override
    public void onCreateViewHolder(Context context, View convertView) {

    }

    @Override
    public void onConverView(final Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final GuestBean guestBean, int position) {
        CircleImageView iv_chat_img = holder.getView(R.id.iv_chat_img);
        ImageUtil.showRoundImage((Activity) mContext, R.drawable.head, guestBean.avatar, iv_chat_img);
        holder.setText(R.id.tv_title, "" + guestBean.title);
        RatingBar rb_bar = holder.getView(R.id.rb_bar);
        rb_bar.setClickable(false);
        rb_bar.setStar(Float.valueOf(guestBean.score));
        holder.setText(R.id.tv_time, "" + DateFormatUtil.formatDate(guestBean.founded_time));
        holder.setText(R.id.tv_answer, "" + guestBean.content);
        ExpandNoHeaderTextView tv_answer = holder.getView(R.id.tv_answer);
        final TextView tv_zhankai = holder.getView(R.id.tv_zhankai);
        tv_answer.setMaxLineCount(6);//need it to be called the first.
        // Passing the stored flag makes the text view show this bean's state instead of whatever
        // the reused view showed last.
        tv_answer.setText(guestBean.content, guestBean.isExpanded, new ExpandNoHeaderTextView.Callback() {
            @Override
            public void onExpand() {
                tv_zhankai.setVisibility(View.GONE);
            }

            @Override
            public void onCollapse() {
                // Only the collapsed state shows tv_zhankai. onExpand and onLoss both hide it, so
                // fully shown text never offers a toggle.
                tv_zhankai.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoss() {
                tv_zhankai.setVisibility(View.GONE);
            }
        });
        tv_zhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped on the bean as well as the view, so the state survives
                // rebinding. The toggle and the text itself run the same two steps.
                guestBean.isExpanded = !guestBean.isExpanded;
                tv_answer.setChanged(guestBean.isExpanded);
            }
        });
        tv_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guestBean.isExpanded = !guestBean.isExpanded;
                tv_answer.setChanged(guestBean.isExpanded);
            }
        });
        RecyclerView rv_recycle_guest_reviews = holder.getView(R.id.rv_recycle_guest_reviews);
        ImageView iv_single_img = holder.getView(R.id.iv_single_img);
        // A null or empty list falls to the grid branch, where no list is handed to the new
        // adapter.
        if (guestBean.data != null && guestBean.data.size() == 1) {
            iv_single_img.setVisibility(View.VISIBLE);
            rv_recycle_guest_reviews.setVisibility(View.GONE);
            ImageUtil.showImageWithCorner((Activity) mContext, guestBean.data.get(0).img, R.drawable.iv_placeholder_default, iv_single_img);
            iv_single_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, LargerImageActivity.class);
                    // The cast needs data to be an ArrayList at runtime; any other List type
                    // throws ClassCastException here. Index 0 is sent because there is only one
                    // image.
                    ArrayList<ImageBean> main_product_data = (ArrayList<ImageBean>) guestBean.data;
                    intent.putParcelableArrayListExtra("imageList", main_product_data);
                    intent.putExtra("current_position", 0);
                    mContext.startActivity(intent);
                }
            });
        } else {
            iv_single_img.setVisibility(View.GONE);
            rv_recycle_guest_reviews.setVisibility(View.VISIBLE);
            GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
            rv_recycle_guest_reviews.setLayoutManager(linearLayoutManager);
            // A fresh adapter is built on every grid bind and stored in the field, replacing the
            // one from the previous grid row.
            summariceInfoRecyclerItemAdapter = new SummariceGuesteRevuewsRecyclerItemAdapter(mContext);
            rv_recycle_guest_reviews.setAdapter(summariceInfoRecyclerItemAdapter);
            if (summariceInfoRecyclerItemAdapter != null) {
                if (guestBean.data != null && guestBean.data.size() > 0) {
                    // Caps the grid at nine cells. With more images, count is set to the total
                    // first so the adapter's last cell shows it: 12 images show images 0 to 8 and
                    // the badge "12". With nine or fewer, count stays 0 and no badge appears,
                    // since the adapter shows it only above 3.
                    if (guestBean.data.size() > 9) {
                        summariceInfoRecyclerItemAdapter.count = guestBean.data.size();
                        summariceInfoRecyclerItemAdapter.upDataList(guestBean.data.subList(0, 9));
                    } else {
                        summariceInfoRecyclerItemAdapter.upDataList(guestBean.data);
                    }
                }
                summariceInfoRecyclerItemAdapter.setOnItemClickListener(new OnItemClickListener<ImageBean>() {
                    @Override
                    public void onItemClick(ViewHolder holder, ImageBean imageBean, int position) {
                        Intent intent = new Intent(mContext, LargerImageActivity.class);
                        ArrayList<ImageBean> main_product_data = (ArrayList<ImageBean>) guestBean.data;
                        intent.putParcelableArrayListExtra("imageList", main_product_data);
                        // position is the grid index. The grid shows a prefix of data (items 0 to
                        // 8), so it is also the index into the full list sent to the viewer.
                        intent.putExtra("current_position", position);
                        mContext.startActivity(intent);
                    }
                });
            }
        }

    }

}

/*
 * Binds the guest-review summary card for the "dianping" template. The header shows only the first
 * review in GuestBaseBean.data: its avatar, title, star score, formatted date and text. Below it
 * comes either one image or a three-column grid of that review's images. Views are set on both
 * branches because the holder is reused for other positions. The whole card and each grid cell
 * route to guestBaseBean.action. Each grid bind builds a new SummariceInfoRecyclerItemAdapter and
 * stores it in the field, so the field holds the adapter of the most recent grid bind.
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
import com.quaneno.business.bean.GuestBaseBean;
import com.quaneno.business.ui.view.RatingBar;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.commonlib.view.CircleImageView;
import com.quaneno.project.bean.ImageBean;
import com.quaneno.project.manager.RouteManager;

public class SummariceGuestReviewsItemView implements MultiNestedItemViewDelegate<GuestBaseBean> {

    SummariceInfoRecyclerItemAdapter summariceInfoRecyclerItemAdapter;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.summarice_recycle_reviews_item;
    }


    @Override
    public boolean isForViewType(String template, int position) {
        return template.equals("dianping");
    }

    @Override
    public void onCreateViewHolder(Context context, View convertView) {

    }

    @Override
    public void onConverView(final Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final GuestBaseBean guestBaseBean, int position) {
        // When data is null or empty, the header fields are cleared so the reused holder shows
        // nothing stale.
        if (guestBaseBean.data != null && guestBaseBean.data.size() > 0) {
            // Concatenating with "" turns a null sources into the text "null" instead of throwing.
            holder.setText(R.id.tv_laiyuan, "" + guestBaseBean.sources);//来自
            CircleImageView iv_chat_img = holder.getView(R.id.iv_chat_img);
            ImageUtil.showRoundImage((Activity) mContext, R.drawable.head, guestBaseBean.data.get(0).avatar, iv_chat_img);
            holder.setText(R.id.tv_title, "" + guestBaseBean.data.get(0).title);
            RatingBar rb_bar = holder.getView(R.id.rb_bar);
            rb_bar.setStar(Float.valueOf(guestBaseBean.data.get(0).score));
            // The rating bar is made non-clickable on both branches, so a reused holder never
            // leaves it interactive.
            rb_bar.setClickable(false);
            holder.setText(R.id.tv_time, "" + DateFormatUtil.formatDate(guestBaseBean.data.get(0).founded_time));
            holder.setText(R.id.tv_answer, "" + guestBaseBean.data.get(0).content);
        } else {
            holder.setText(R.id.tv_laiyuan, "");
            CircleImageView iv_chat_img = holder.getView(R.id.iv_chat_img);
            // The default head drawable replaces any avatar left from an earlier bind.
            iv_chat_img.setImageResource(R.drawable.head);
            holder.setText(R.id.tv_title, "");
            RatingBar rb_bar = holder.getView(R.id.rb_bar);
            rb_bar.setStar(0f);
            rb_bar.setClickable(false);
            holder.setText(R.id.tv_time, "");
            holder.setText(R.id.tv_answer, "");
        }
        holder.setText(R.id.tv_bottom_info, "查看全部点评");
        TextView tv_answer = holder.getView(R.id.tv_answer);
        TextView tv_zhankai = holder.getView(R.id.tv_zhankai);
        // Answer text is capped at three lines and the expand toggle stays hidden, so this card
        // never offers expansion.
        tv_answer.setMaxLines(3);
        tv_zhankai.setVisibility(View.GONE);
        RecyclerView rv_recycle_guest_reviews = holder.getView(R.id.rv_recycle_guest_reviews);
        ImageView iv_single_img = holder.getView(R.id.iv_single_img);
        // Exactly one image shows the single image view; any other count, including no review at
        // all, shows the grid. A null image list on the first review also shows the grid.
        if (guestBaseBean.data != null && guestBaseBean.data.size() > 0&&guestBaseBean.data.get(0).data != null&&guestBaseBean.data.get(0).data.size()==1) {
            iv_single_img.setVisibility(View.VISIBLE);
            rv_recycle_guest_reviews.setVisibility(View.GONE);
            ImageUtil.showImageWithCorner((Activity) mContext, guestBaseBean.data.get(0).data.get(0).img, R.drawable.iv_placeholder_default, iv_single_img);
        } else {
            iv_single_img.setVisibility(View.GONE);
            rv_recycle_guest_reviews.setVisibility(View.VISIBLE);
            // Three columns match the cap of three images passed on below, so the preview fills at
            // most one row.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
            rv_recycle_guest_reviews.setLayoutManager(linearLayoutManager);
            summariceInfoRecyclerItemAdapter = new SummariceInfoRecyclerItemAdapter(mContext);
            rv_recycle_guest_reviews.setAdapter(summariceInfoRecyclerItemAdapter);
            // When data is null or empty, or the first review has no images, upDataList is skipped
            // and no list is handed to the fresh adapter.
            if (summariceInfoRecyclerItemAdapter != null && guestBaseBean.data != null && guestBaseBean.data.size() > 0&&guestBaseBean.data.get(0).data != null&&guestBaseBean.data.get(0).data.size()>0) {
                // Only the first three images are shown. When there are more, count gets the full
                // size first: 7 images give count 7 and a list of images 0 to 2.
                if (guestBaseBean.data.get(0).data.size() > 3) {
                    summariceInfoRecyclerItemAdapter.count = guestBaseBean.data.get(0).data.size();
                    summariceInfoRecyclerItemAdapter.upDataList(guestBaseBean.data.get(0).data.subList(0, 3));
                } else {
                    summariceInfoRecyclerItemAdapter.upDataList(guestBaseBean.data.get(0).data);
                }
            }
            // Any image tap goes to the same review action as the card, not to an image viewer.
            summariceInfoRecyclerItemAdapter.setOnItemClickListener(new OnItemClickListener<ImageBean>() {
                @Override
                public void onItemClick(ViewHolder holder, ImageBean imageBean, int position) {
                    RouteManager.route(guestBaseBean.action);
                }
            });
        }
        // This listener is set on the whole row outside both branches, so the card routes to
        // guestBaseBean.action even when there are no reviews.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteManager.route(guestBaseBean.action);
            }
        });
    }


}

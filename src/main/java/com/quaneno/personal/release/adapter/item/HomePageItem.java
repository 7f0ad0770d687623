/*
 * Fills a row whose template is "UserNews" from a UserNewsItemBean. It sets an image layout, the
 * title, the view and comment counts and a video marker. The bean's showDate flag decides whether
 * the row opens with a date view, and the adapter position then chooses which divider line shows.
 * A dated row at position 0 shows no divider, any other dated row shows the large one, and an
 * undated row shows the small one.
 */
package com.quaneno.personal.release.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.personal.R;
import com.quaneno.personal.release.bean.UserNewsItemBean;
import com.quaneno.project.view.DynamicDateView;
import com.quaneno.project.view.DynamicImageLayout;

public class HomePageItem implements MultiItemViewDelegate<UserNewsItemBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.personal_item_homepage;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "UserNews".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final UserNewsItemBean pItemBean, int position) {
        final DynamicImageLayout imageLayout = (DynamicImageLayout) holder.getView(R.id.dil_img);

        imageLayout.setData(pItemBean.getTop_img());
        holder.setText(R.id.tv_title, pItemBean.getTitle());
        TextView mWatch = (TextView) holder.getView(R.id.tv_watch);
        // The watch and comment strings are format templates that take the count as a string
        // argument. For example, a view_num of 12 is passed as "12".
        mWatch.setText(String.format(mContext.getResources().getString(R.string.watch), String.valueOf(pItemBean.getView_num())));
        View mSmallLine = holder.getView(R.id.v_s_line);
        View mLargeLine = holder.getView(R.id.v_l_line);
        TextView mComment = (TextView) holder.getView(R.id.tv_comment);
        DynamicDateView dateView = (DynamicDateView) holder.getView(R.id.ll_datetime);
        ImageView mImageVideoIcon = (ImageView) holder.getView(R.id.tv_video_time);
        // The video icon depends only on whether a duration string is present. Both states are set
        // because recycled views keep their old visibility.
        if (TextUtils.isEmpty(pItemBean.getDuration())) {
            mImageVideoIcon.setVisibility(View.GONE);
        } else {
            mImageVideoIcon.setVisibility(View.VISIBLE);
        }
        mComment.setText(String.format(mContext.getResources().getString(R.string.comment), String.valueOf(pItemBean.getComment_num())));
        if (pItemBean.isShowDate()) {
            dateView.setVisibility(View.VISIBLE);
            dateView.setDate(pItemBean.getUdatetime());
            // Position 0 gets no divider above its date, so the list does not start with a line.
            // Later dated rows get the large divider to separate them from the row above.
            if (position != 0) {
                mSmallLine.setVisibility(View.GONE);
                mLargeLine.setVisibility(View.VISIBLE);
            } else {
                mSmallLine.setVisibility(View.GONE);
                mLargeLine.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE, unlike GONE, keeps the date view's space in the layout for rows without a
            // date.
            dateView.setVisibility(View.INVISIBLE);
            mSmallLine.setVisibility(View.VISIBLE);
            mLargeLine.setVisibility(View.GONE);
        }
    }
}

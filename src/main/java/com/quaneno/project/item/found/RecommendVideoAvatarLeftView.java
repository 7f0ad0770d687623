/*
 * Binds rows with the template "VideoAvatarLeft": a video entry with a comment count, a time, a
 * title and an optional owner. Unlike the article views, it sets these text fields itself instead
 * of calling recommendConvert. It then hands the video part to videoConvert, together with the
 * adapter and position. Last, it attaches a row click listener that routes the bean's action.
 */
package com.quaneno.project.item.found;

import android.content.Context;
import android.view.View;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.RecommendVideoAvatarLeftBean;
import com.quaneno.project.helper.AdapterConvertHelper;
import com.quaneno.project.manager.RouteManager;

public class RecommendVideoAvatarLeftView implements MultiItemViewDelegate<RecommendVideoAvatarLeftBean> {

    /**
     * Set at construction, false by default, and it decides whether setTextHtml treats the title
     * as HTML.
     */
    private boolean useHtml;

    public RecommendVideoAvatarLeftView(boolean useHtml) {
        this.useHtml = useHtml;
    }

    public RecommendVideoAvatarLeftView() {
        this(false);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_recommend_video_avatar_left_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // Exact, case-sensitive template match, and null returns false.
        return "VideoAvatarLeft".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, RecommendVideoAvatarLeftBean recommendVideoAvatarLeftBean, int position) {
        // String concatenation appends the fixed suffix to the count, so a count of 12 shows
        // "12评论"; a null value from getComment() would print as "null评论".
        holder.setText(R.id.tv_comment, recommendVideoAvatarLeftBean.getComment() + "评论");
        // The creation time is formatted first and then shown with setTextAuto rather than plain
        // setText.
        holder.setTextAuto(R.id.tv_time, DateFormatUtil.normalFormat(recommendVideoAvatarLeftBean.getCreateTime()));
        holder.setTextHtml(R.id.tv_title, recommendVideoAvatarLeftBean.getTitle(), useHtml);
        // Without an owner, the avatar and tag are hidden instead of being filled from
        // getBelong().
        if (recommendVideoAvatarLeftBean.getBelong() != null) {
            AdapterConvertHelper.setAvatarAuto(mContext, R.drawable.iv_avatar_conner_8, recommendVideoAvatarLeftBean.getBelong().getImgX(), holder);
            holder.setTextAuto(R.id.tv_tag, recommendVideoAvatarLeftBean.getBelong().getTitleX());
        } else {
            holder.setVisible(R.id.iv_avatar, false);
            holder.setVisible(R.id.tv_tag, false);
        }
        AdapterConvertHelper.videoConvert(mContext, adapter, holder, recommendVideoAvatarLeftBean, position);
        // The listener is set after videoConvert, and setOnClickListener replaces any previous
        // listener on the row view, so a tap on the row always routes this bean's action.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.route(recommendVideoAvatarLeftBean.getAction());
            }
        });
    }
}

/*
 * Binds rows with the template "VideoAvatarAround" to an evenly spaced video layout. onConverView
 * runs videoConvert first, then sets the comment count, view count and title. It loads a circular
 * owner avatar and name, using the default avatar and a null name when there is no owner. Finally,
 * it makes a tap anywhere on the row route the bean's action.
 */
package com.quaneno.project.item.found;

import android.content.Context;
import android.view.View;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.VideoAvatarAverageBean;
import com.quaneno.project.helper.AdapterConvertHelper;
import com.quaneno.project.manager.RouteManager;

public class VideoAvatarAverageView implements MultiItemViewDelegate<VideoAvatarAverageBean> {

    /**
     * Fixed per instance, false by default, and it controls whether setTextHtml renders the title
     * as HTML.
     */
    private boolean useHtml;

    public VideoAvatarAverageView(boolean useHtml) {
        this.useHtml = useHtml;
    }

    public VideoAvatarAverageView() {
        this(false);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_video_avatar_average_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // The matched string is "VideoAvatarAround", so rows must carry exactly that template to
        // reach this delegate; null gives false.
        return "VideoAvatarAround".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final VideoAvatarAverageBean videoAvatarAverageBean, int position) {
        AdapterConvertHelper.videoConvert(mContext, adapter, holder, videoAvatarAverageBean, position);
        // The suffix is added by string concatenation, so a count of 5 shows "5评论".
        holder.setText(R.id.tv_comment, videoAvatarAverageBean.getComment() + "评论");
        // Unlike the comment count, the views value is passed on as is, with no suffix added.
        holder.setText(R.id.tv_see, videoAvatarAverageBean.getViews());
        holder.setTextHtml(R.id.tv_title, videoAvatarAverageBean.getTitle(), useHtml);
        if (videoAvatarAverageBean.getBelong() != null) {
            ImageUtil.showImageWithCircleImageWithContext(mContext, R.drawable.ic_avatar, videoAvatarAverageBean.getBelong().getImgX(), holder.getView(R.id.iv_avatar));
            holder.setTextAuto(R.id.tv_name, videoAvatarAverageBean.getBelong().getTitleX());
        } else {
            // Passing null instead of hiding the views clears any recycled avatar and name,
            // leaving the ic_avatar fallback shown.
            ImageUtil.showImageWithCircleImageWithContext(mContext, R.drawable.ic_avatar, null, holder.getView(R.id.iv_avatar));
            holder.setTextAuto(R.id.tv_name, null);
        }
        // Set last, so this listener replaces any click listener that videoConvert might have put
        // on the row view; the captured bean is the final parameter of this bind.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.route(videoAvatarAverageBean.getAction());
            }
        });
    }
}

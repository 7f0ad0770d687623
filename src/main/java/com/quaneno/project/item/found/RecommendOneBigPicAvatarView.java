/*
 * Binds rows with the template "OneBigPicAvatar": a big picture plus an optional author avatar and
 * tag. onConverView fills the shared recommend fields, loads the big image, and then branches on
 * getBelong(). When the bean has an owner, its image and title fill the avatar and tag views. With
 * no owner, both views are hidden.
 */
package com.quaneno.project.item.found;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.OneBigPicAvatarBean;
import com.quaneno.project.helper.AdapterConvertHelper;

public class RecommendOneBigPicAvatarView implements MultiItemViewDelegate<OneBigPicAvatarBean> {
    /**
     * Chosen at construction, false by default, and passed to recommendConvert on every bind.
     */
    private boolean useHtml;

    public RecommendOneBigPicAvatarView(boolean useHtml) {
        this.useHtml = useHtml;
    }

    public RecommendOneBigPicAvatarView() {
        this(false);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_recommend_one_big_pic_avatar_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // Exact, case-sensitive match, and a null template gives false.
        return "OneBigPicAvatar".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, OneBigPicAvatarBean articleOneBigPicBean, int position) {
        AdapterConvertHelper.recommendConvert(mContext, holder, articleOneBigPicBean, useHtml);
        ImageUtil.showImageWithCorner(mContext, articleOneBigPicBean.getBigImg(), R.drawable.iv_placeholder_default, holder.getView(R.id.iv_ad));
        // Both the avatar and the tag come from the same getBelong() object, so the null check
        // here covers both calls inside this branch.
        if (articleOneBigPicBean.getBelong() != null) {
            AdapterConvertHelper.setAvatarAuto(mContext, R.drawable.iv_avatar_conner_8, articleOneBigPicBean.getBelong().getImgX(), holder);
            holder.setTextAuto(R.id.tv_tag, articleOneBigPicBean.getBelong().getTitleX());
        } else {
            // The views are hidden in this branch only; the branch above does not call setVisible
            // to show them again.
            holder.setVisible(R.id.iv_avatar, false);
            holder.setVisible(R.id.tv_tag, false);
        }
    }
}

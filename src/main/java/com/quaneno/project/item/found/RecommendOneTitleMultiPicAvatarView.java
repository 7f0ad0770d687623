/*
 * Binds rows with the template "MultiPicAvatar" to a layout with several images plus an owner
 * avatar and tag. The shared recommend fields go through recommendConvert, and the image list goes
 * through multiImageConvert. The owner block then either fills or hides the avatar and the tag.
 * The bean's fields are the only data read, and the order of the helper calls is the order in
 * which views are written.
 */
package com.quaneno.project.item.found;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.RecommendOneTitleMultiPicAvatarBean;
import com.quaneno.project.helper.AdapterConvertHelper;

public class RecommendOneTitleMultiPicAvatarView implements MultiItemViewDelegate<RecommendOneTitleMultiPicAvatarBean> {

    /**
     * Fixed per instance, false unless the boolean constructor is used, and only forwarded to
     * recommendConvert.
     */
    private boolean useHtml;

    public RecommendOneTitleMultiPicAvatarView(boolean useHtml) {
        this.useHtml = useHtml;
    }

    public RecommendOneTitleMultiPicAvatarView() {
        this(false);
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_recommend_consult_three_pic_avatar_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // Matches only the exact string "MultiPicAvatar", and a null template returns false.
        return "MultiPicAvatar".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, RecommendOneTitleMultiPicAvatarBean recommendOneTitleMultiPicAvatarBean, int position) {
        AdapterConvertHelper.recommendConvert(mContext, holder, recommendOneTitleMultiPicAvatarBean, useHtml);
        // The raw list from getImages() is passed on without a null or size check here; how many
        // images fill the layout is up to multiImageConvert.
        AdapterConvertHelper.multiImageConvert(mContext, holder, recommendOneTitleMultiPicAvatarBean.getImages());
        // Without an owner, both iv_avatar and tag are hidden; with one, the avatar falls back to
        // the rounded placeholder given here.
        if (recommendOneTitleMultiPicAvatarBean.getBelong() != null) {
            AdapterConvertHelper.setAvatarAuto(mContext, R.drawable.iv_avatar_conner_8, recommendOneTitleMultiPicAvatarBean.getBelong().getImgX(), holder);
            holder.setTextAuto(R.id.tv_tag, recommendOneTitleMultiPicAvatarBean.getBelong().getTitleX());
        } else {
            holder.setVisible(R.id.iv_avatar, false);
            holder.setVisible(R.id.tv_tag, false);
        }
    }

}

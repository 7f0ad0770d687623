/*
 * Binds rows with the template "MultiPic" to the multi-image layout without an avatar. It differs
 * from the avatar variant only in skipping the owner block. The shared fields come from
 * recommendConvert and the images from multiImageConvert.
 */
package com.quaneno.project.item.found;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.RecommendOneTitleMultiPicBean;
import com.quaneno.project.helper.AdapterConvertHelper;

public class RecommendOneTitleMultiPicView implements MultiItemViewDelegate<RecommendOneTitleMultiPicBean> {

    /**
     * Stored once, false by default, and used only as the flag for recommendConvert.
     */
    private boolean useHtml;

    public RecommendOneTitleMultiPicView(boolean useHtml) {
        this.useHtml = useHtml;
    }

    public RecommendOneTitleMultiPicView() {
        this(false);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_recommend_consult_three_pic_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // A null template yields false, and the match is exact and case-sensitive.
        return "MultiPic".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, RecommendOneTitleMultiPicBean recommendOneTitleMultiPicBean, int position) {
        AdapterConvertHelper.recommendConvert(mContext, holder, recommendOneTitleMultiPicBean, useHtml);
        // The image list goes to the helper unchecked, so null or empty lists are left to
        // multiImageConvert.
        AdapterConvertHelper.multiImageConvert(mContext, holder, recommendOneTitleMultiPicBean.getImages());
    }

}

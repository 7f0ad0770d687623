/*
 * Binds rows whose template is "ArticleOneSmallPic" to a one-small-picture layout. After the
 * shared recommend fields are filled through AdapterConvertHelper, only the first entry of the
 * bean's image list is shown in iv_ad. A null or empty list leaves that view untouched.
 */
package com.quaneno.project.item.found;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.RecommendArticleOneSmallPicBean;
import com.quaneno.project.helper.AdapterConvertHelper;

import java.util.List;

public class RecommendArticleOneSmallPicView implements MultiItemViewDelegate<RecommendArticleOneSmallPicBean> {


    /**
     * Set once by a constructor and defaults to false; it only decides the flag handed to
     * recommendConvert.
     */
    private boolean useHtml;

    public RecommendArticleOneSmallPicView(boolean useHtml) {
        this.useHtml = useHtml;
    }

    public RecommendArticleOneSmallPicView() {
        this(false);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_recommend_consult_one_small_pic_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // A null template compares as false, so no row without a template is matched by this
        // delegate.
        return "ArticleOneSmallPic".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, RecommendArticleOneSmallPicBean recommendArticleOneSmallPicBean, int position) {
        AdapterConvertHelper.recommendConvert(mContext, holder, recommendArticleOneSmallPicBean, useHtml);
        List<String> list = recommendArticleOneSmallPicBean.getImages();
        // Guards both a missing list and an empty one, so get(0) cannot throw; images ["a", "b"]
        // load only "a".
        if (list != null && list.size() > 0) {
            // With no image, nothing is written to iv_ad, so a recycled row keeps whatever image
            // it showed before.
            ImageUtil.showImageWithCorner(mContext, list.get(0), R.drawable.iv_placeholder_default, holder.getView(R.id.iv_ad));
        }
    }
}

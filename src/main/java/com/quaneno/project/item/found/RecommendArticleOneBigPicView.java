/*
 * Binds feed rows whose template is exactly "ArticleOneBigPic" to a single big-picture layout. The
 * adapter asks isForViewType to pick this delegate, inflates the layout id, then calls
 * onConverView. That method first fills the shared recommend fields through AdapterConvertHelper
 * and then loads the bean's big image into the iv_ad view.
 */
package com.quaneno.project.item.found;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.ArticleOneBigPicBean;
import com.quaneno.project.helper.AdapterConvertHelper;

public class RecommendArticleOneBigPicView implements MultiItemViewDelegate<ArticleOneBigPicBean> {

    /**
     * Fixed at construction, with false from the no-argument constructor, and passed on unchanged
     * to recommendConvert on every bind.
     */
    private boolean useHtml;

    public RecommendArticleOneBigPicView(boolean useHtml) {
        this.useHtml = useHtml;
    }

    public RecommendArticleOneBigPicView() {
        this(false);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_recommend_consult_subject_one_big_pic_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // The literal comes first in the comparison, so a null template returns false instead of
        // throwing, and the match is case-sensitive.
        return "ArticleOneBigPic".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, ArticleOneBigPicBean articleOneBigPicBean, int position) {
        AdapterConvertHelper.recommendConvert(mContext, holder, articleOneBigPicBean, useHtml);
        // Only the big image is loaded here, with rounded corners and the default placeholder;
        // every other field is left to recommendConvert on the line above.
        ImageUtil.showImageWithCorner(mContext, articleOneBigPicBean.getBigImg(),R.drawable.iv_placeholder_default, holder.getView(R.id.iv_ad));
    }
}

/*
 * Binds rows with the template "Video". It delegates all of its work to AdapterConvertHelper:
 * recommendConvert fills the shared fields, then videoConvert sets up the video part with the
 * adapter and position.
 */
package com.quaneno.project.item.found;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.RecommendVideoOneBean;
import com.quaneno.project.helper.AdapterConvertHelper;

public class RecommendVideoOneView implements MultiItemViewDelegate<RecommendVideoOneBean> {

    /**
     * Chosen once at construction, false from the no-argument constructor, and passed only to
     * recommendConvert.
     */
    private boolean useHtml;

    public RecommendVideoOneView() {
        this(false);
    }

    public RecommendVideoOneView(boolean useHtml) {
        this.useHtml = useHtml;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_recommend_video_one_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // Only the exact string "Video" matches, so other video templates such as
        // "VideoAvatarLeft" fall to their own delegates.
        return "Video".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, RecommendVideoOneBean recommendVideoOneBean, int position) {
        AdapterConvertHelper.recommendConvert(mContext, holder, recommendVideoOneBean, useHtml);
        // Runs after recommendConvert, so if both helpers write the same view, the value from
        // videoConvert is the one that remains.
        AdapterConvertHelper.videoConvert(mContext, adapter, holder, recommendVideoOneBean, position);
    }
}

/*
 * Binds "AttentionVideo" feed items. After the shared base binding it shows the video marker,
 * rewrites the views count and hands the video setup to AdapterConvertHelper.videoConvert.
 */
package com.quaneno.project.item.found;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.AttentionVideoBean;
import com.quaneno.project.helper.AdapterConvertHelper;

public class AttentionVideoView extends FoundAttentionBaseView<AttentionVideoBean> {
    public AttentionVideoView() {
        super();
    }

    public AttentionVideoView(boolean showTimeBar) {
        super(showTimeBar);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_attention_project_video_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "AttentionVideo".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder,
                             AttentionVideoBean mData, int position) {
        super.onConverView(mContext, adapter, holder, mData, position);
        holder.setVisible(R.id.iv_video, true);
        // Overwrites the base text: with 12 views the base writes "12人看过", which this turns into
        // "12", so this line must stay after super.
        holder.setText(R.id.tv_see, mData.getViews() + "");
        AdapterConvertHelper.videoConvert(mContext, adapter, holder, mData, position);
    }
}

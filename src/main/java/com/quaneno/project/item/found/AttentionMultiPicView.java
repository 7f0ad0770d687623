/*
 * Binds feed items whose template is "AttentionMultiPic". The base class fills the title,
 * counters, header, star and follow controls and the card click, and then the image list is handed
 * to AdapterConvertHelper.multiImageConvert. The layout and template are the same as the base
 * class defaults, restated here. The showTimeBar flag passes straight through to choose between
 * the time header and the author header.
 */
package com.quaneno.project.item.found;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.AttentionMultiPicBean;
import com.quaneno.project.helper.AdapterConvertHelper;

public class AttentionMultiPicView extends FoundAttentionBaseView<AttentionMultiPicBean> {
    public AttentionMultiPicView() {
        super();
    }

    public AttentionMultiPicView(boolean showTimeBar) {
        super(showTimeBar);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.discovery_attention_project_three_pic_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "AttentionMultiPic".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, AttentionMultiPicBean
            mData, int position) {
        super.onConverView(mContext, adapter, holder, mData, position);
        AdapterConvertHelper.multiImageConvert(mContext, holder, mData.getImages());
    }
}

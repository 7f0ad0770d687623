/*
 * Binds recommended accounts into list rows showing an avatar, a title, a line of text and a
 * follow button. A tap on the follow button goes to whatever getObject() returns, but only when
 * that object implements IAttentionAction. The follow action, holder and position are passed along
 * so that object can update the row. A tap anywhere else on the row routes to the item's own
 * action through RouteManager.
 */
package com.quaneno.project.adapter;

import android.content.Context;
import android.view.View;

import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.AttentionRecommendBean;
import com.quaneno.project.interfaces.IAttentionAction;
import com.quaneno.project.manager.RouteManager;

/**
 *
 * 个人专家关注页面
 */
public class AttentionRecommendItemAdapter extends CommonAdapter<AttentionRecommendBean.RecommendItemBean> {


    public AttentionRecommendItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_project_attention_item;
    }

    @Override
    protected void convert(final ViewHolder holder,  final AttentionRecommendBean.RecommendItemBean recommendBean, final int position) {
        ImageUtil.showImageWithCircleImageOrigin(mContext, R.drawable.iv_avatar_conner, recommendBean.getLogo(), holder.getView(R.id.iv_avatar),40);
        holder.setText(R.id.tv_title, recommendBean.getTitle());
        holder.setText(R.id.tv_sub_title, recommendBean.getContent());
        // Rows without a follow action get no click handler on the button and are drawn as not
        // followed.
        if (recommendBean.getFollow_action() != null) {
            holder.setOnClickListener(R.id.tv_attention, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getObject() != null && getObject() instanceof IAttentionAction) {
                        ((IAttentionAction) getObject()).onAttentionButtonClick(recommendBean.getFollow_action(), holder, position);
                    }
                }
            });
            // The selected state and the label are set in every branch because rows are recycled.
            // Skipping one branch would leave an earlier item's follow state showing.
            if (recommendBean.getFollow_action().isIs_follow()) {
                holder.getView(R.id.tv_attention).setSelected(true);
                holder.setText(R.id.tv_attention, mContext.getString(R.string.personal_attention_ok));
            } else {
                holder.getView(R.id.tv_attention).setSelected(false);
                holder.setText(R.id.tv_attention, mContext.getString(R.string.personal_no_attention));
            }
        } else {
            holder.getView(R.id.tv_attention).setSelected(false);
            holder.setText(R.id.tv_attention, mContext.getString(R.string.personal_no_attention));
        }

        // The listener is set on the whole row view, so taps outside the follow button route to
        // the item's action.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.route(recommendBean.getAction());
            }
        });
    }

}

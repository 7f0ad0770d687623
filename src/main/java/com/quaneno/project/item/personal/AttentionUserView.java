/*
 * Shows one followed-user row from an AttentionUserBean in a multi-type list adapter. The adapter
 * picks this delegate when the item template is "User". onConverView then fills in the nickname,
 * the signature and a circular avatar. A click anywhere on the row passes the bean's action string
 * to RouteManager.route.
 */
package com.quaneno.project.item.personal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.project.R;
import com.quaneno.project.bean.found.AttentionUserBean;
import com.quaneno.project.manager.RouteManager;

/**
 * <p>描述: 用户视图
 */

public class AttentionUserView implements MultiItemViewDelegate<AttentionUserBean> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.personal_attention_user;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // Calling equals on the constant means a null template returns false instead of throwing.
        return "User".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final AttentionUserBean pAttentionUserBean, int position) {
        // The nickname goes through setTextHtml, so markup in it is rendered, unlike the plain
        // signature below.
        holder.setTextHtml(R.id.tv_title, pAttentionUserBean.getNickname());
        holder.setText(R.id.tv_content, pAttentionUserBean.getSignature());
        ImageUtil.showImageWithCircleImageWithContext(mContext, R.drawable.ic_avatar, pAttentionUserBean.getAvatar(), (ImageView) (holder.getView(R.id.iv_chat_img)));

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.route(pAttentionUserBean.getAction());
            }
        });

    }
}

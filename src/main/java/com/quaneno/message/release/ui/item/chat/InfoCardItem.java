/*
 * Binds rows whose template is "project_info" into a project card. It fills the name, category,
 * investment, contact nickname, job and a round avatar from the bean, and tapping the whole row
 * passes the bean's action string to RouteManager. It implements the delegate directly rather than
 * extending BaseMessageItem, so it has no send state, resend button or self/opposite avatars.
 */
package com.quaneno.message.release.ui.item.chat;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.ProjectInfoBean;
import com.quaneno.project.manager.RouteManager;

public class InfoCardItem implements MultiItemViewDelegate<ProjectInfoBean> {

    /**
     * Compared with the template string in isForViewType; it must match the value carried by the
     * message data.
     */
    public static final String TPL = "project_info";

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_info_card;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return TPL.equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final ProjectInfoBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getProject_name());
        holder.setText(R.id.tv_type, bean.getProject_category());
        holder.setText(R.id.tv_money, bean.getInvestment());
        holder.setText(R.id.tv_people, bean.getNickname());
        holder.setText(R.id.tv_duty, bean.getJob());
        ImageView iv = (ImageView) holder.getView(R.id.civ_icon);
        // The cast requires an Activity context.
        ImageUtil.showRoundImage((Activity) mContext, R.drawable.ic_avatar, bean.getAvatar(), iv);
        // Set on the row's root view at every bind, so a recycled row routes with the bean it is
        // currently showing.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteManager.route(bean.getProject_action());
            }
        });
    }
}

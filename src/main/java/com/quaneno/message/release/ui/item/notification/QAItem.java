/*
 * Binds a question-and-answer notification row matched by the type string "ask". The bean's title
 * fills the project name, its question and answer fill their own fields, and tag, time and icon
 * image are added. A tap on the row routes the bean's action through RouteManager.
 */
package com.quaneno.message.release.ui.item.notification;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.QABean;
import com.quaneno.project.manager.RouteManager;

public class QAItem implements MultiItemViewDelegate<QABean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_notification_qa;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        return item.equals("ask");
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final QABean bean, int position) {
        // cdatetime must be numeric text; empty or other text makes parseLong throw.
        holder.setText(R.id.tv_time, DateFormatUtil.normalFormat(Long.parseLong(bean.getCdatetime())));
        holder.setText(R.id.tv_project_name, bean.getTitle());
        holder.setText(R.id.tv_question, bean.getQuestion());
        holder.setText(R.id.tv_mark, bean.getTag());
        // The answer, not the title, is what fills tv_title in this layout.
        holder.setText(R.id.tv_title, bean.getAnswer());
        // As in the other notification items, mContext must be an Activity for this cast to
        // succeed.
        holder.setImage((Activity) mContext, R.id.iv_icon, R.drawable.iv_placeholder_default, bean.getImg());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteManager.route(bean.getAction());
            }
        });
    }
}

/*
 * Binds a notification for a comment on the user's own comment, matched by "comment" or
 * "commentnologo". It shares the reply layout with ReplyCommentItem and fills the same fields, but
 * the lower line is plain text prefixed with "我的评论：" rather than a colored span. The action area
 * routes through RouteManager, and the reply button opens a CommentDialog whose text goes to a
 * listener of the shared OnReplyListener type.
 */
package com.quaneno.message.release.ui.item.notification;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.ReplyBean;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.view.CommentDialog;

public class ReplyItem implements MultiItemViewDelegate<ReplyBean> {
    /**
     * Set from outside through setOnReplyListener; it is checked for null only when a reply is
     * submitted, so an unset listener drops the text.
     */
    private ReplyCommentItem.OnReplyListener listener;

    public void setOnReplyListener(ReplyCommentItem.OnReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_notification_reply;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        // equals is called on the argument, so a null type string throws rather than returning
        // false.
        return item.equals("comment") || item.equals("commentnologo");
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final ReplyBean bean, int position) {
        holder.setText(R.id.tv_time, DateFormatUtil.normalFormat(Long.parseLong(bean.getCdatetime())));
        holder.setText(R.id.tv_mark, bean.getTag());
        ImageView avatar = holder.getView(R.id.civ_icon);
        ImageUtil.showRoundImage((Activity) mContext, R.drawable.iv_placeholder_default, bean.getAvatar(), avatar);
        holder.setText(R.id.tv_name, bean.getNickname());
        holder.setText(R.id.tv_reply_content, bean.getReply_comment());
        // Visibility is set in both branches so a recycled row does not keep the previous row's
        // hidden or shown icon.
        if (TextUtils.isEmpty(bean.getImg())) {
            holder.setVisible(R.id.iv_icon, false);
        } else {
            holder.setVisible(R.id.iv_icon, true);
            holder.setImage((Activity) mContext, R.id.iv_icon, bean.getImg());
        }
        holder.setText(R.id.tv_project_name, bean.getTitle());
        // Unlike ReplyCommentItem, no to_nickname is read here, so these rows do not need that
        // field set.
        holder.setText(R.id.tv_reply, "我的评论：" + bean.getComment());
        holder.getView(R.id.cl_action_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteManager.route(bean.getAction());
            }
        });
        holder.getView(R.id.tv_reply_him).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On submit, this bean's comment_id and pid are sent with the typed text, the same
                // way as in ReplyCommentItem.
                new CommentDialog(mContext, "回复" + bean.getNickname(), "发送", 30, new CommentDialog.OnSubmitClickListener() {
                    @Override
                    public void onClick(String content) {
                        if (listener != null) listener.onReply(bean.getComment_id(), bean.getPid(), content);
                    }
                }).show();
            }
        });
    }
}

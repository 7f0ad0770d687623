/*
 * Binds a notification for a reply to a comment, matched by "commentreply" or
 * "commentreplynologo". It fills time, tag, round avatar, nickname, reply text, an optional icon
 * and the project title, and shows the replied-to line with the target nickname colored. Tapping
 * the action area routes the bean's action; tapping the reply button opens a CommentDialog whose
 * submitted text goes, with the comment id and pid, to the OnReplyListener set from outside.
 */
package com.quaneno.message.release.ui.item.notification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.ReplyBean;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.view.CommentDialog;

public class ReplyCommentItem implements MultiItemViewDelegate<ReplyBean> {

    /**
     * Optional receiver of submitted replies; it is read only when the dialog submits, so it may
     * be set after binding, and when it is null the typed text is dropped.
     */
    private OnReplyListener listener;

    public void setOnReplyListener(OnReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_notification_reply;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        return item.equals("commentreply") || item.equals("commentreplynologo");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final ReplyBean bean, int position) {
        holder.setText(R.id.tv_time, DateFormatUtil.normalFormat(Long.parseLong(bean.getCdatetime())));
        holder.setText(R.id.tv_mark, bean.getTag());
        ImageView avatar = holder.getView(R.id.civ_icon);
        ImageUtil.showRoundImage((Activity) mContext, R.drawable.iv_placeholder_default, bean.getAvatar(), avatar);
        holder.setText(R.id.tv_name, bean.getNickname());
        holder.setText(R.id.tv_reply_content, bean.getReply_comment());
        // Both branches set visibility because rows are recycled: a row without an image hides
        // iv_icon, and a row with one must show it again after an earlier row hid it.
        if (TextUtils.isEmpty(bean.getImg())) {
            holder.setVisible(R.id.iv_icon, false);
        } else {
            holder.setVisible(R.id.iv_icon, true);
            holder.setImage((Activity) mContext, R.id.iv_icon, bean.getImg());
        }
        holder.setText(R.id.tv_project_name, bean.getTitle());
        TextView tv = holder.getView(R.id.tv_reply);
        // The text is "回复" + to_nickname + "：" + comment; the prefix is two characters, so the
        // span from 2 to length + 2 covers exactly the nickname. For to_nickname "Ann" and comment
        // "hi" the span runs from 2 to 5 over "Ann". getTo_nickname() must be non-null, or
        // length() throws NullPointerException.
        SpannableString spannableString = new SpannableString("回复" + bean.getTo_nickname() + "：" + bean.getComment());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0099EE"));
        spannableString.setSpan(colorSpan, 2, bean.getTo_nickname().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
        holder.getView(R.id.cl_action_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteManager.route(bean.getAction());
            }
        });
        holder.getView(R.id.tv_reply_him).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog title names the author of the comment being answered; 30 is passed
                // through to CommentDialog unchanged.
                new CommentDialog(mContext, "回复" + bean.getNickname(), "发送", 30, new CommentDialog.OnSubmitClickListener() {
                    @Override
                    public void onClick(String content) {
                        if (listener != null) listener.onReply(bean.getComment_id(), bean.getPid(), content);
                    }
                }).show();
            }
        });
    }

    /**
     * Callback for a reply typed in the dialog: it receives the bean's comment_id and pid and the
     * entered text; ReplyItem uses this same interface.
     */
    public interface OnReplyListener {
        void onReply(String comment_id, String pid, String content);
    }
}

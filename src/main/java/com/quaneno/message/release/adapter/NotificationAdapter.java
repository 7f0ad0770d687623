/*
 * Multi-type notification list adapter. init registers five item delegates under keys 0 to 4 and
 * makes the adapter the reply listener of both reply delegates. A reply made in either kind of row
 * therefore reaches onReply here and is passed on to the host's OnReplyListener.
 */
package com.quaneno.message.release.adapter;

import android.content.Context;

import com.quaneno.commonlib.base.adapter.ItemMatchManager;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegateManager;
import com.quaneno.message.release.ui.item.notification.ActiveItem;
import com.quaneno.message.release.ui.item.notification.NoticeItem;
import com.quaneno.message.release.ui.item.notification.QAItem;
import com.quaneno.message.release.ui.item.notification.ReplyCommentItem;
import com.quaneno.message.release.ui.item.notification.ReplyItem;

public class NotificationAdapter extends MultiItemViewAdapter implements ReplyCommentItem.OnReplyListener {

    private OnReplyListener listener;

    /**
     * Can be set after construction, because onReply checks it only when a reply arrives.
     */
    public void setOnReplyListener(OnReplyListener onReplyListener) {
        listener = onReplyListener;
    }

    public NotificationAdapter(Context context) {
        super(context);
        init();
    }

    @Override
    public ItemMatchManager initItemMatchManager(MultiItemViewDelegateManager manager) {
        return null;
    }

    protected void init() {

        ReplyItem replyItem = new ReplyItem();
        ReplyCommentItem replyCommentItem = new ReplyCommentItem();

        mItemDelegateManager.addDelegate(0, new QAItem());
        mItemDelegateManager.addDelegate(1, replyItem);
        mItemDelegateManager.addDelegate(2, new ActiveItem());
        mItemDelegateManager.addDelegate(3, new NoticeItem());
        mItemDelegateManager.addDelegate(4, replyCommentItem);

        replyItem.setOnReplyListener(this);
        replyCommentItem.setOnReplyListener(this);
    }

    @Override
    public void onReply(String commentId, String pid, String reply) {
        if (listener != null) {
            listener.onReply(commentId, pid, reply);
        }
    }

    public interface OnReplyListener {
        void onReply(String commentId, String pid, String reply);
    }
}

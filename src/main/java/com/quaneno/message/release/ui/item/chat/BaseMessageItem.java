/*
 * Shared base for chat message rows: it fills in the two round avatars when the row's layout has
 * them, and switches between a progress spinner and a resend button according to the bean's send
 * state. Subclasses call super.onConverView first and then bind their own views on the same
 * holder. A resend tap puts the row back into the sending look and hands the bean to the listener
 * set through setOnResendListener. With no listener set, the tap does nothing.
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
import com.quaneno.message.release.bean.MessageBean;
import com.quaneno.message.release.ui.activity.ChatActivity;

/**
 * 这是一个封装消息发送失败按钮的类
 */

public abstract class BaseMessageItem<T extends MessageBean> implements MultiItemViewDelegate<T> {
    /**
     * Null until setOnResendListener is called. The click handler reads this field when tapped,
     * not when bound, so a listener set after binding still applies to rows already on screen.
     */
    private ResendListener<T> listener;

    public void setOnResendListener(ResendListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onConverView(Context mContext, final MultiItemViewAdapter adapter,
                             final ViewHolder holder, final T bean, final int position) {

        // getView returns null when the layout has no such avatar, so one base class serves
        // layouts with either, both or neither. The cast means mContext must be an Activity.
        ImageView selfIcon = (ImageView) holder.getView(R.id.civ_self_icon);
        if (selfIcon != null) {
            ImageUtil.showRoundImage((Activity) mContext, R.drawable.ic_avatar, ChatActivity.SELF_ICON_URL, selfIcon);
        }
        ImageView oppositeIcon = (ImageView) holder.getView(R.id.civ_opposite_icon);
        if (oppositeIcon != null) {
            ImageUtil.showRoundImage((Activity) mContext, R.drawable.ic_avatar, ChatActivity.OPPOSITE_ICON_URL, oppositeIcon);
        }

        // A failed message hides the spinner and offers resend instead.
        if (bean.isSendFailed()) {
            holder.setVisible(R.id.progress, false);
            holder.setVisible(R.id.iv_resend, true);
            holder.setOnClickListener(R.id.iv_resend, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The row switches to the spinner before the callback. What shows next
                        // depends on the bean's state when the row is bound again.
                        holder.setVisible(R.id.progress, true);
                        holder.setVisible(R.id.iv_resend, false);
                        listener.onResend(bean);
                    }
                }
            });

        } else {
            // Spinner shows only while the send is still in flight: not failed and not finished.
            // Once finished, both the spinner and the resend button are hidden.
            holder.setVisible(R.id.progress, !bean.isSendFinished());
            holder.setVisible(R.id.iv_resend, false);
        }
    }

    /**
     * Implemented by whoever owns the adapter and can send the bean again.
     */
    public interface ResendListener<T> {
        void onResend(T bean);
    }

}

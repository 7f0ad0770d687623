/*
 * Binds an incoming request with agree and refuse buttons. The delegate itself is the click
 * listener for both buttons, and each button carries the request bean as its view tag, so one
 * shared onClick can tell which request was answered. The answer goes to the optional
 * OnItemClickListener; without one, taps are ignored.
 */
package com.quaneno.message.release.ui.item.chat;

import android.content.Context;
import android.view.View;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.RequestBean;

public class OppositeRequestItem extends BaseMessageItem<RequestBean> implements View.OnClickListener {

    public static final String TPL = "opposite_request";
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.message_item_request;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return TPL.equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final RequestBean requestBean, int position) {
        super.onConverView(mContext, adapter, holder, requestBean, position);

        View tv_refuse = holder.getView(R.id.tv_refuse);
        // The tag is replaced at every bind, so a recycled button reports the bean it currently
        // shows.
        tv_refuse.setTag(requestBean);
        tv_refuse.setOnClickListener(this);

        View tv_agree = holder.getView(R.id.tv_agree);
        tv_agree.setTag(requestBean);
        tv_agree.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. Views other than the two buttons are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_refuse) {
            if (listener != null) {
                listener.onRequestRefused((RequestBean) v.getTag());
            }
        } else if (id == R.id.tv_agree) {
            if (listener != null) {
                listener.onRequestAgreed((RequestBean) v.getTag());
            }
        }
    }


    public interface OnItemClickListener {
        void onRequestAgreed(RequestBean requestBean);

        void onRequestRefused(RequestBean requestBean);
    }
}

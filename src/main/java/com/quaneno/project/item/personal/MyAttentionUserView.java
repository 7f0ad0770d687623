/*
 * Shows one row of the user's own follow list from a MyAttentionUserBean, and is chosen when the
 * template is "UserFollow". onConverView fills in the nickname, the signature and a circular
 * avatar, then styles the follow button from the bean's isIs_follow flag: its selected state,
 * label and text color. Taps on the button are not handled here. They are passed, with the adapter
 * and the bound position, to the AttentionListener given to the constructor.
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
import com.quaneno.project.bean.found.MyAttentionUserBean;

/**
 * <p>
 * 描述: 用户视图
 */
public class MyAttentionUserView implements MultiItemViewDelegate<MyAttentionUserBean> {

    public interface AttentionListener {
        void onClick(MultiItemViewAdapter adapter, MyAttentionUserBean pAttentionUserBean, int position);
    }

    /**
     * May be null, in which case button taps do nothing.
     */
    AttentionListener listener;

    public MyAttentionUserView(AttentionListener pListener) {
        listener = pListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.personal_myattention_user;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "UserFollow".equals(template);
    }

    @Override
    public void onConverView(Context mContext, final MultiItemViewAdapter adapter, ViewHolder holder, final MyAttentionUserBean pAttentionUserBean, final int position) {
        holder.setText(R.id.tv_title, pAttentionUserBean.getNickname());
        holder.setText(R.id.tv_content, pAttentionUserBean.getSignature());
        ImageUtil.showImageWithCircleImageWithContext(mContext, R.drawable.ic_avatar, pAttentionUserBean.getAvatar(), (ImageView) (holder.getView(R.id.iv_chat_img)));

        // The bean must carry a follow action object, because it is read here and again below
        // without a null check.
        holder.getView(R.id.tv_attention).setSelected(pAttentionUserBean.getFollow_action().isIs_follow());
        holder.setOnClickListener(R.id.tv_attention, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the value captured when this row was bound.
                    listener.onClick(adapter, pAttentionUserBean, position);
                }
            }
        });

        // A followed row shows the personal_attention_ok label in color_B1B2B3. An unfollowed row
        // shows the attention_button label in color_FFFFFF.
        if (pAttentionUserBean.getFollow_action().isIs_follow()) {
            holder.setText(R.id.tv_attention, mContext.getString(R.string.personal_attention_ok));
            holder.setTextColorRes(R.id.tv_attention, R.color.color_B1B2B3);
        } else {
            holder.setTextColorRes(R.id.tv_attention, R.color.color_FFFFFF);
            holder.setText(R.id.tv_attention, mContext.getString(R.string.attention_button));
        }


    }
}

/*
 * Binds MessageListBean conversation summaries to swipeable rows. convert fills the title, the
 * position and belong labels, the preview text, the unread badge, the blacklist icon, the date and
 * the avatar, then tags the row and its delete button with the bean and position. onClick reads
 * those tags back and sends a row tap to onItemClick and a delete tap to onItemDelete on the host
 * listener.
 */
package com.quaneno.message.release.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.MessageListBean;
import com.quaneno.message.release.view.SwipeMenuLayout;

public class MessageAdapter extends CommonAdapter<MessageListBean> implements View.OnClickListener {
    private OnItemListener listener;

    public void setOnItemListener(OnItemListener onItemListener){
        listener = onItemListener;
    }
    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_item_list;
    }

    @Override
    protected void convert(ViewHolder holder, MessageListBean bean, int position) {
        if (position == 1){
            holder.setVisible(R.id.line,false);
        }else {
            holder.setVisible(R.id.line,true);
        }
        holder.setText(R.id.tv_name,bean.getTitle());
        // An empty or null label is hidden rather than shown blank; TextUtils.isEmpty covers both
        // cases.
        if (TextUtils.isEmpty(bean.getPosition())){
            holder.setVisible(R.id.tv_position,false);
        }else {
            holder.setVisible(R.id.tv_position,true);
            holder.setText(R.id.tv_position,bean.getPosition());
        }
        if (TextUtils.isEmpty(bean.getBelong())){
            holder.setVisible(R.id.tv_belong,false);
        }else {
            holder.setVisible(R.id.tv_belong,true);
            holder.setText(R.id.tv_belong,bean.getBelong());
        }
        holder.setText(R.id.tv_comment,bean.getSubTitle());
        // The count must be null, empty or a decimal integer string; anything else makes
        // Integer.parseInt throw NumberFormatException. "0" hides the badge just as an empty count
        // does, while "3" shows 3 unless the chat is blacklisted.
        if (TextUtils.isEmpty(bean.getCount()) || Integer.parseInt(bean.getCount()) == 0){
            holder.setVisible(R.id.tv_count,false);
        }else {
            // A blacklisted chat shows the blacklist icon in place of the badge.
            if (bean.isInBlackList()){
                holder.setVisible(R.id.tv_count,false);
                holder.setVisible(R.id.iv_black_list,true);
            }else {
                holder.setVisible(R.id.tv_count,true);
                holder.setText(R.id.tv_count,bean.getCount());
                holder.setVisible(R.id.iv_black_list,false);
            }
        }
        // Sets the icon's final visibility for every row from isInBlackList alone. This also
        // covers the zero-count branch above, which does not touch the icon.
        if (bean.isInBlackList()){
            holder.setVisible(R.id.iv_black_list,true);
        }else {
            holder.setVisible(R.id.iv_black_list,false);
        }
        TextView date = (TextView) holder.getView(R.id.tv_date);
        // A time of 0 means there is no date. INVISIBLE keeps the space, so the row layout does
        // not shift.
        if (bean.getTime() == 0){
            date.setVisibility(View.INVISIBLE);
        }else {
            date.setVisibility(View.VISIBLE);
            date.setText(DateFormatUtil.normalFormat(bean.getTime()));
        }
        
        // The row's root view must be a SwipeMenuLayout or the cast fails. Swiping to reveal
        // delete is enabled only when the bean allows deletion.
        SwipeMenuLayout convertView = (SwipeMenuLayout) holder.getConvertView();
        convertView.setSwipeEnable(bean.isDeleteEnable());
        View layout = holder.getView(R.id.rl_layout);
        // Tags are reset on every bind because rows are recycled. Stale tags would report another
        // bean and position when clicked.
        layout.setTag(R.id.position,position);
        layout.setTag(R.id.entity,bean);
        layout.setOnClickListener(this);
        
        View view = holder.getView(R.id.btnDelete);
        view.setTag(R.id.entity,bean);
        view.setTag(R.id.position,position);
        view.setOnClickListener(this);
        
        ImageView iv = (ImageView) holder.getView(R.id.civ_head_icon);
        // With no avatar URL the row uses a local default image. Otherwise the round-image loader
        // needs mContext to be an Activity.
        if (TextUtils.isEmpty(bean.getAvatar())){
            iv.setImageResource(R.drawable.header_40);
        }else {
            ImageUtil.showRoundImage((Activity) mContext,R.drawable.iv_placeholder_default, bean.getAvatar(),iv);
        }

    }

    @Override
    public void onClick(View v) {
        // The row and the delete button share this listener, so the view id decides which callback
        // fires.
        int id = v.getId();
        if (id == R.id.rl_layout){
            if (listener != null){
                int position = (int) v.getTag(R.id.position);
                MessageListBean bean = (MessageListBean) v.getTag(R.id.entity);
                listener.onItemClick(bean,position);
            }
        }else if (id == R.id.btnDelete){
            if (listener != null){
                int position = (int) v.getTag(R.id.position);
                MessageListBean bean = (MessageListBean) v.getTag(R.id.entity);
                listener.onItemDelete(bean,position);
            }
        }
    }
    public interface OnItemListener{
        void onItemClick(MessageListBean bean,int position);
        void onItemDelete(MessageListBean bean,int position);
    }
}

/*
 * Binds rows whose template is "consultAtionDetails" as a comment entry: avatar, nickname, text,
 * formatted time, a nested vertical list of replies, and a "view all N replies" link. Taps on the
 * row, the link, the tv_huifuta view and any nested reply all go to the onItemClickListener
 * inherited from SummariceOnItemClickListener. Each of these taps passes the parent DataBean, so
 * the receiver gets the comment rather than an individual reply object.
 */
package com.quaneno.business.adapter.items;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaneno.business.R;
import com.quaneno.business.adapter.SumariceCommentListAdapter;
import com.quaneno.business.interfaces.IViewClickListener;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.OnItemClickListener;
import com.quaneno.commonlib.base.adapter.SummariceOnItemClickListener;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.bean.DataBean;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.commonlib.view.CircleImageView;

public class SummariceVideoMationItemView extends SummariceOnItemClickListener implements MultiNestedItemViewDelegate<DataBean> {
    /**
     * Stored by setiViewClickListener.
     */
    private IViewClickListener iViewClickListener;

    /**
     * Hands the listener to SummariceOnItemClickListener, which exposes it as the
     * onItemClickListener field that every click handler below reads.
     */
    public SummariceVideoMationItemView(OnItemClickListener onItemClickListener) {
        super(onItemClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.summarice_video_info_comment_item;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return template.equals("consultAtionDetails");
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final DataBean commentBean, final int position) {
        // Each bind creates a new layout manager and a new reply adapter, so the nested list of a
        // recycled row starts from scratch.
        RecyclerView rl_comment_list = (RecyclerView) holder.getView(R.id.rl_comment_list);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rl_comment_list.setLayoutManager(manager);

        final SumariceCommentListAdapter summariceCommentListAdapter = new SumariceCommentListAdapter(mContext);
        rl_comment_list.setAdapter(summariceCommentListAdapter);

        holder.setText(R.id.tv_name,""+commentBean.nickname);
        CircleImageView circleImageView = (CircleImageView) holder.getView(R.id.ci_user_icon);
        // Casts the context to Activity, so binding outside an Activity throws a
        // ClassCastException. iv_placeholder_default is passed as the placeholder resource.
        ImageUtil.showRoundImage((Activity) mContext, R.drawable.iv_placeholder_default,commentBean.avatar,circleImageView);

        // A null comment or nickname shows as "null" because of the "" prefix.
        holder.setText(R.id.tv_content,""+commentBean.comment);

        holder.setText(R.id.tv_time,DateFormatUtil.formatDate(commentBean.cdatetime));
        final TextView tv_unread_count = (TextView) holder.getView(R.id.tv_unread_count);
        // The guard checks both replay and reply_action before reading the total.
        // The link appears only for more than one reply, e.g. total 5 gives
        // "查看全部5条回复>".
        if (commentBean.replay!=null && commentBean.reply_action!=null && commentBean.reply_action.total>1) {
            holder.setVisible(R.id.tv_unread_count,true);
            holder.setText(R.id.tv_unread_count,"查看全部"+commentBean.reply_action.total+"条回复>");
        }else{
            holder.setVisible(R.id.tv_unread_count,false);
        }

        if (summariceCommentListAdapter!=null){
            // Only a non-empty replay list is pushed into the nested adapter. A missing or empty
            // list calls upDataList(null) instead.
            if (commentBean.replay!=null && commentBean.replay.size()>0){
                summariceCommentListAdapter.upDataList(commentBean.replay);
                // A tap on a nested reply reports the parent commentBean but the reply's index
                // inside the nested list. The inner position parameter shadows the row position.
                summariceCommentListAdapter.setOnItemClickListener(new com.quaneno.commonlib.interfaces.OnItemClickListener() {
                    @Override
                    public void onItemClick(com.quaneno.commonlib.base.adapter.ViewHolder viewHolder, Object o, int position) {
                        if (onItemClickListener!=null) {
                            onItemClickListener.onItemClick(viewHolder, commentBean,position);
                        }
                    }
                });

            }else{
                summariceCommentListAdapter.upDataList(null);
            }
        }

        // Tapping anywhere on the row reports the row's own position.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null) {
                    onItemClickListener.onItemClick(holder, commentBean,position);
                }
            }
        });
        // The link, the tv_huifuta view and the row all fire the same callback with the same
        // arguments. The receiver therefore cannot tell from the arguments which of them was
        // tapped.
        tv_unread_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null) {
                    onItemClickListener.onItemClick(holder, commentBean,position);
                }
            }
        });

        holder.setOnClickListener(R.id.tv_huifuta, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null) {
                    onItemClickListener.onItemClick(holder, commentBean,position);
                }
            }
        });
    }

    @Override
    public void onCreateViewHolder(Context context, View convertView) {

    }


    public void setiViewClickListener(IViewClickListener iViewClickListener) {
        this.iViewClickListener = iViewClickListener;
    }
}

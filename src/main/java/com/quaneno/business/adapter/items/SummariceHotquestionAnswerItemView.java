/*
 * Binds the hot Q&A summary card for the "ask_list" template. The title carries askBaseBean.total,
 * and only the first question and its answer are shown. With no questions the card switches to an
 * empty-state text and relabels the bottom link. Tapping the bottom link asks the hosting context,
 * if it implements OnTatchListener, to choose the "问答" section.
 */
package com.quaneno.business.adapter.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaneno.business.R;
import com.quaneno.business.bean.AskBaseBean;
import com.quaneno.business.interfaces.OnTatchListener;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.project.view.SpannalStringUtil;

public class SummariceHotquestionAnswerItemView implements MultiNestedItemViewDelegate<AskBaseBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.summarize_recycle_hotquest_answer_item;
    }


    @Override
    public boolean isForViewType(String template, int position) {
        return template.equals("ask_list");
    }

    @Override
    public void onCreateViewHolder(Context context, View convertView) {

    }


    @Override
    public void onConverView(final Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, AskBaseBean askBaseBean, int position) {
        holder.setText(R.id.tv_title, "热门问答（" + askBaseBean.total + "）");
        holder.setText(R.id.tv_bottom_info, "查看全部问答");
        holder.setVisible(R.id.tv_time, false);
        // A null data list is treated like an empty one.
        if (askBaseBean.data != null && askBaseBean.data.size() > 0) {
            holder.setVisible(R.id.tv_question, true);
            holder.setVisible(R.id.tv_answer, true);
            // These three views are made visible again because the empty branch hides them on a
            // reused holder.
            holder.setVisible(R.id.iv_icon, true);
            holder.setText(R.id.tv_question, "" + askBaseBean.data.get(0).question);//问题
            TextView tv_answer = holder.getView(R.id.tv_answer);
            holder.setText(R.id.tv_time, DateFormatUtil.normalFormat(askBaseBean.data.get(0).answer_datetime));//日期
            // The "答：" prefix is 2 characters, and diffStyle styles range 0 to 2. Answers that are
            // empty clear tv_answer.
            if (!TextUtils.isEmpty(askBaseBean.data.get(0).answer)) {
                SpannalStringUtil.diffStyle("答：" + askBaseBean.data.get(0).answer, 0, 2, tv_answer);//答
            } else {
                tv_answer.setText("");
            }
            final TextView tv_zhankai = holder.getView(R.id.tv_zhankai);
            tv_answer.setMaxLines(2);
            tv_zhankai.setVisibility(View.GONE);
            // tv_answer_kong is hidden here because the empty branch may have shown it on this
            // reused holder.
            holder.setVisible(R.id.tv_answer_kong, false);
        } else {
            // The link that reads "查看全部问答" otherwise becomes an invitation to ask. It still calls
            // chooseItem with the same section name.
            holder.setText(R.id.tv_bottom_info, "去提问");
            holder.setVisible(R.id.tv_question, false);
            holder.setText(R.id.tv_answer, "暂无问答");
            holder.setVisible(R.id.tv_answer, false);
            holder.setVisible(R.id.tv_answer_kong, true);
            holder.setText(R.id.tv_answer_kong, "暂时还没有人提问~");
            holder.setVisible(R.id.tv_zhankai, false);
            holder.setVisible(R.id.iv_icon, false);
        }
        holder.setOnClickListener(R.id.tv_bottom_info, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the context does not implement OnTatchListener, the tap does nothing.
                if (mContext instanceof OnTatchListener) {
                    OnTatchListener onTatchListener = (OnTatchListener) mContext;
                    if (onTatchListener != null) {
                        onTatchListener.chooseItem("问答");
                    }
                }
            }
        });
    }
}

/*
 * Renders "answer" rows with the question, a formatted answer time and a collapsible answer text.
 * Whether the answer is expanded is stored in the bean's isExpanded flag, not in the view, so a
 * reused view shows the right state. ExpandTextView callbacks show the separate expand label only
 * while the text is collapsed. Tapping either the label or the answer flips the flag and pushes
 * the new state into the view.
 */
package com.quaneno.business.adapter.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaneno.business.R;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.bean.AnswerBaseBean;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.project.view.ExpandTextView;

public class SummariceAnswerItemView implements MultiNestedItemViewDelegate<AnswerBaseBean.AnswerListBean.AnswerBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.business_item_questions;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        // The template must not be null, because equals is called on it.
        return template.equals("answer");
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final AnswerBaseBean.AnswerListBean.AnswerBean hotQuestBean, int position) {
        final ExpandTextView tv_answer = (ExpandTextView) holder.getView(R.id.tv_answer);
        final TextView tv_zhankai = (TextView) holder.getView(R.id.tv_zhankai);
        // Appending an empty string shows a null question as the word "null".
        holder.setText(R.id.tv_question,hotQuestBean.question+"");
        holder.setText(R.id.tv_time,"回答时间 " +DateFormatUtil.formatAnswerDate(hotQuestBean.answer_datetime));
        // The stored isExpanded is passed in with the text, so rebinding restores the previous
        // state. The label is hidden on onExpand and onLoss and shown on onCollapse.
        tv_answer.setText("答：" + hotQuestBean.answer, hotQuestBean.isExpanded, new ExpandTextView.Callback() {
            @Override
            public void onExpand() {
                tv_zhankai.setVisibility(View.GONE);
            }

            @Override
            public void onCollapse() {
                tv_zhankai.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoss() {
                tv_zhankai.setVisibility(View.GONE);
            }
        });

        tv_zhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean flag changes first and setChanged then applies it, so the view and the
                // stored state stay in step.
                hotQuestBean.isExpanded = !hotQuestBean.isExpanded;
                tv_answer.setChanged(hotQuestBean.isExpanded);
            }
        });
        tv_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same toggle as the label, so tapping the answer text also expands or
                // collapses it.
                hotQuestBean.isExpanded = !hotQuestBean.isExpanded;
                tv_answer.setChanged(hotQuestBean.isExpanded);
            }
        });
    }

    @Override
    public void onCreateViewHolder(Context context, View convertView) {

    }


}

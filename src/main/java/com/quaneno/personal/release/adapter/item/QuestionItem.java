/*
 * Fills a row whose template is "Question" with the project cover, project name, question, answer
 * and ask date, and adds two click handlers. The answer stays hidden unless the bean's show flag
 * is set. Tapping the answer label reveals the answer and writes the flag back to the bean, so a
 * rebound row stays open. Tapping the top area routes to the bean's action when the project is
 * online and shows a toast otherwise.
 */
package com.quaneno.personal.release.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.personal.R;
import com.quaneno.personal.release.bean.QuestionItemBean;
import com.quaneno.project.manager.RouteManager;

public class QuestionItem implements MultiItemViewDelegate<QuestionItemBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.common_item_ask_answer;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "Question".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, final QuestionItemBean pQuestiontemBean, int position ) {
        ImageUtil.showImageWithContext(mContext, R.drawable.iv_placeholder_default, pQuestiontemBean.getProject_cover_img(), holder.getView(R.id.iv_icon));
        holder.setText(R.id.tv_project, pQuestiontemBean.getProject_name());
        holder.setText(R.id.tv_question, pQuestiontemBean.getQuestion());
        holder.setText(R.id.tv_ask, pQuestiontemBean.getAnswer());
        holder.setText(R.id.tv_date, DateFormatUtil.formatYearMonthDay(pQuestiontemBean.getCdatetime()) + "提问");
        // The label and its colour come from the same inputs. With no answer, the label is the
        // "none" text in grey. An answer that is already shown is also grey, and only an answer
        // not yet shown gets the highlight colour.
        holder.setText(R.id.tv_watch_ask, TextUtils.isEmpty(pQuestiontemBean.getAnswer()) ? "暂无回答" : "查看回答");
        holder.setTextColorRes(R.id.tv_watch_ask, (TextUtils.isEmpty(pQuestiontemBean.getAnswer()) || pQuestiontemBean.isShow()) ? R.color.color_B1B2B3 : R.color.color_1AA7FF);
        holder.setVisible(R.id.tv_ask, pQuestiontemBean.isShow());
        // The handler captures this bean and holder. When no answer exists or it is already shown,
        // the tap does nothing. Otherwise it reveals the answer, greys the label and stores isShow
        // in the bean so that rebinding keeps the state.
        holder.setOnClickListener(R.id.tv_watch_ask, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(pQuestiontemBean.getAnswer()) && !pQuestiontemBean.isShow()) {
                    holder.setVisible(R.id.tv_ask, true);
                    holder.setTextColorRes(R.id.tv_watch_ask, R.color.color_B1B2B3);
                    pQuestiontemBean.setShow(true);
                }
            }
        });
        holder.setOnClickListener(R.id.cl_top, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pQuestiontemBean.isIs_online()) {
                    RouteManager.route(pQuestiontemBean.getAction());
                } else {
                    ToastUtil.showToast("项目已下线");
                }
            }
        });
    }
}

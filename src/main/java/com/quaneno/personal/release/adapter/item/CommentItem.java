/*
 * Fills a row whose template is "Comment", using the common_item_comment layout and a
 * CommentItemBean. It shows the cover image only when one exists, then the comment text, the title
 * and the formatted creation date.
 */
package com.quaneno.personal.release.adapter.item;

import android.content.Context;
import android.text.TextUtils;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiItemViewDelegate;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.personal.R;
import com.quaneno.personal.release.bean.CommentItemBean;

public class CommentItem implements MultiItemViewDelegate<CommentItemBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.common_item_comment;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return "Comment".equals(template);
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, CommentItemBean pItemBean, int position) {

        // A null or empty cover URL hides the cover view. The else branch shows it again because a
        // recycled holder may still have it hidden from an earlier row.
        if (TextUtils.isEmpty(pItemBean.getCover_img())) {
            holder.setVisible(R.id.iv_cover, false);
        } else {
            holder.setVisible(R.id.iv_cover, true);
            ImageUtil.showImageWithContext(mContext, R.drawable.iv_placeholder_default, pItemBean.getCover_img(), holder.getView(R.id.iv_cover));
        }
        // tv_question receives the comment text and tv_content receives the title.
        holder.setText(R.id.tv_question, pItemBean.getComment());
        holder.setText(R.id.tv_content, pItemBean.getTitle());
        holder.setText(R.id.tv_date, DateFormatUtil.formatDate(pItemBean.getCdatetime()));
    }
}

/*
 * Renders "childReply" rows as one HTML-formatted text block. The block holds the sender's
 * nickname, then "reply to" plus the target nickname when pid is positive, then the reply text.
 * The formatted creation date is added only when the adapter is in show-more mode. Every value
 * from the bean goes through htmlText before it is joined into the markup. Show-more mode also
 * sets a larger top margin and no line limit; otherwise the text is capped at three lines.
 */
package com.quaneno.business.adapter.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaneno.business.R;
import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.MultiNestedItemViewDelegate;
import com.quaneno.commonlib.base.adapter.OnItemClickListener;
import com.quaneno.commonlib.base.adapter.SummariceOnItemClickListener;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.bean.ReplyChildBean;
import com.quaneno.commonlib.util.DateFormatUtil;

public class SumariceCommentItemView extends SummariceOnItemClickListener implements MultiNestedItemViewDelegate<ReplyChildBean> {

    /**
     * The click listener is handed to the SummariceOnItemClickListener superclass; this class does
     * not use it directly.
     */
    public SumariceCommentItemView(OnItemClickListener onItemClickListener) {
        super(onItemClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sumarice_comment_itemview;
    }

    @Override
    public boolean isForViewType(String template, int position) {
        return template.equals("childReply");
    }

    @Override
    public void onConverView(Context mContext, MultiItemViewAdapter adapter, ViewHolder holder, ReplyChildBean replyChildBean, int position) {

        final TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        String textContent;
        // Values are escaped before they are placed in markup, so characters such as < or & in a
        // name show as text and are not parsed as tags.
        String fromNickname = htmlText(replyChildBean.from_nickname);
        String reply = htmlText(replyChildBean.reply);
            // A positive pid selects the two-name form, e.g. "A reply B ：text"; pid 0 or below
            // gives the one-name form "A ：text".
            if (replyChildBean.pid > 0) {
                String toNickname = htmlText(replyChildBean.to_nickname);
                // Show-more mode adds the formatted cdatetime after some spacing, in a smaller
                // font and in the same colour as the nicknames.
                if (adapter.isShowMore()) {
                    textContent = "<font color =\"#B1B2B3\">" + fromNickname + "</font>" +
                            "<font color =\"#000000\"> 回复 </font><font color =\"#B1B2B3\">" + toNickname
                            + "</font> ：<font color =\"#000000\">" + reply + "</font>" +
                            "<font style=\"font-size:10px\" color =\"#B1B2B3\">    &nbsp;&nbsp;&nbsp       " + htmlText(DateFormatUtil.formatDate(replyChildBean.cdatetime)) + "</font>";
                } else {
                    textContent = "<font color =\"#B1B2B3\">" + fromNickname + "</font>" +
                            "<font color =\"#000000\"> 回复 </font><font color =\"#B1B2B3\">" + toNickname
                            + "</font> ：<font color =\"#000000\">" + reply + "</font>";
                }


            } else {
                if (adapter.isShowMore()) {
                    textContent = "<font color =\"#B1B2B3\">" + fromNickname + "</font>" +
                            " ：<font color =\"#000000\">" + reply + "</font>" +
                            "<font style=\"font-size:10px\" color =\"#B1B2B3\">    &nbsp;&nbsp;&nbsp       " + htmlText(DateFormatUtil.formatDate(replyChildBean.cdatetime)) + "</font>";

                } else {
                    textContent = "<font color =\"#B1B2B3\">" + fromNickname + "</font>" +
                            " ：<font color =\"#000000\">" + reply + "</font>";
                }
            }

        // Both branches set the margin and line limit, so a reused view never keeps the other
        // mode's values. The cast requires tv_content to sit in a LinearLayout.
        if (adapter.isShowMore()) {
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) tv_content.getLayoutParams();
            layoutParams.topMargin= (int) mContext.getResources().getDimension(R.dimen.dp_16);
            tv_content.setLayoutParams(layoutParams);
            tv_content.setMaxLines(Integer.MAX_VALUE);

        } else {
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) tv_content.getLayoutParams();
            layoutParams.topMargin= (int) mContext.getResources().getDimension(R.dimen.dp_5);
            tv_content.setLayoutParams(layoutParams);
            // Outside show-more mode, long replies stop after three lines.
            tv_content.setMaxLines(3);
        }
        holder.setTextHtml(R.id.tv_content, textContent);
    }

    @Override
    public void onCreateViewHolder(Context context, View convertView) {

    }

    /**
     * String.valueOf turns null into the text "null" before encoding, so a missing field appears
     * as that word and never throws.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}

/*
 * Binds one reply in a comment thread: the sender's nickname, the reply text and, only when the
 * reply names a target, a reply label plus the target's nickname. All four views are looked up
 * from the holder on every bind.
 */
package com.quaneno.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaneno.business.R;
import com.quaneno.commonlib.base.adapter.CommonAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.bean.ReplyChildBean;

/**
 * 回复列表
 */

public class SummariceCommentListAdapter extends CommonAdapter<ReplyChildBean> {

    public SummariceCommentListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.summarice_comment_list_item;
    }

    @Override
    protected void convert(ViewHolder holder, ReplyChildBean commentItemBean, int position) {
        // commentItemBean must be non-null, because every field read below goes through it.
        TextView tv_title_name = (TextView) holder.getView(R.id.tv_title_name);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        TextView tv_huifu = (TextView) holder.getView(R.id.tv_huifu);
        TextView tv_toname = (TextView) holder.getView(R.id.tv_toname);

        // A null or empty field clears the text, so a reused row does not keep the name or reply
        // it had before.
        if (!TextUtils.isEmpty(commentItemBean.from_nickname))
            tv_title_name.setText(commentItemBean.from_nickname);
        else
            tv_title_name.setText("");
        // The label and the target name switch together. With no target they become GONE, not
        // INVISIBLE, so they take no space in the row. The old target name stays in the hidden
        // view, but it is written over before the view is shown again.
        if (!TextUtils.isEmpty(commentItemBean.to_nickname)) {
            tv_huifu.setVisibility(View.VISIBLE);
            tv_toname.setVisibility(View.VISIBLE);
            tv_toname.setText(commentItemBean.to_nickname);
        } else {
            tv_huifu.setVisibility(View.GONE);
            tv_toname.setVisibility(View.GONE);
        }
        // Example: with from_nickname set and both to_nickname and reply empty, the row shows the
        // name, hides the label and target, and sets the content to empty text.
        if (!TextUtils.isEmpty(commentItemBean.reply))
            tv_content.setText(commentItemBean.reply);
        else
            tv_content.setText("");
    }
}

/*
 * Implements the base dialog as a title-and-subtitle confirmation at 80% of screen width, with the
 * cancel and confirm views serving as the left and right buttons.
 */
package com.quaneno.project.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.quaneno.project.R;

public class CommonDialog extends BaseNormalDialog {

    private TextView tvSubTitle;
    private TextView tvTitle;
    private TextView cancelBtn;
    private TextView btnOk;
    private String title; // 主标题
    private String subTitle; // 副标题

    public CommonDialog(@NonNull Context mContext) {
        this(mContext, null, null);
    }

    /**
     * A null or empty title or subtitle leaves the layout's own text in place, and so does the
     * theme constructor, which sets neither.
     */
    public CommonDialog(@NonNull Context mContext, String title, String subTitle) {
        super(mContext);
        this.title = title;
        this.subTitle = subTitle;
    }

    public CommonDialog(@NonNull Context mContext, int themeResId) {
        super(mContext, themeResId);
    }


    @Override
    protected float getScreenWidthProportion() {
        return 0.8f;
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setText(subTitle);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.dialog_common;
    }

    /**
     * This runs before initData and initListener, so the text views and both buttons exist when
     * those methods use them and when the base onClick compares the clicked view with getLeftBtn
     * and getRightBtn.
     */
    @Override
    protected void initView() {
        tvSubTitle = (TextView) mRootView.findViewById(R.id.tv_sub_title);
        tvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        cancelBtn = (TextView) mRootView.findViewById(R.id.tv_cancel);
        btnOk = (TextView) mRootView.findViewById(R.id.tv_confirm);
    }

    /**
     * Binds the same two views that the default implementation would bind through getLeftBtn and
     * getRightBtn.
     */
    @Override
    protected void initListener() {
        btnOk = (TextView) mRootView.findViewById(R.id.tv_confirm);
        btnOk.setOnClickListener(this);
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public TextView getSubTitleView() {
        return tvSubTitle;
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    @Override
    public TextView getLeftBtn() {
        return cancelBtn;
    }

    @Override
    public TextView getRightBtn() {
        return btnOk;
    }
}

/*
 * A fixed "complete" footer for a refresh list. It inflates the shared footer layout, puts the
 * app's completion string in its label, and ignores every pull and animation callback, so the text
 * never follows gestures. It implements both the bottom-view and the header-view interfaces, and
 * getView and getRootView return the same inflated view. Callers can only restyle or replace the
 * label, hide the view, or toggle whether it is clickable.
 */
package com.quaneno.project.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.interfaces.IRefreshListBottomView;
import com.quaneno.project.R;

public class CompleteFooterView implements IRefreshListBottomView, IHeaderView {
    private Context context;
    private View rootView;
    private TextView refreshTextView;

    public CompleteFooterView(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        // The view starts unclickable; setRootViewClickable is the only way to change that.
        rootView = View.inflate(context, R.layout.footer_view, null);
        rootView.setClickable(false);
        // The label id comes from the refresh library's resources, so footer_view must contain a
        // view with that id.
        refreshTextView = rootView.findViewById(com.lcodecore.tkrefreshlayout.R.id.tv);
        refreshTextView.setText(CommonApplication.getInstance().getString(R.string.app_bottom_complete));
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {


    }

    @Override
    public void onPullReleasing(float v, float maxHeadHeight, float animatingHeight) {

    }

    @Override
    public void startAnim(float maxHeadHeight, float animatingHeight) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void reset() {

    }

    public TextView getRefreshTextView() {
        return refreshTextView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {

    }

    /**
     * 更新布局的显示状态
     *
     * @param pIsStopLoadMore 是否停止加载更多
     */
    public void setRootViewGone(boolean pIsStopLoadMore) {
        // Passing false leaves visibility as it is, and nothing here makes a hidden footer visible
        // again.
        if (pIsStopLoadMore)
            rootView.setVisibility(View.GONE);
    }

    @Override
    public void setRootViewClickable(boolean pEnableClick) {
        if (rootView != null)
            rootView.setClickable(pEnableClick);
    }

    /**
     * 设置Load More文字
     *
     * @param pLoadMoreText
     */
    public void setLoadMoreText(String pLoadMoreText) {
        refreshTextView.setText(pLoadMoreText);
    }

    public void setTextColor(@ColorInt int pColor) {
        refreshTextView.setTextColor(pColor);
    }
}

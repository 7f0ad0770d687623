/*
 * A pull-up footer for a refresh list whose label follows the gesture. Pulling shows the pull
 * hint, and passing the threshold shows the release hint. Loading shows the loading text, and
 * reset returns to the pull hint. The view is inflated once in the constructor, and getView and
 * getRootView both return it.
 */
package com.quaneno.project.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.TextView;

import com.quaneno.commonlib.interfaces.IRefreshListBottomView;
import com.quaneno.project.R;

public class FooterView implements IRefreshListBottomView {
    private Context context;
    private View rootView;
    /**
     * The three hint strings are fixed here; from outside only the label's colour can be changed.
     */
    private String pullDownStr = "上拉加载更多";
    private String releaseRefreshStr = "松开立即加载";
    private String refreshingStr = "正在加载更多";

    public FooterView(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        rootView = View.inflate(context, R.layout.footer_view, null);
        // Starts unclickable until setRootViewClickable changes it.
        rootView.setClickable(false);
        refreshTextView = rootView.findViewById(com.lcodecore.tkrefreshlayout.R.id.tv);
    }

    private TextView refreshTextView;

    public void setTextColor(@ColorInt int pColor) {
        refreshTextView.setTextColor(pColor);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        // Below 1 the pull hint is shown, and above 1 the release hint. At exactly 1 the text
        // stays as it was.
        if (fraction < 1f) {
            refreshTextView.setText(pullDownStr);
        }
        if (fraction > 1f) {
            refreshTextView.setText(releaseRefreshStr);
        }
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // Releasing below the threshold restores the pull hint. At or above it the label keeps the
        // release text until startAnim swaps in the loading text.
        if (fraction < 1f) {
            refreshTextView.setText(pullDownStr);
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        refreshTextView.setText(refreshingStr);
    }

    @Override
    public void reset() {
        refreshTextView.setText(pullDownStr);
    }

    @Override
    public TextView getRefreshTextView() {
        return refreshTextView;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void setRootViewClickable(boolean pEnableClick){
        if (rootView!=null)
            rootView.setClickable(pEnableClick);
    }
}

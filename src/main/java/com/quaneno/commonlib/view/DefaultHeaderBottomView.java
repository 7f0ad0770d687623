/*
 * Header view for the pull-to-refresh layout, showing a status text and two Lottie animations.
 * While the user pulls, the first animation is scrubbed to the pull fraction and the text switches
 * between pull and release prompts. startAnim hides that animation and plays the second one during
 * the refresh, and reset brings the first back and restarts it. The layout drives these callbacks;
 * the view holds no refresh state beyond which animation is visible.
 */
package com.quaneno.commonlib.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.quaneno.commonlib.R;

/**
 * 下拉刷新或上拉加载的View
 *
 **/
public class DefaultHeaderBottomView implements IHeaderView {

    private Context context;
    private View rootView;
    private TextView refreshTextView;

    private String pullDownStr;
    private String releaseRefreshStr;
    private String refreshing;

    /**
     * lavLoadingView1 follows the pull progress; lavLoadingView2 plays while refreshing.
     */
    private LottieAnimationView lavLoadingView1;
    private LottieAnimationView lavLoadingView2;

    public DefaultHeaderBottomView(Context context) {
        this.context = context;
        pullDownStr = context.getString(R.string.pull_to_refresh);
        releaseRefreshStr = context.getString(R.string.release_to_refresh);
        refreshing = context.getString(R.string.refreshing);
        init();
    }

    private void init() {
        rootView = View.inflate(context, R.layout.base_refresh_view, null);
        // The text view id comes from the refresh library's R, so the base_refresh_view layout
        // must use that id.
        refreshTextView = rootView.findViewById(com.lcodecore.tkrefreshlayout.R.id.tv);
        lavLoadingView1 = rootView.findViewById(R.id.lav_loading1);
        lavLoadingView2 = rootView.findViewById(R.id.lav_loading2);
    }


    public void setTextColor(@ColorInt int color) {
        refreshTextView.setTextColor(color);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // At a fraction of exactly 1 neither branch runs and the previous text stays.
        if (fraction < 1f) {
            refreshTextView.setText(pullDownStr);
        }
        if (fraction > 1f) {
            refreshTextView.setText(releaseRefreshStr);
        }
        setRefreshArrowImg(fraction);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        if (fraction < 1f) {
            refreshTextView.setText(pullDownStr);
            setRefreshArrowImg(fraction);
            // A hidden first animation means startAnim swapped them, so it is shown again and the
            // refreshing animation stopped.
            if (lavLoadingView1.getVisibility() == View.GONE) {
                lavLoadingView1.setVisibility(View.VISIBLE);
                lavLoadingView2.setVisibility(View.GONE);
                lavLoadingView2.cancelAnimation();

            }

        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        refreshTextView.setText(refreshing);

        lavLoadingView1.setVisibility(View.GONE);
        lavLoadingView1.cancelAnimation();

        lavLoadingView2.setVisibility(View.VISIBLE);
        lavLoadingView2.playAnimation();
    }

    @Override
    public void onFinish(OnAnimEndListener onAnimEndListener) {
        // Calls back at once, so the header closes with no finishing animation.
        onAnimEndListener.onAnimEnd();
    }

    @Override
    public void reset() {

        lavLoadingView1.setVisibility(View.VISIBLE);
        lavLoadingView1.playAnimation();

        lavLoadingView2.setVisibility(View.GONE);
        lavLoadingView2.cancelAnimation();


        refreshTextView.setText(pullDownStr);
    }


    private void setRefreshArrowImg(float fraction) {
        fraction = fraction / 1f;


        // Progress is capped at 1 and the animation paused, so the frame tracks the finger instead
        // of playing on its own.
        lavLoadingView1.setProgress(fraction >= 1.0f ? 1 : fraction);
        lavLoadingView1.pauseAnimation();
    }
}

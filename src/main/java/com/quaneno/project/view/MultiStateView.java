/*
 * A FrameLayout that inflates one child layout and switches it between a loading state (a Lottie
 * animation), an error state and an empty state, each of the last two showing an icon and a
 * description, plus an optional guide text. Construction reads custom attributes for the icons and
 * descriptions, falling back to defaults, then starts the loading animation. Tapping the container
 * asks the listener to retry. The container is disabled while loading and after a retry tap, and
 * is enabled again when an error or empty state is shown. Child views are looked up once and then
 * cached.
 */
package com.quaneno.project.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quaneno.project.R;

public class MultiStateView extends FrameLayout implements View.OnClickListener {

    private TextView mGuide;
    private TextView mDescription;
    private ImageView mIcon;
    private LottieAnimationView mAnimationView;
    private View root;

    private OnRetryClickListener mListener;
    /**
     * -1 marks the id as unset; init always replaces it with the attribute or a default drawable,
     * and the show methods only apply ids greater than 0.
     */
    private int emptyImageResourceId = -1;
    private int errorImageResourceId = -1;
    private String errorDescription = null;
    private String emptyDescription = null;
    /**
     * Checked only for retry taps in onClick; guide taps ignore it.
     */
    private boolean clickEnable = true;

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mListener = listener;
    }

    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
    }

    public MultiStateView(@NonNull Context context) {
        super(context);

        init(context, null);
    }

    public MultiStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public MultiStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * All three constructors end here, so every instance has the inflated content, the listeners
     * and a running loading animation.
     */
    private void init(Context context, AttributeSet attrs) {
        // Inflating with this view as parent but without attaching resolves the layout's root
        // params against this FrameLayout; addView then attaches the content explicitly.
        View content = LayoutInflater.from(context).inflate(R.layout.multi_state_view, this, false);
        addView(content);

        // Defaults are loaded first so that a missing or empty attribute string leaves them in
        // place.
        errorDescription = content.getResources().getString(R.string.default_error_description);
        emptyDescription = content.getResources().getString(R.string.default_empty_description);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        // getResourceId returns the given drawable when the attribute is absent, so the ids are
        // normally positive.
        emptyImageResourceId = typedArray.getResourceId(R.styleable.MultiStateView_empty_image_src, R.drawable.meiyouwz);
        errorImageResourceId = typedArray.getResourceId(R.styleable.MultiStateView_error_image_src, R.drawable.shuaxin);

        String tempErrorDescription = typedArray.getString(R.styleable.MultiStateView_error_description);
        if (!TextUtils.isEmpty(tempErrorDescription)) {
            errorDescription = tempErrorDescription;
        }

        String tempEmptyDescription = typedArray.getString(R.styleable.MultiStateView_empty_description);
        if (!TextUtils.isEmpty(tempEmptyDescription)) {
            emptyDescription = tempEmptyDescription;
        }

        // The TypedArray must not be read after recycle, so every attribute is read above.
        typedArray.recycle();

        // Must run after addView, because findViewById searches the inflated content; root is
        // assigned here and the show methods dereference it.
        initListener();

        startLoading();
    }

    private void initListener() {
        getGuide().setOnClickListener(this);
        root = findViewById(R.id.ll_layout);
        root.setOnClickListener(this);
    }

    /**
     * Only shows and plays the animation; unlike showLoadingView it leaves the icon, description,
     * guide and the container's enabled state as they are.
     */
    public void startLoading() {
        LottieAnimationView animationView = getAnimationView();
        if (animationView.getVisibility() == GONE) {
            animationView.setVisibility(VISIBLE);
        }
        animationView.playAnimation();
    }

    public void hideIconAndDesc() {
        getIcon().setVisibility(GONE);
        getDescription().setVisibility(GONE);
    }

    private void hideLoadingView() {
        root.setEnabled(true);
        getAnimationView().setVisibility(View.GONE);
        getAnimationView().cancelAnimation();
    }

    /**
     * Disabling the container stops repeated retry taps while loading is in progress.
     */
    public void showLoadingView() {
        root.setEnabled(false);
        getAnimationView().setVisibility(View.VISIBLE);
        getAnimationView().playAnimation();
        hideIconAndDesc();
        getGuide().setVisibility(View.GONE);
    }


    private void showStateView() {
        getIcon().setVisibility(VISIBLE);
        getDescription().setVisibility(VISIBLE);
    }

    /**
     * The guide stays visible through later showErrorView or showEmptyView calls, because only
     * showLoadingView hides it.
     */
    public void showGuide() {
        showEmptyView();
        getGuide().setVisibility(View.VISIBLE);
    }


    /**
     * Each getter caches its lookup, so findViewById runs at most once per child while it returns
     * non-null.
     */
    private ImageView getIcon() {
        if (mIcon == null) {
            mIcon = (ImageView) findViewById(R.id.iv_icon);
        }

        return mIcon;
    }

    private LottieAnimationView getAnimationView() {
        if (mAnimationView == null) {
            mAnimationView = (LottieAnimationView) findViewById(R.id.la_loading);
        }

        return mAnimationView;
    }

    private TextView getDescription() {
        if (mDescription == null) {
            mDescription = (TextView) findViewById(R.id.tv_description);
        }

        return mDescription;
    }

    private TextView getGuide() {
        if (mGuide == null) {
            mGuide = (TextView) findViewById(R.id.tv_guide);
        }

        return mGuide;
    }


    public void showErrorView() {
        root.setEnabled(true);
        setVisibility(View.VISIBLE);

        hideLoadingView();
        showStateView();

        // Skips the -1 sentinel, so the icon keeps its previous image when no id was set.
        if (errorImageResourceId > 0) {
            getIcon().setImageResource(errorImageResourceId);
        }

        getDescription().setText(errorDescription);
    }

    public void showEmptyView() {
        root.setEnabled(true);
        setVisibility(View.VISIBLE);

        hideLoadingView();
        showStateView();

        if (emptyImageResourceId > 0) {
            getIcon().setImageResource(emptyImageResourceId);
        }

        getDescription().setText(emptyDescription);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the container and the guide, so the clicked view's id chooses
        // the action.
        if (v.getId() == R.id.ll_layout) {
            // 重试期间禁止再次点击，直到下一次显示状态视图
            if (clickEnable && mListener != null) {
                root.setEnabled(false);
                mListener.onRetryClick();
            }
        } else if (v.getId() == R.id.tv_guide) {

            // Guide taps reach the listener whether or not clickEnable is set or the container is
            // enabled.
            if (mListener != null) {
                mListener.onGuideClick();
            }
        }
    }

    /**
     * Implementations must handle both callbacks: retry from the container, guide from the guide
     * text.
     */
    public interface OnRetryClickListener {

        void onRetryClick();

        void onGuideClick();
    }
}

/*
 * Base fragment that carries out the loading, empty, error and guide states the same way as
 * BaseProjectActivity. It finds the first MultiStateView under mRootView, caches it, and forwards
 * retry and guide taps to overridable hooks. Unlike the activity, the cached view is cleared
 * whenever the fragment's view is created again.
 */
package com.quaneno.project.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaneno.commonlib.base.BaseFragment;
import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.project.view.MultiStateView;

public abstract class BaseProjectFragment<P extends BasePresenter> extends BaseFragment<P> {
    /**
     * Cached lookup result. Because it is protected, subclasses can read it, though it stays null
     * until a state method runs.
     */
    protected MultiStateView mMultiStateView;

    @Override
    public void showErrorView() {
        getMultiStateView().showErrorView();
    }

    @Override
    public void showEmptyView() {
        getMultiStateView().showEmptyView();
    }

    @Override
    public void showEmptyViewEnable(boolean click) {
        getMultiStateView().setClickEnable(click);
        showEmptyView();
    }

    @Override
    public void showErrorViewEnable(boolean click) {
        getMultiStateView().setClickEnable(click);
        showErrorView();
    }

    @Override
    public void showGuideView() {
        getMultiStateView().showGuide();
    }

    @Override
    public void showLoadingView() {
        getMultiStateView().setVisibility(View.VISIBLE);
        getMultiStateView().showLoadingView();
    }

    @Override
    public void onRetry() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cleared before a new root view is inflated. Otherwise state calls after the view is
        // recreated would act on the old view.
        mMultiStateView =null;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onGuideClick() {
    }

    @Override
    public void hideLoadingView() {
        getMultiStateView().setVisibility(View.GONE);
    }
    private MultiStateView getMultiStateView() {
        if (mMultiStateView == null) {
            // Searches depth first from mRootView, which BaseFragment provides. A missing view
            // throws just below.
            mMultiStateView = findMultiStateView(mRootView);

            if (mMultiStateView == null) {
                throw new RuntimeException("MultiStateView not found");
            }
            mMultiStateView.setOnRetryClickListener(new MultiStateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    // The view is put into loading before onRetry runs, so the subclass only has
                    // to reload its data.
                    mMultiStateView.hideIconAndDesc();
                    mMultiStateView.startLoading();
                    onRetry();
                }

                @Override
                public void onGuideClick() {
                    // Qualified with the fragment so the call does not land back on this
                    // listener's own onGuideClick.
                    BaseProjectFragment.this.onGuideClick();
                }
            });
        }
        return mMultiStateView;
    }

    /**
     * Recursively find the MultiStateView in the child view method.
     * <p/>
     * Note that the first one will be found depth first.
     *
     * @param view the host find the child view.
     * @return
     */
    private MultiStateView findMultiStateView(View view) {
        // Same search as in BaseProjectActivity: direct children are checked first, then each
        // ViewGroup child's subtree in index order.
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            if (view instanceof MultiStateView) {
                return (MultiStateView) view;
            }
            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                if (child instanceof ViewGroup) {
                    if (child instanceof MultiStateView) {
                        return (MultiStateView) child;
                    } else {
                        MultiStateView result = findMultiStateView(child);
                        if (result != null) return result;
                    }
                }
            }
        }
        return null;
    }
}

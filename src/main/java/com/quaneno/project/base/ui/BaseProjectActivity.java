/*
 * Base activity that carries out the loading, empty, error and guide states by driving a
 * MultiStateView found under the root view. That view is looked up once and cached, and its retry
 * and guide taps are forwarded to the overridable onRetry and onGuideClick hooks. A single
 * reusable dialog reports an expired login, and a flag keeps it from being shown twice. On start,
 * resume and pause the activity reports to the Umeng push and analytics agents, and each resume
 * clears this app's notifications.
 */
package com.quaneno.project.base.ui;

import android.app.Dialog;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.base.BaseActivity;
import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.base.view.IBaseDialog;
import com.quaneno.project.R;
import com.quaneno.project.dialog.NormalDialog;
import com.quaneno.project.dialog.ProgressDialog;
import com.quaneno.project.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseProjectActivity<P extends BasePresenter> extends BaseActivity<P> {
    /**
     * Stays null until a state method first needs it. Once the lookup succeeds the view is kept
     * for the activity's lifetime.
     */
    private MultiStateView mMultiStateView;
    private NormalDialog normalDialog;  //登录过期 dialog
    /**
     * Set when the dialog is shown and cleared only by its two buttons. Repeated expiry reports
     * while it is open do nothing.
     */
    private boolean isShowLoginExpireDialog; // 是否正在显示登录过期Dialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //统计app启动数据
        PushAgent.getInstance(this).onAppStart();
    }


    @Override
    public void hideLoadingView() {
        // Hides the whole MultiStateView rather than switching its state, so the content
        // underneath shows. showLoadingView makes it visible again.
        getMultiStateView().setVisibility(View.GONE);
    }

    // 点击读取重试
    @Override
    public void onRetry() {
    }

    // 点击引导页
    @Override
    public void onGuideClick() {
    }

    @Override
    public void showGuideView() {
        getMultiStateView().showGuide();
    }

    @Override
    public void showErrorView() {
        getMultiStateView().showErrorView();
    }

    @Override
    public void showEmptyView() {
        getMultiStateView().showEmptyView();
    }

    @Override
    public void showLoadingView() {
        // Visibility is restored first because hideLoadingView leaves the view GONE.
        getMultiStateView().setVisibility(View.VISIBLE);
        getMultiStateView().showLoadingView();
    }

    @Override
    public void showEmptyViewEnable(boolean click) {
        // Clickability is set before the state is shown, so the shown state behaves as requested.
        getMultiStateView().setClickEnable(click);
        showEmptyView();
    }

    @Override
    public void showErrorViewEnable(boolean click) {
        getMultiStateView().setClickEnable(click);
        showErrorView();
    }

    @Override
    protected IBaseDialog initDialog() {
        return new ProgressDialog(this, true);
    }

    /**
     * Lazily finds the MultiStateView under the root view and wires its retry and guide clicks.
     *
     * @return The first MultiStateView found depth first.
     */
    private MultiStateView getMultiStateView() {
        if (mMultiStateView == null) {
            // mRootView comes from BaseActivity. The search runs again on each call until a view
            // is found.
            mMultiStateView = findMultiStateView(mRootView);

            if (mMultiStateView == null) {
                // Fails at once if the layout has no MultiStateView. Any subclass that calls these
                // state methods needs one in its layout.
                throw new RuntimeException("MultiStateView not found");
            }
            mMultiStateView.setOnRetryClickListener(new MultiStateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    // Icon and text are hidden and the loading animation starts before the
                    // subclass reloads in onRetry, so the reload runs with loading shown.
                    mMultiStateView.hideIconAndDesc();
                    mMultiStateView.startLoading();
                    onRetry();
                }

                @Override
                public void onGuideClick() {
                    // The call is qualified with the activity. An unqualified onGuideClick() here
                    // would call this listener's own method again.
                    BaseProjectActivity.this.onGuideClick();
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
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            // Only ViewGroups are examined, so the root itself can match, and a MultiStateView can
            // be found only because it is a ViewGroup.
            if (view instanceof MultiStateView) {
                return (MultiStateView) view;
            }
            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                // Children are visited in index order, and each subtree is searched fully before
                // the next sibling. The first match ends the search.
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

    /**
     * Walks up the parents of the view to the content FrameLayout,
     * or the outermost FrameLayout if there is none.
     *
     * @param view The view to start from.
     * @return The found FrameLayout, or null.
     */
    public static ViewGroup findDecorView(View view) {
        ViewGroup decorView = null;
        do {
            // Each FrameLayout met while climbing replaces the last candidate, so without a
            // content view the outermost one wins. For example, a view inside FrameLayout A inside
            // FrameLayout B returns B.
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    decorView = (ViewGroup) view;
                    break;
                }
                decorView = (ViewGroup) view;
            }
            // The walk ends when a parent is not a View, as at the top of a window. A null start
            // view returns null after one pass.
            view = view != null ? (view.getParent() instanceof View ? (View) view.getParent() : null) : null;
        } while (view != null);
        return decorView;
    }

    @Override
    public void showLoginExpireDialog(final int code) {
        if (!isShowLoginExpireDialog) {
            // The dialog and its listeners are built once and reused for each later expiry.
            if (normalDialog == null) {
                normalDialog = NormalDialog.newInstance(getString(R.string.token_expire_title));
                normalDialog.setOnConfirmClickListener(new NormalDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(Dialog dialog) {
                        // Both buttons dismiss the dialog and clear the flag, so a later expiry
                        // can show it again.
                        normalDialog.dismiss();
                        isShowLoginExpireDialog = false;

                        // Confirming opens the quick-login route with token_efficacy set to true.
                        ARouter.getInstance().build("/personal/quickLogin").withBoolean("token_efficacy", true).navigation();
                    }
                });
                normalDialog.setCancleClickListener(new NormalDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick(Dialog dialog) {
                        normalDialog.dismiss();
                        isShowLoginExpireDialog = false;

                    }
                });
            }
            normalDialog.show(getSupportFragmentManager());
            isShowLoginExpireDialog = true;
            // With back-cancel and outside touches disabled, the flag can only be cleared through
            // the two buttons.
            normalDialog.setCancelable(false);
            normalDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //清除所有通知栏消息
        clearNotification();
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计时长
        MobclickAgent.onPause(this);
    }

    /**
     * 清除所有通知栏消息
     */
    private void clearNotification() {
        // Uses the application context. cancelAll removes every notification this app has posted,
        // and the null check covers the service lookup failing.
        NotificationManager notifyManager = (NotificationManager) CommonApplication.getInstance().getSystemService(CommonApplication.getInstance().NOTIFICATION_SERVICE);
        if (notifyManager != null) {
            notifyManager.cancelAll();
        }
    }

}

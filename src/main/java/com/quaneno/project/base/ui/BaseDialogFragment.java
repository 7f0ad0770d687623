/*
 * Builds the dialog itself in onCreateDialog: a titleless Dialog over the inflated layout, after
 * which the presenter is attached and the subclass hooks run. onStart sizes the window each time
 * the dialog starts, using the gravity and width share that subclasses may override. The fragment
 * also serves as the presenter's view: it shows a shared progress dialog and ties Rx streams to
 * fragment events. The presenter is detached in onDestroy.
 */
package com.quaneno.project.base.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.View;

import com.quaneno.commonlib.base.view.IBaseDialog;
import com.quaneno.commonlib.util.ScreenUtil;
import com.quaneno.project.base.presenter.BaseDialogPresenter;
import com.quaneno.project.dialog.ProgressDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

/**
 * DialogFragment基类：子类提供布局和Presenter，按 initView → initListener → init 的顺序初始化，
 * 窗口的位置和宽度（占屏幕宽度的比例）在显示时设置。
 */
public abstract class BaseDialogFragment<P extends BaseDialogPresenter> extends RxDialogFragment implements IBaseDialogFragment {

    protected View mRootView;
    protected Dialog mDialog;
    protected P mPresenter;
    private IBaseDialog mLoadingDialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new Dialog(getActivity());
        // The window feature has to be requested before setContentView, or Android throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root's own layout size is dropped; the window size
        // comes from onStart instead.
        mRootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        mDialog.setContentView(mRootView);
        if (mDialog.getWindow() != null) {
            // 透明背景
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Attached before initView so the hooks below can already use mPresenter; a null presenter
        // is allowed and simply skipped.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView();
        initListener();
        init();
        return mDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = getGravity();
            // The width is a share of the screen, for example 1080 px × 0.9 = 972 px, while the
            // height wraps the content.
            layoutParams.width = (int) (ScreenUtil.getScreenWidth() * getScreenWidthProportion());
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Zero decor padding makes the window width match the content edge to edge.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract P initPresenter();

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initListener() {
    }

    protected abstract void init();

    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * 对话框宽度占屏幕宽度的比例
     */
    protected float getScreenWidthProportion() {
        return 0.9f;
    }

    public void show(FragmentManager manager) {
        // The tag is the class's simple name, so each dialog class shows under its own tag.
        show(manager, getClass().getSimpleName());
    }

    @Override
    public boolean isDialogShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void hideDialog() {
        // Allows dismissing after state has been saved instead of throwing.
        dismissAllowingStateLoss();
    }

    @Override
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            // Built once on first use and reused; the showing check keeps repeated calls from
            // stacking.
            mLoadingDialog = new ProgressDialog(getActivity(), true);
        }
        if (!mLoadingDialog.isDialogShowing()) {
            mLoadingDialog.showDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isDialogShowing()) {
            mLoadingDialog.hideDialog();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindFragmentDestroy() {
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    @Override
    public <T> LifecycleTransformer<T> bindFragmentLife(@NonNull FragmentEvent lifeEvt) {
        return bindUntilEvent(lifeEvt);
    }
}

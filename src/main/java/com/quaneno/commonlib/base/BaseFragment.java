/*
 * Base fragment that inflates its layout from the subclass id, keeps the host activity as context,
 * attaches the presenter and runs the view, business and listener hooks before returning the root
 * view. The loading dialog calls go to the host activity, which must be a BaseActivity. Rx
 * bindings follow fragment events, and the activity variants throw.
 */
package com.quaneno.commonlib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.base.view.IBaseView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment基类
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements IBaseView {

    //布局View
    protected View mRootView;

    protected P mPresenter;

    /**
     * Captured in onCreateView from getActivity(). The dialog methods cast it to BaseActivity.
     */
    protected Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the container with attachToRoot false gives the parent's layout params without
        // adding the view, which the fragment manager adds itself.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        this.mContext = getActivity();
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Unlike BaseActivity, init runs before initListener here.
        initView();
        init();
        initListener();
        return mRootView;
    }

    /**
     * 获取内容区域view的id
     *
     * @return view的id
     */
    protected abstract int getContentViewId();

    /**
     * 初始化Presenter
     *
     * @return 对应Presenter对象
     */
    protected abstract P initPresenter();

    /**
     * view初始化
     */
    protected abstract void initView();

    /**
     * 业务初始化
     */
    protected abstract void init();

    /**
     * 监听事初始化
     */
    protected abstract void initListener();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Does nothing while the fragment has no activity, which avoids casting a missing context.
        if (isAttachedContext()) {
            ((BaseActivity)mContext).showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (isAttachedContext()) {
            ((BaseActivity)mContext).hideLoadingDialog();
        }
    }

    /**
     * 是否关联上下文
     * @return 关联上下文返回true，未关联返回false
     */
    protected boolean isAttachedContext() {
        return getActivity() != null;
    }

    @Override
    public <T> LifecycleTransformer<T> bindFragmentDestroy() {
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    @Override
    public <T> LifecycleTransformer<T> bindFragmentLife(@NonNull FragmentEvent event) {
        return bindUntilEvent(event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindActivityDestroy() {
        // A fragment binds to its own lifecycle, so the activity bindings fail fast and point to
        // the fragment method.
        throw new IllegalArgumentException("you should call bindFragmentDestroy instead of bindActivityDestroy");
    }

    @Override
    public <T> LifecycleTransformer<T> bindActivityLife(@NonNull ActivityEvent event) {
        throw new IllegalArgumentException("you should call bindFragmentLife instead of bindActivityLife");
    }
}

package com.quaneno.commonlib.base.view;

import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 基础View
 * 定义一些常用的方法
 */

public interface IBaseView {
    /**
     * 显示加载对话框
     */
    void showLoadingDialog();

    /**
     * 隐藏加载对话框
     */
    void hideLoadingDialog();

    /**
     * 显示加载界面
     */
    void showLoadingView();

    /**
     * 隐藏加载界面
     */
    void hideLoadingView();

    /**
     * 显示空界面
     */
    void showEmptyView();

    /**
     * 是否开启空布局
     *
     * @param enable
     */
    void showEmptyViewEnable(boolean enable);

    /**
     * 显示错误界面
     */
    void showErrorView();

    /**
     * 是否开启错误布局
     *
     * @param enable
     */
    void showErrorViewEnable(boolean enable);

    /**
     * 显示引导界面
     */
    void showGuideView();

    /**
     * 错误界面点击重试
     */
    void onRetry();

    /**
     * 引导界面点击
     */
    void onGuideClick();

    /**
     * activity生命周期与View结合
     */
    <T> LifecycleTransformer<T> bindActivityLife(@NonNull ActivityEvent activityEvent);

    <T> LifecycleTransformer<T> bindFragmentLife(@NonNull FragmentEvent fragmentEvent);

    /**
     * activity销毁处绑定生命周期
     *
     * @param <T>
     * @return
     */
    <T> LifecycleTransformer<T> bindActivityDestroy();

    /**
     * 销毁处绑定生命周期
     *
     * @param <T>
     * @return
     */
    <T> LifecycleTransformer<T> bindFragmentDestroy();
}

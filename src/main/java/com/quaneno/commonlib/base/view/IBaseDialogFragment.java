package com.quaneno.commonlib.base.view;

import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * dialogfragment通用View层接口
 */
public interface IBaseDialogFragment {
    /**
     * 显示加载dialog
     */
    void showLoadingDialog();

    /**
     * dialog是否显示
     *
     * @return
     */
    boolean isDialogShowing();

    /**
     * 关闭加载dialog
     */
    void hideLoadingDialog();

    /**
     * 关闭dialog
     */
    void hideDialog();

    /**
     * 生命周期与dialogfragment绑定
     */
    <T> LifecycleTransformer<T> bindFragmentLife(@NonNull FragmentEvent fragmentEvent);

    /**
     * dialogfragment销毁处绑定生命周期
     *
     * @param <T>
     * @return
     */
    <T> LifecycleTransformer<T> bindFragmentDestroy();
}

package com.quaneno.project.base.ui;

import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Dialog and RxLifecycle hooks a fragment offers; bindFragmentLife ends a stream at the given
 * FragmentEvent, bindFragmentDestroy at destroy.
 */
public interface IBaseDialogFragment {
    boolean isDialogShowing();

    void hideDialog();

    void showLoadingDialog();

    void hideLoadingDialog();
    /**
     * Automatically generates the destroy event and automates
     *
     * @return TLifecycleTransformer
     */
    <T> LifecycleTransformer<T> bindFragmentDestroy();

    /**
     * Automatically generate events and automate their closure
     *
     * @param lifeEvt
     * @return
     */
    <T> LifecycleTransformer<T> bindFragmentLife(@NonNull FragmentEvent lifeEvt);



}

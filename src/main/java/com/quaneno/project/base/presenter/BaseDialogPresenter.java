/*
 * Keeps the dialog view from attachView until detachView; after that mMvpView is null, so
 * callbacks must not assume a view.
 */
package com.quaneno.project.base.presenter;

import com.quaneno.project.base.ui.IBaseDialogFragment;

/**
 * DialogFragment的Presenter基类
 */
public abstract class BaseDialogPresenter<V extends IBaseDialogFragment> {

    protected V mMvpView;

    public void attachView(V view) {
        this.mMvpView = view;
    }

    public void detachView() {
        this.mMvpView = null;
    }
}

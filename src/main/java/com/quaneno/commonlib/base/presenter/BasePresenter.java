/*
 * Holds the view a presenter reports to between attachView and detachView; after detachView the
 * field is null, so check it before use.
 */
package com.quaneno.commonlib.base.presenter;

import com.quaneno.commonlib.base.view.IBaseView;

/**
 * Presenter基类
 */
public abstract class BasePresenter<V extends IBaseView> {

    protected V mMvpView;

    public void attachView(V view) {
        this.mMvpView = view;
    }

    public void detachView() {
        this.mMvpView = null;
    }
}

/*
 * Splits Rx callbacks into three outcomes for subclasses: each onNext becomes onSuccess, and
 * errors are split into an empty-data case and a general failure; subscribe and complete do
 * nothing.
 */
package com.quaneno.commonlib.rx;

import com.quaneno.commonlib.ex.DataEmptyException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 *  公共观察者
 */
abstract public class CommonObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // A DataEmptyException means an empty result, shown as an empty page, not a failure.
        if (e instanceof DataEmptyException) {
            //空缺页展示
            onDataEmpty();
        } else {
            //网络请求失败
            onFail(e);
        }
    }

    abstract public  void onSuccess(T t);
    abstract public void onDataEmpty();
    abstract public void onFail(Throwable e);

    @Override
    public void onComplete() {

    }
}

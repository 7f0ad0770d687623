/*
 * Callback pair that reports an asynchronous result of type T or an error message.
 */
package com.quaneno.business.interfaces;

public interface IOnResultListener<T> {
    public void onSuccess(T t);
    public void onError(String error);
}

/*
 * View contract that receives either the loaded data or an error message string.
 */
package com.quaneno.commonlib.base.view;

public interface IListViewResult<T> extends IBaseView {
    void onSuccess(T data);

    void onError(String error);
}

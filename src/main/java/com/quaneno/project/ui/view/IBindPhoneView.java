/*
 * Callbacks a view implements for randCode success or failure and for a bind that returns a
 * FastLoginBean.
 */
package com.quaneno.project.ui.view;

import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.project.bean.FastLoginBean;

/**
 * <p>
 * ** 绑定手机视图类
 */
public interface IBindPhoneView extends IBaseView {
    void randCodeSuccess();

    void randCodeError();

    void bindSuccess(FastLoginBean bean);
}

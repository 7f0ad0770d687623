/*
 * Pairs a view, whose refreshList receives a MultiListBean, with an abstract presenter declaring
 * requestData; the presenter's type parameter is bounded by IBaseView rather than BaseView.
 */
package com.quaneno.business.contract;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.commonlib.bean.MultiListBean;

public interface BusinessHomeFragmentContract  {

    interface BaseView extends IBaseView {

        void refreshList(MultiListBean data);
    }

    abstract class Presenter<T extends IBaseView> extends BasePresenter<T> {
        public abstract void requestData();
    }
}

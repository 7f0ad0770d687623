/*
 * Shared base for the summary tab fragments: holds the ListBean a host passes in through
 * setListBean, which subclasses read for their navigation entries, and supplies no
 * RefreshListView.
 */
package com.quaneno.business.ui.fragment;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.ListBean;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.project.base.ui.BaseVideoFragment;

public abstract  class BaseSummariceFragment<P extends BasePresenter> extends BaseVideoFragment<P> {
    public ListBean listBean;
    public void setListBean(ListBean listBean) {
        this.listBean = listBean;
    }
    @Override
    protected RefreshListView getRefreshListView() {
        return null;
    }
}

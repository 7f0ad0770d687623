/*
 * Shows the business home page: a RefreshListView backed by a BusinessHomeFragmentAdapter. The
 * list is filled when the presenter calls refreshList after requestData runs from init or onRetry.
 * The search bar opens the search screen through RouteManager.
 */
package com.quaneno.business.ui.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.business.R;
import com.quaneno.business.adapter.BusinessHomeFragmentAdapter;
import com.quaneno.business.contract.BusinessHomeFragmentContract;
import com.quaneno.business.presenter.BusinessHomeFragmentPresenter;
import com.quaneno.commonlib.bean.MultiListBean;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.project.base.ui.BaseProjectFragment;
import com.quaneno.project.manager.RouteManager;

/**
 * Registers the fragment with ARouter under this path, so it can be created by route instead of by
 * class.
 */
@Route(path = "/business/fragment/business")
public class BusinessHomeFragment extends BaseProjectFragment<BusinessHomeFragmentPresenter> implements View.OnClickListener, BusinessHomeFragmentContract.BaseView {

    private RefreshListView refreshListView;
    private BusinessHomeFragmentAdapter businessHomeFragmentAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_business;
    }

    @Override
    protected BusinessHomeFragmentPresenter initPresenter() {
        return new BusinessHomeFragmentPresenter();
    }

    @Override
    protected void initView() {
        refreshListView = mRootView.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initListener() {
        mRootView.findViewById(R.id.tv_search_bar).setOnClickListener(this);
    }

    @Override
    protected void init() {
        // The adapter is attached before the request, so refreshList has a target when results
        // arrive.
        businessHomeFragmentAdapter = new BusinessHomeFragmentAdapter(getContext());
        refreshListView.setAdapter(businessHomeFragmentAdapter);
        mPresenter.requestData();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        mPresenter.requestData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_search_bar) { //搜索框
            RouteManager.route("action://route/search?type=2");
        }
    }

    @Override
    public void refreshList(MultiListBean list) {
        // Passes the whole MultiListBean to the list view instead of adding items through the
        // adapter.
        refreshListView.setBaseListBean(list);
    }
}

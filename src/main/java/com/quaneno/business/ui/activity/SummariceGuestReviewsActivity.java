/*
 * Shows a refreshable list of customer reviews loaded from a url. init creates a
 * SummariceGuestReiewsAdapter, attaches it to the RefreshListView, then asks
 * BusinessCommenPresenter for data using the "url" intent extra. onSuccess passes the result's
 * list to the view's refresh method, and onRetry repeats the request with the saved url.
 */
package com.quaneno.business.ui.activity;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.business.R;
import com.quaneno.business.adapter.SummariceGuestReiewsAdapter;
import com.quaneno.business.bean.BaseDateBean;
import com.quaneno.business.presenter.BusinessCommenPresenter;
import com.quaneno.commonlib.base.view.IListViewResult;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.view.TitleBar;

/**
 * Summarice 顾客点评
 * Path：/business/dinerSay
 */
@Route(path = "/business/dinerSay")
public class SummariceGuestReviewsActivity extends BaseProjectActivity<BusinessCommenPresenter> implements IListViewResult<BaseDateBean>{
    /**
     * toolBar
     */
    TitleBar tb_summarize_titlebar;
    /**
     * 点评列表
     */
    RefreshListView rv_summarice_guest_reviews_list;

    /**
     * Filled from the "url" extra in init and reused by onRetry; an empty value means no request
     * is ever sent.
     */
    String url;

    @Override
    protected int getContentViewId() {
        return R.layout.summarice_activity_guest_reviews;
    }

    @Override
    protected BusinessCommenPresenter initPresenter() {
        return new BusinessCommenPresenter();
    }

    @Override
    protected void initView() {
        tb_summarize_titlebar = findViewById(R.id.tb_summarize_titlebar);
        rv_summarice_guest_reviews_list = findViewById(R.id.rv_summarice_guest_reviews_list);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {
        // The adapter is held only in a local variable, so the list view is the only reference to
        // it after init. It is attached before the request so that it is in place when results
        // arrive.
        SummariceGuestReiewsAdapter summariceGuestReiewsAdapter = new SummariceGuestReiewsAdapter(this);
        rv_summarice_guest_reviews_list.setAdapter(summariceGuestReiewsAdapter);
        if(getIntent() != null){
            url = getIntent().getStringExtra("url");
            if(!TextUtils.isEmpty(url)){
                mPresenter.getDataList(url);
            }
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        if (!TextUtils.isEmpty(url)) {
            mPresenter.getDataList(url);
        }
    }

    @Override
    public void onSuccess(BaseDateBean baseListBean) {
        // The result must not be null, because its list field is read here without a check.
        rv_summarice_guest_reviews_list.refresh(baseListBean.list);
    }

    @Override
    public void onError(String error) {

    }
}

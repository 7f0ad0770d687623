/*
 * Shows a refreshable list of franchisee statements loaded from a url. init attaches a
 * SummariceFranchSayAdapter to the RefreshListView, then asks BusinessCommenPresenter for data
 * using the "url" intent extra. onSuccess hands the result's list to the view's refresh method,
 * and onRetry sends the same request again.
 */
package com.quaneno.business.ui.activity;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.business.R;
import com.quaneno.business.adapter.SummariceFranchSayAdapter;
import com.quaneno.business.bean.BaseDateBean;
import com.quaneno.business.presenter.BusinessCommenPresenter;
import com.quaneno.commonlib.base.view.IListViewResult;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.project.base.ui.BaseProjectActivity;

/**
 * Summarice 加盟商说
 */
@Route(path = "/business/businessSay")
public class SummariceFranchiseeSaysActivity extends BaseProjectActivity<BusinessCommenPresenter> implements IListViewResult<BaseDateBean> {
    /**
     * 加盟商说列表
     */
    RefreshListView rv_summarice_franch_says_list;
    /**
     * Set from the "url" extra in init and reused by onRetry; when it is empty no request is sent.
     */
    String url;

    SummariceFranchSayAdapter summariceFranchSayAdapter;
    @Override
    protected int getContentViewId() {
        return R.layout.summarice_activity_franchisee_says;
    }

    @Override
    protected BusinessCommenPresenter initPresenter() {
        return new BusinessCommenPresenter();
    }

    @Override
    protected void initView() {
        rv_summarice_franch_says_list = findViewById(R.id.rv_summarice_franch_says_list);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {
        summariceFranchSayAdapter = new SummariceFranchSayAdapter(this);
        // The adapter is attached before the request is sent, so it is in place when refresh runs
        // in onSuccess.
        rv_summarice_franch_says_list.setAdapter(summariceFranchSayAdapter);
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
        // baseListBean is dereferenced without a null check, so the presenter must deliver a
        // non-null result here.
        rv_summarice_franch_says_list.refresh(baseListBean.list);
    }

    @Override
    public void onError(String error) {

    }
}

/*
 * Shows a vertical refreshable list of gold advisor entries loaded from a url. init sets up the
 * layout manager and adapter, then reads the "url" intent extra and asks BusinessCommenPresenter
 * to load it. The presenter answers through onSuccess, which hands pData.list to the list view.
 * onRetry reuses the stored url, so no request is made at any point if the extra was missing or
 * empty.
 */
package com.quaneno.business.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.business.R;
import com.quaneno.business.adapter.SumariceGoldAdvisorAdapter;
import com.quaneno.business.bean.BaseDateBean;
import com.quaneno.business.presenter.BusinessCommenPresenter;
import com.quaneno.commonlib.base.view.IListViewResult;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.view.TitleBar;

/**
 * ARouter opens this screen through "/business/bestConsult", and the caller must put the target in
 * the "url" extra.
 */
@Route(path = "/business/bestConsult")
public class SumariceGoldAdvisorActivity extends BaseProjectActivity<BusinessCommenPresenter> implements IListViewResult<BaseDateBean> {
    private TitleBar tb_summarize_titlebar;
    private RefreshListView rv_summarice_video_list;

    @Override
    protected int getContentViewId() {
        return R.layout.sumarice_activity_gold_advisor;
    }

    @Override
    protected BusinessCommenPresenter initPresenter() {
        return new BusinessCommenPresenter();
    }

    @Override
    protected void initView() {
        tb_summarize_titlebar = (TitleBar) findViewById(R.id.tb_summarize_titlebar);
        rv_summarice_video_list = (RefreshListView) findViewById(R.id.rv_summarice_video_list);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void init() {
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(SumariceGoldAdvisorActivity.this, LinearLayoutManager.VERTICAL, false);
        // The adapter is attached before any request starts, so the list can display data from the
        // first onSuccess.
        rv_summarice_video_list.setLayoutManager(linerLayoutManager);//线性
        SumariceGoldAdvisorAdapter summariceGoldAdvisorItemAdapter = new SumariceGoldAdvisorAdapter(SumariceGoldAdvisorActivity.this);
        rv_summarice_video_list.setAdapter(summariceGoldAdvisorItemAdapter);

        // With no url extra, or an empty one, no request is made and the list stays empty.
        if (getIntent()!=null){
            url = getIntent().getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                mPresenter.getDataList(url);
            }
        }
    }

    /**
     * Stored by init so that onRetry can repeat the same request.
     */
    String url;

    @Override
    public void onRetry() {
        super.onRetry();
        if (!TextUtils.isEmpty(url)) {
            mPresenter.getDataList(url);
        }
    }

    @Override
    public void onSuccess(BaseDateBean pData) {
        // Only the list field of the response is shown; any other fields of BaseDateBean are not
        // used here.
        rv_summarice_video_list.refresh(pData.list);
    }

    /**
     * Errors reported to the view are ignored by this screen.
     */
    @Override
    public void onError(String error) {

    }


}

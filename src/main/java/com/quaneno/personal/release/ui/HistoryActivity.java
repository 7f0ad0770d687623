/*
 * A browsing-history list whose data comes from HistoryPresenter: getData results arrive in
 * updateList, which fills the list and shows the delete button only when there are items. Deleting
 * goes through a confirmation dialog, then deleteHistory, then finishDelete, which reloads the
 * list. Clicking an item routes to the action string stored on it.
 */
package com.quaneno.personal.release.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.bean.MultiListBean;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.personal.R;
import com.quaneno.personal.release.adapter.HistoryAdapter;
import com.quaneno.personal.release.bean.HistoryItemBean;
import com.quaneno.personal.release.ui.presenter.HistoryPresenter;
import com.quaneno.personal.release.ui.view.IHistoryView;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.dialog.NormalDialog;
import com.quaneno.project.manager.RouteManager;
import com.quaneno.project.view.TitleBar;

public class HistoryActivity extends BaseProjectActivity<HistoryPresenter> implements IHistoryView, View.OnClickListener, OnItemClickListener<HistoryItemBean> {
    private RefreshListView rvHistory;

    HistoryAdapter mHistoryAdapter;
    private TitleBar tbBar;
    private TextView tvDelete;

    @Override
    protected int getContentViewId() {
        return R.layout.personal_activity_history;
    }

    @Override
    protected HistoryPresenter initPresenter() {
        return new HistoryPresenter();
    }

    @Override
    protected void initView() {
        tbBar = findViewById(R.id.tb_bar);
        rvHistory = findViewById(R.id.rv_history);
        tvDelete = findViewById(R.id.tv_delete);
    }

    @Override
    protected void initListener() {
        tvDelete.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // The adapter and its click listener are set before getData, so loaded data has somewhere
        // to go.
        mHistoryAdapter = new HistoryAdapter(this);
        rvHistory.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setOnItemClickListener(this);
        mPresenter.getData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete) {
            NormalDialog normalDialog = NormalDialog.newInstance("确定删除所有浏览记录吗", getString(R.string.make_sure));
            normalDialog.setOnConfirmClickListener(new NormalDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(Dialog dialog) {
                    dialog.dismiss();
                    // The dialog is dismissed before deletion starts; the reload happens later in
                    // finishDelete.
                    mPresenter.deleteHistory();
                }
            });
            normalDialog.show(getSupportFragmentManager());
            // Set after show, and they make the dialog close only through its buttons, not back or
            // outside touches.
            normalDialog.setCancelable(false);
            normalDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onItemClick(ViewHolder holder, HistoryItemBean historyItemBean, int position) {
        RouteManager.route(historyItemBean.getAction());
    }



    @Override
    public void updateList(MultiListBean pBean) {
        // Null data leaves both the list and the delete button unchanged, while an empty list
        // hides the button.
        if (pBean.data != null) {
            tvDelete.setVisibility(pBean.data.size() > 0 ? View.VISIBLE : View.GONE);
            rvHistory.setBaseListBean(pBean);
        }
    }

    @Override
    public void finishDelete() {
        // Reloads after deletion so the list and the delete button reflect the now-empty history.
        mPresenter.getData();
    }
}

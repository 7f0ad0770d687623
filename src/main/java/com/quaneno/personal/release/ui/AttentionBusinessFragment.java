/*
 * Lists the business projects the user follows and lets a long press unfollow one. init sets up
 * the list and adapter, registers on the EventBus and asks the presenter for data. The presenter
 * answers through updateList, deleteSuccess or deleteError. The confirm dialog sends the project's
 * follow post URL, its id and its list position. That position comes back in deleteSuccess to drop
 * the row.
 */
package com.quaneno.personal.release.ui;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;

import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.bean.MultiListBean;
import com.quaneno.commonlib.interfaces.OnItemLongClickListener;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.personal.R;
import com.quaneno.personal.release.adapter.AttentionBusinessAdapter;
import com.quaneno.personal.release.ui.presenter.AttentionBusinessPresenter;
import com.quaneno.personal.release.ui.view.IAttentionBusinessView;
import com.quaneno.project.base.ui.BaseProjectFragment;
import com.quaneno.project.bean.found.ProjectPeriodBean;
import com.quaneno.project.bean.found.RefreshAttentionProjectEvent;
import com.quaneno.project.dialog.NormalDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class AttentionBusinessFragment extends BaseProjectFragment<AttentionBusinessPresenter> implements IAttentionBusinessView, OnItemLongClickListener<ProjectPeriodBean> {

    private RefreshListView refreshView;

    AttentionBusinessAdapter adapter;


    @Override
    protected int getContentViewId() {
        return R.layout.personal_attention_bussiness_view;
    }

    @Override
    protected AttentionBusinessPresenter initPresenter() {
        return new AttentionBusinessPresenter();
    }

    @Override
    protected void initView() {
        // The list view id comes from the project module's R class, not from this module's.
        refreshView = (RefreshListView) mRootView.findViewById(com.quaneno.project.R.id.rlv_list);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {
        refreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AttentionBusinessAdapter(getContext());
        adapter.setOnItemLongClickListener(this);
        refreshView.setAdapter(adapter);
        // Registered here and unregistered in onDestroy, so the fragment receives events only
        // between those two points.
        EventBus.getDefault().register(this);
        mPresenter.getData();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void updateList(MultiListBean list) {
        refreshView.setBaseListBean(list);
    }

    @Override
    public void deleteSuccess(int position) {
        //删除成功后需要刷新列表
        adapter.remove(position);
        // Redraws all rows after the removal.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteError(String errorMessage) {
        ToastUtil.showToast(errorMessage);
    }

    @Override
    public void onRetry() {
        // Retry reloads the whole list through the presenter.
        mPresenter.getData();
    }

    @Override
    public void onItemLongClick(ViewHolder holder, final ProjectPeriodBean bean, final int position) {
        final NormalDialog normalDialog = NormalDialog.newInstance("取消关注", getString(R.string.make_sure));
        normalDialog.setOnConfirmClickListener(new NormalDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(Dialog dialog) {
                dialog.dismiss();
                // The dialog is dismissed before the request is sent. The captured position is
                // passed along so deleteSuccess can remove that row.
                mPresenter.deleteBusiness(bean.getFollow_action().getPost_url(), bean.getProject_id(), position);
            }
        });
        normalDialog.show(getActivity().getSupportFragmentManager());
        // Set after show, so the dialog closes only through its buttons, not by back or an outside
        // tap.
        normalDialog.setCancelable(false);
        normalDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Subscribed to RefreshAttentionProjectEvent, which is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void AttentionProjectListener(RefreshAttentionProjectEvent messageEvent) {
    }


}

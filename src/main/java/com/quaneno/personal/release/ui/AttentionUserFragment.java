/*
 * Lists the users being followed and lets each row toggle its follow state. The adapter reports a
 * row's follow button through onClick, which passes the row's post URL, user id and current
 * is_follow flag to the presenter. On success, the result goes to EventBusHelper as a
 * RefreshAttentionEvent. AttentionUserListener is registered on the EventBus in init and handles
 * such events on the main thread by updating the matching row.
 */
package com.quaneno.personal.release.ui;

import android.support.v7.widget.LinearLayoutManager;

import com.quaneno.commonlib.base.adapter.MultiItemViewAdapter;
import com.quaneno.commonlib.base.adapter.ViewHolder;
import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.commonlib.bean.MultiListBean;
import com.quaneno.commonlib.interfaces.OnItemClickListener;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.personal.R;
import com.quaneno.personal.release.adapter.AttentionUserAdapter;
import com.quaneno.personal.release.ui.presenter.AttentionUserPresenter;
import com.quaneno.personal.release.ui.view.IAttentionUserView;
import com.quaneno.project.base.ui.BaseProjectFragment;
import com.quaneno.project.bean.found.MyAttentionUserBean;
import com.quaneno.project.bean.found.RefreshAttentionEvent;
import com.quaneno.project.helper.EventBusHelper;
import com.quaneno.project.item.personal.MyAttentionUserView;
import com.quaneno.project.manager.RouteManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class AttentionUserFragment extends BaseProjectFragment<AttentionUserPresenter> implements IAttentionUserView, MyAttentionUserView.AttentionListener {

    private RefreshListView refreshView;

    AttentionUserAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.personal_attention_user_view;
    }

    @Override
    protected AttentionUserPresenter initPresenter() {
        return new AttentionUserPresenter();
    }

    @Override
    protected void initView() {
        refreshView = (RefreshListView) mRootView.findViewById(R.id.rlv_list);

    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener<MyAttentionUserBean>() {
            @Override
            public void onItemClick(ViewHolder holder, MyAttentionUserBean bean, int position) {
                // Tapping a row routes to the action string carried by its bean.
                RouteManager.route(bean.getAction());
            }
        });


    }

    @Override
    protected void init() {
        // The fragment is passed as the AttentionListener, so follow-button taps arrive in onClick
        // below.
        adapter = new AttentionUserAdapter(getContext(), this);
        refreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.setAdapter(adapter);
        mPresenter.getData();
        EventBus.getDefault().register(this);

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
    public void changeUserAttentionSuccess(long userId, int trem, boolean isFollow, String message) {
        // The row is not changed here. userId, trem and isFollow are wrapped in an event, and the
        // list changes only when a RefreshAttentionEvent reaches AttentionUserListener.
        EventBusHelper.refreshAttentionData(new RefreshAttentionEvent(userId, trem, isFollow));
        ToastUtil.showToast(message);
    }


    @Override
    public void changeUserAttentionFail(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void onRetry() {
        mPresenter.getData();
    }

    @Override
    public void onClick(MultiItemViewAdapter adapter, MyAttentionUserBean bean, int position) {
        // The row's current is_follow flag is sent as it is. The row's displayed state stays
        // unchanged until the matching event arrives.
        mPresenter.changeUserAttention(bean.getFollow_action().getPost_url(), bean.getUser_id(), bean.getFollow_action().isIs_follow());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void AttentionUserListener(RefreshAttentionEvent messageEvent) {
        List<MultiItemBean> dataList = adapter.getDataList();
        for (MultiItemBean item : dataList) {
            // Only MyAttentionUserBean items are checked, so other item types in the mixed list
            // are skipped. The loop stops at the first row whose user id matches the event, so at
            // most one row is updated.
            if (item instanceof MyAttentionUserBean && ((MyAttentionUserBean) item).getUser_id() == messageEvent.getAttentionUserId()) {
                ((MyAttentionUserBean) item).getFollow_action().setIs_follow(messageEvent.isFollow());
                break;
            }
        }
        // Redraws all rows even when no row matched the event's user id.
        adapter.notifyDataSetChanged();
    }
}

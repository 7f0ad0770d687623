/*
 * Shows the notification list in a RecyclerView fed by NotificationPresenter, and sends the
 * replies typed in the list back through the presenter. Each request passes the last-opened time
 * stored under MessageFragment.ACTIVE_TIME and then stores the current time, so MessageFragment's
 * next count of new notices starts from now. Results arrive in refreshUI, which hands the adapter
 * the new rows.
 */
package com.quaneno.message.release.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quaneno.commonlib.util.SharedPreferencesUtils;
import com.quaneno.message.R;
import com.quaneno.message.release.adapter.NotificationAdapter;
import com.quaneno.message.release.presenter.NotificationPresenter;
import com.quaneno.message.release.ui.fragment.MessageFragment;
import com.quaneno.message.release.view.INotificationView;
import com.quaneno.message.release.view.NotificationItemDecoration;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.bean.NotificationBean;

/**
 * 通知列表: questions answered, comments and replies (with a reply of one's own), activities and
 * notices. Opening it marks the notices as seen for the message tab's count.
 */
@Route(path = "/message/notification")
public class NotificationActivity extends BaseProjectActivity<NotificationPresenter>
        implements INotificationView, NotificationAdapter.OnReplyListener {

    private RecyclerView mRecyclerView;
    private NotificationAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.message_activity_notification;
    }

    @Override
    protected NotificationPresenter initPresenter() {
        return new NotificationPresenter();
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new NotificationItemDecoration());
        mAdapter = new NotificationAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnReplyListener(this);
    }

    @Override
    protected void init() {
        requestData();
    }

    @Override
    public void onRetry() {
        requestData();
    }

    private void requestData() {
        // The stored time is read here, before the next line overwrites it; on a first visit
        // nothing is stored and an empty string is passed.
        mPresenter.requestData((String) SharedPreferencesUtils.getParam(this, MessageFragment.ACTIVE_TIME, ""));
        // Stored as a string of epoch milliseconds right after the request is sent; onRetry
        // repeats both steps, so a retry passes this newer time.
        SharedPreferencesUtils.setParam(this, MessageFragment.ACTIVE_TIME, String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void refreshUI(NotificationBean bean) {
        mAdapter.upDataList(bean.getList().getData());
    }

    @Override
    public void onReply(String commentId, String pid, String reply) {
        // Every reply passes the same fixed literal as its fourth argument.
        mPresenter.reply(commentId, pid, reply, "北京");
    }
}

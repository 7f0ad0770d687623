/*
 * Builds the message tab's list: a fixed notification row held in notificationBean, then one row
 * per stored conversation, and keeps the badge total in step with both. onResume rebuilds the rows
 * from the database through refreshList and asks MessagePresenter for the notification summary,
 * which returns in refreshUI. A RefreshMessageListEvent also triggers a rebuild. Conversations
 * flagged first-time start a profile lookup; its answer, in refreshDb, is written to the database
 * and the list is rebuilt again.
 */
package com.quaneno.message.release.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quaneno.commonlib.util.SharedPreferencesUtils;
import com.quaneno.message.R;
import com.quaneno.message.release.adapter.MessageAdapter;
import com.quaneno.message.release.bean.MessageListBean;
import com.quaneno.message.release.manager.MessageRecordManager;
import com.quaneno.message.release.presenter.MessagePresenter;
import com.quaneno.message.release.view.IMessageView;
import com.quaneno.project.base.ui.BaseProjectFragment;
import com.quaneno.project.bean.MessageBean;
import com.quaneno.project.bean.MessageInfoBean;
import com.quaneno.project.bean.MessageInfoListBean;
import com.quaneno.project.bean.RedPointEvent;
import com.quaneno.project.bean.RefreshMessageListEvent;
import com.quaneno.project.db.DBService;
import com.quaneno.project.db.bean.MessageList;
import com.quaneno.project.manager.RouteManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 消息页 (MainActivity's tab 2): the notices row from the server on top, then the conversations
 * of the logged-in user from the local database, newest first. Every refresh posts the unread
 * total (conversations not blacklisted plus new notices) as a RedPointEvent for the tab's badge.
 */
@Route(path = "/message/fragment/message")
public class MessageFragment extends BaseProjectFragment<MessagePresenter> implements IMessageView, MessageAdapter.OnItemListener {
    /**
     * SharedPreferences key of the time the notices were last opened, shared with
     * NotificationActivity; notices after it count as new.
     */
    public static final String ACTIVE_TIME = "active_time";

    private RecyclerView mRecyclerView;
    private MessageAdapter mAdapter;
    /**
     * Reassigned to a new list on every rebuild, with notificationBean always at index 0.
     */
    private List<MessageListBean> mList = new ArrayList<>();
    /**
     * The same object is reused across rebuilds, so the subtitle, count and time set by refreshUI
     * survive refreshList; clicks and counts find the notification row by identity with it.
     */
    private MessageListBean notificationBean;
    /**
     * New-notice count from the last server reply; it stays 0 until a reply arrives, and an empty
     * count in a reply also gives 0.
     */
    private int notifyNum;

    @Override
    protected int getContentViewId() {
        return R.layout.message_fragment;
    }

    @Override
    protected MessagePresenter initPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MessageAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void init() {
        notificationBean = new MessageListBean();
        notificationBean.setTitle("通知");
        notificationBean.setDeleteEnable(false);
        // Registered here and unregistered in onDestroy; events are handled on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
        getData();
    }

    @Override
    public void onRetry() {
        getData();
    }

    private void getData() {
        // Passes the stored ACTIVE_TIME, or an empty string if notifications were never opened.
        mPresenter.getData((String) SharedPreferencesUtils.getParam(mContext, ACTIVE_TIME, ""));
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshMessageList(RefreshMessageListEvent event) {
        refreshList();
    }

    /**
     * Rebuilds the list from the database. Conversations whose partner was never looked up get
     * their names from the server (refreshDb).
     */
    private void refreshList() {
        mList = new ArrayList<>();
        mList.add(notificationBean);
        // Without a logged-in user name, only the notification row is shown.
        String currentUser = DBService.getUser().getOpenfire_username();
        if (!TextUtils.isEmpty(currentUser)) {
            List<MessageList> messageLists = MessageRecordManager.queryMessageList(currentUser);
            // Newest first; for example times 300, 100, 200 become 300, 200, 100. Long.compare
            // returns the sign directly, so no long difference is cut down to an int.
            Collections.sort(messageLists, new Comparator<MessageList>() {
                @Override
                public int compare(MessageList o1, MessageList o2) {
                    return Long.compare(o2.getTime(), o1.getTime());
                }
            });
            for (MessageList messageList : messageLists) {
                MessageListBean bean = new MessageListBean();
                fillBean(bean, messageList);
                mList.add(bean);
                // A lookup starts on every rebuild until refreshDb clears the flag, so a rebuild
                // before the answer arrives sends the lookup again.
                if (messageList.getFirstTime()) {
                    mPresenter.getInfo(messageList.getOpenfireUser(), messageList.getProjectId(), messageList, bean);
                }
            }
        }
        mAdapter.upDataList(mList);
        postRedPoint();
    }

    private void fillBean(MessageListBean bean, MessageList messageList) {
        // Falls back to the user name while no nickname is stored, for example before the first
        // lookup returns.
        bean.setTitle(TextUtils.isEmpty(messageList.getNickName()) ? messageList.getOpenfireUser() : messageList.getNickName());
        bean.setPosition(messageList.getJob());
        bean.setBelong(messageList.getProjectName());
        bean.setSubTitle(messageList.getLastMessage());
        // Kept as a string, and postRedPoint parses it back with Integer.parseInt.
        bean.setCount(String.valueOf(messageList.getUnReadCount()));
        bean.setInBlackList(messageList.isInBlackList());
        bean.setTime(messageList.getTime());
        bean.setAvatar(messageList.getAvatar());
        bean.setDeleteEnable(true);
        bean.setUser(messageList.getOpenfireUser());
        bean.setProjectId(messageList.getProjectId());
    }

    private void postRedPoint() {
        // Starts from notifyNum and adds the unread counts of the rows that are not blacklisted;
        // for example notifyNum 2 with rows of 3 and 4 unread, the 4 blacklisted, posts 5.
        int unReadCount = notifyNum;
        for (MessageListBean bean : mList) {
            // The notification row is skipped by identity because its count is already in
            // notifyNum.
            if (bean != notificationBean && !bean.isInBlackList()) {
                unReadCount += Integer.parseInt(bean.getCount());
            }
        }
        EventBus.getDefault().post(new RedPointEvent(unReadCount));
    }

    @Override
    public void refreshDb(MessageInfoListBean infoBean, MessageList list, MessageListBean bean) {
        // Copies the looked-up profile and project into the stored conversation and clears the
        // first-time flag before saving, so later rebuilds do not look it up again.
        list.setNickName(infoBean.getUser().getName());
        list.setAvatar(infoBean.getUser().getAvatar());
        list.setJob(infoBean.getUser().getCustom_Title());
        // Only is_shield equal to 1 counts as blocked.
        list.setInBlackList(infoBean.getUser().getIs_shield() == 1);
        list.setProjectName(infoBean.getProject().getTitle());
        list.setCategory(infoBean.getProject().getRegion_industry());
        list.setProjectInvestment(infoBean.getProject().getInvestment_ids());
        list.setProjectAction(infoBean.getProject().getAction());
        list.setFirstTime(false);
        MessageRecordManager.updateMessageList(list);
        // The rows may have been rebuilt meanwhile, so they are rebuilt from the database.
        refreshList();
    }

    @Override
    public void refreshUI(MessageBean bean) {
        // An empty count means 0; otherwise the value must parse as an int, for example "3" gives
        // 3.
        notifyNum = TextUtils.isEmpty(bean.getNotify_num()) ? 0 : Integer.parseInt(bean.getNotify_num());
        notificationBean.setSubTitle(bean.getNotify_msg());
        notificationBean.setCount(String.valueOf(notifyNum));
        notificationBean.setAvatar(bean.getImg());
        notificationBean.setTime(TextUtils.isEmpty(bean.getNotify_time()) ? 0 : Long.parseLong(bean.getNotify_time()));
        // Only the rows already shown are redrawn, since notificationBean is in the list already.
        mAdapter.notifyDataSetChanged();
        postRedPoint();
    }

    @Override
    public void onItemClick(MessageListBean bean, int position) {
        // Compared by reference, so only the shared notification row opens the notification page.
        if (bean == notificationBean) {
            RouteManager.route("action://route/notification");
        } else {
            // No action is set: the chat reads the project card from the stored conversation.
            MessageInfoBean infoBean = new MessageInfoBean();
            infoBean.setUser(bean.getUser());
            infoBean.setProjectId(bean.getProjectId());
            infoBean.setNickname(bean.getTitle());
            infoBean.setAvatar(bean.getAvatar());
            infoBean.setInBlackList(bean.isInBlackList());
            ARouter.getInstance().build("/message/chat").withParcelable("chat_bean", infoBean).navigation();
        }
    }

    @Override
    public void onItemDelete(MessageListBean bean, int position) {
        // Deletion is keyed by the current user, the partner and the project, so the same partner
        // under another project keeps that conversation.
        MessageRecordManager.deleteMessageList(DBService.getUser().getOpenfire_username(), bean.getUser(), bean.getProjectId());
        refreshList();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super, so no event is handled while the fragment is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Shows an alert for an incoming chat message, either as a banner inside the foreground activity
 * or as a system notification. The stored conversation record for the message's recipient, sender
 * and project decides what happens: blacklisted conversations get nothing. A record still flagged
 * as first-time first fetches the sender's name and project title from the server, saves them,
 * clears the flag and then re-enters showNotification. On that second pass the alert is shown with
 * the saved names. The record's first-time flag is the state that links the two passes.
 */
package com.quaneno.message.release.manager;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.base.BaseActivity;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.manager.AppManager;
import com.quaneno.commonlib.util.AnimationUtil;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.imlib.im.bean.IMMessage;
import com.quaneno.message.R;
import com.quaneno.message.release.module.MessageModel;
import com.quaneno.project.NotificationClickReceiver;
import com.quaneno.project.base.ui.BaseProjectActivity;
import com.quaneno.project.bean.MessageInfoListBean;
import com.quaneno.project.db.bean.MessageList;
import com.quaneno.project.manager.RouteManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LocalNotificationManager {

    /**
     * The builder and the channel created on API 26+ both use this ID; they must stay equal,
     * because on those versions a notification posted to a channel that does not exist is not
     * shown.
     */
    private static final String CHANNEL_ID = "channel_id_xq_message";
    private static final String CHANNEL_NAME = "channel_xq";

    /**
     * 这里提供一个显示通知的方法
     *
     * @param message 消息
     */
    @SuppressLint("SetTextI18n")
    public static void showNotification(final IMMessage message) {
        // The result is used without a null check, so this lookup must return a record for every
        // message that reaches here.
        MessageList messageList = MessageRecordManager.checkMessageListUnique(message.getTo(), message.getUser(), message.getProjectId());
        if (!messageList.isInBlackList()) {
            // A first-time record shows nothing yet; requestInfo calls back into this method after
            // it has cleared the flag, so the alert appears only when the info request succeeds.
            if (messageList.getFirstTime()) {
                requestInfo(message);
            } else {
                final BaseActivity currentActivity = AppManager.getInstance().currentActivity();
                // The banner needs a live, active activity; a null activity or an inactive one
                // falls back to the system notification, which does not use the activity it is
                // passed.
                if (currentActivity != null && currentActivity.isActive()) {
                    showLocalNotification(messageList, currentActivity, message);
                } else {
                    showSystemNotification(currentActivity, messageList, message);
                }
            }
        }
    }


    /**
     * Fetches the sender's nickname and the project title, stores them on the record and re-runs
     * showNotification. The request runs on the IO scheduler and delivers on the main thread.
     */
    private static void requestInfo(final IMMessage message) {
        MessageModel.getInfo(message.getUser(), message.getProjectId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<MessageInfoListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<MessageInfoListBean> baseBean) {
                        // The record is looked up again when the response arrives on the main
                        // thread, rather than reusing one read before the request.
                        MessageList messageList = MessageRecordManager.checkMessageListUnique(message.getTo(), message.getUser(), message.getProjectId());
                        messageList.setNickName(baseBean.getData().getUser().getName());
                        messageList.setProjectName(baseBean.getData().getProject().getTitle());
                        // Clearing the flag before calling showNotification is what ends the
                        // cycle; if it stayed true, showNotification would call requestInfo again
                        // for the same message without end.
                        messageList.setFirstTime(false);
                        MessageRecordManager.updateMessageList(messageList);
                        showNotification(message);
                    }

                    // A failed request is dropped: this message gets no alert and the record stays
                    // first-time, so the next message from the same sender retries the lookup.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 后台状态推送系统通知栏
     *
     * @param currentActivity 当前activity
     * @param messageList     消息
     * @param message         mes
     */
    private static void showSystemNotification(BaseActivity currentActivity,
                                               MessageList messageList, IMMessage message) {
        NotificationManager notifyManager = (NotificationManager) CommonApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(CommonApplication.getInstance(), CHANNEL_ID);
        // The title is "nickname" when the project name is null, otherwise "project·nickname"; for
        // example, project "A" and nickname "B" give "A·B". Only null is tested here, so an empty
        // project name still gives the joined form, while the banner tests for emptiness.
        builder.setTicker("新消息")
                .setContentTitle(messageList.getProjectName() == null ?
                        messageList.getNickName() : messageList.getProjectName() + "·" + messageList.getNickName())
                .setContentText(message.getContent())
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND);
        Intent intent = new Intent(CommonApplication.getInstance(), NotificationClickReceiver.class);
        // Request code 0, flags 0 and an intent with no extras mean every notification shares one
        // PendingIntent, and a tap only broadcasts to NotificationClickReceiver, with no data
        // about which message was tapped.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(CommonApplication.getInstance(), 0, intent, 0);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        if (notifyManager != null) {
            // The channel is created on every call on API 26+; creating a channel whose ID already
            // exists does not change its importance, so IMPORTANCE_HIGH only takes effect the
            // first time.
            if (Build.VERSION.SDK_INT >= 26) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
                notifyManager.createNotificationChannel(notificationChannel);
            }
            // The fixed ID 1004 makes each new notification replace the previous one, so at most
            // one of these is visible at a time.
            notifyManager.notify(1004, notification);
        }
    }

    /**
     * 前台状态则屏蔽系统消息栏显示本地消息栏
     *
     * @param messageList     消息
     * @param currentActivity 当前activity
     * @param message         mes
     */
    @SuppressLint("SetTextI18n")
    private static void showLocalNotification(MessageList messageList,
                                              BaseActivity currentActivity,
                                              final IMMessage message) {
        // Only BaseProjectActivity screens with a decor view can host the banner; in any other
        // foreground activity the message gets no alert at all.
        if (currentActivity instanceof BaseProjectActivity) {
            ViewGroup decorView = BaseProjectActivity.findDecorView(currentActivity.getRootView());
            if (decorView != null) {
                View view = View.inflate(CommonApplication.getInstance(), com.quaneno.project.R.layout.common_notification_layout, null);
                TextView tv_content = view.findViewById(com.quaneno.project.R.id.tv_content);
                tv_content.setText(message.getContent());
                TextView tv_person = view.findViewById(com.quaneno.project.R.id.tv_person);
                if (TextUtils.isEmpty(messageList.getProjectName())) {
                    tv_person.setText(messageList.getNickName());
                } else {
                    tv_person.setText(messageList.getProjectName() + "·" + messageList.getNickName());
                }
                TextView tv_time = view.findViewById(R.id.tv_time);
                // An empty time shows the current time; otherwise the time string is parsed as a
                // long in the same unit as System.currentTimeMillis(). A non-numeric string throws
                // NumberFormatException here.
                if (TextUtils.isEmpty(message.getTime())) {
                    tv_time.setText(DateFormatUtil.normalFormat(System.currentTimeMillis()));
                } else {
                    tv_time.setText(DateFormatUtil.normalFormat(Long.parseLong(message.getTime())));
                }
                // The banner is added on top of the decor view's content and slides down from 112
                // dp above its resting position to 0.
                decorView.addView(view);
                AnimationUtil.startTranslateDownAnimationAndGone(view, -DensityUtil.dp2px(CommonApplication.getInstance(), 112), 0).start();
                view.findViewById(R.id.cl_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chat route is built by joining the sender and project ID into the
                        // query string as they are, with no URL encoding.
                        RouteManager.route("action://route/chat?openfire_name=" +
                                message.getUser() + "&project_id=" + message.getProjectId());
                    }
                });
            }
        }
    }
}

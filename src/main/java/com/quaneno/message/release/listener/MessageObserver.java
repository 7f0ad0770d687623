/*
 * Registers a connection listener and a chat listener with InstantMessaging, either through the
 * static init() or through init(Context), which @Route exposes to ARouter as a provider at
 * "/message/message_observer". Most incoming chat events follow one path: MessageRecordManager
 * stores the message, and only when that returns true is the message passed on. It goes to the
 * ChatActivity that AppManager reports as current, or otherwise to
 * LocalNotificationManager.showNotification. Sync events are only ever forwarded to a ChatActivity
 * and never raise a notification. Receipts and send failures update stored records instead of
 * reaching the UI.
 */
package com.quaneno.message.release.listener;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.base.BaseActivity;
import com.quaneno.commonlib.manager.AppManager;
import com.quaneno.imlib.im.InstantMessaging;
import com.quaneno.imlib.im.bean.IMMessage;
import com.quaneno.imlib.im.listener.ConnectionListener;
import com.quaneno.imlib.im.listener.IMListener;
import com.quaneno.message.R;
import com.quaneno.message.release.manager.LocalNotificationManager;
import com.quaneno.message.release.manager.MessageRecordManager;
import com.quaneno.message.release.ui.activity.ChatActivity;
import com.quaneno.project.db.DBService;
import com.quaneno.project.dialog.NormalDialog;

import org.jivesoftware.smackx.receipts.DeliveryReceipt;

/**
 * 描述: 消息观察者, 在这里注册连接和聊天监听
 */
@Route(path = "/message/message_observer")
public class MessageObserver implements IProvider {

    /**
     * Static entry point with the same effect as init(Context), for callers without a Context.
     */
    public static void init() {
        initListeners();
    }

    /**
     * Each call creates and adds a new Connection and a new ChatObserver, and this method does not
     * check for earlier registrations. Whether repeated calls to init() and init(Context) stack
     * listeners therefore rests on InstantMessaging.
     */
    private static void initListeners() {
        InstantMessaging.with().addConnectionListener(new Connection());
        InstantMessaging.with().addChatListener(new ChatObserver());
    }

    private static class Connection implements ConnectionListener {
        private NormalDialog connectConflictDialog;

        @Override
        public void connected() {
        }

        @Override
        public void authenticated() {
        }

        @Override
        public void connectionClosed() {
        }

        @Override
        public void connectionTimeOut() {
        }

        @Override
        public void connectionConflict() {
        }

        @Override
        public void reconnectionSuccessful() {
        }

        @Override
        public void reconnectingIn() {
        }

        @Override
        public void reconnectionFailed() {
        }

        @Override
        public void connectionException() {
        }
    }


    /**
     * Turns InstantMessaging callbacks into stored records and UI updates. For received messages
     * the boolean from the save call gates everything after it: a false return ends the handler,
     * so nothing is shown and no notification is raised.
     */
    private static class ChatObserver implements IMListener {

        @Override
        public void onReceiveText(IMMessage message) {
            // The first flag is fixed at true for every message arriving here; onReceiveSyncText
            // computes the same position instead.
            boolean saved = MessageRecordManager.saveTextMessage(true, message.getContent(),
                    message.getMessageId(), message.getUser(), false, message.getProjectId(), message.getTo(), message.getTime());
            if (saved) {
                // AppManager's current activity decides the route: a null or non-ChatActivity
                // value fails instanceof, so it falls to the notification branch.
                BaseActivity currentActivity = AppManager.getInstance().currentActivity();
                if (currentActivity instanceof ChatActivity) {
                    ChatActivity activity = (ChatActivity) currentActivity;
                    activity.onReceiveText(message);
                } else {
                    LocalNotificationManager.showNotification(message);
                }
            }
        }

        @Override
        public void onReceiveAudio(IMMessage message) {
            // The audio record is saved before any data is fetched, with an empty string in the
            // third position and message.getAmr() passed alongside the duration.
            boolean isSaved = MessageRecordManager.saveAudioMessage(message.getMessageId(), true, "", message.getDuration(),
                    message.getUser(), message.getAmr(), message.getProjectId(), message.getTo(), message.getTime());
            if (isSaved) {
                // The content is replaced with fixed text so that the ChatActivity or the
                // notification receives a readable line for this audio message.
                message.setContent("收到一段语音");
                // Starts for every saved audio message before the UI is told, whether or not a
                // ChatActivity is in front.
                MessageRecordManager.downloadAudio(message.getAmr(), message.getMessageId(), message.getProjectId(), message.getTo());
                BaseActivity currentActivity = AppManager.getInstance().currentActivity();
                if (currentActivity instanceof ChatActivity) {
                    ChatActivity activity = (ChatActivity) currentActivity;
                    activity.onReceiveAudio(message);
                } else {
                    LocalNotificationManager.showNotification(message);
                }
            }
        }

        @Override
        public void onReceivePic(IMMessage message) {
            // Stores the width, height and message.getOriginal() value; unlike the audio handler,
            // no download is started for pictures here.
            boolean isSaved = MessageRecordManager.savePicMessage(message.getMessageId(), true, message.getWidth(), message.getHeight(),
                    message.getUser(), message.getOriginal(), message.getProjectId(), message.getTo(), message.getTime());
            if (isSaved) {
                // Fixed text replaces the content, as in the audio handler, before it reaches the
                // UI or the notification.
                message.setContent("收到一张图片");
                BaseActivity currentActivity = AppManager.getInstance().currentActivity();
                if (currentActivity instanceof ChatActivity) {
                    ChatActivity activity = (ChatActivity) currentActivity;
                    activity.onReceivePic(message);
                } else {
                    LocalNotificationManager.showNotification(message);
                }
            }
        }

        @Override
        public void onReceiveReceipt(DeliveryReceipt receipt) {
            // A receipt carries only an id, so the record is looked up by that id alone, without
            // the project id that onSendMessageFailed also passes.
            MessageRecordManager.findMessageAndSendFinished(receipt.getId());
        }

        @Override
        public void onReceiveSyncText(IMMessage message) {
            // DBService.getUser() must return a user here, because its result is dereferenced
            // without a check.
            String myUserName = DBService.getUser().getOpenfire_username();
            // The first flag is computed rather than fixed: it is true only when getTo() equals
            // myUserName, so a null getTo() gives false. myUserName is also passed as the sixth
            // argument.
            boolean isSaved = MessageRecordManager.saveSyncTextMessage(myUserName.equals(message.getTo()), message.getContent(),
                    message.getMessageId(), message.getTo(), message.getProjectId(), myUserName, message.getTime());
            if (isSaved) {
                // Sync text never raises a notification; with no ChatActivity in front it is only
                // stored.
                BaseActivity currentActivity = AppManager.getInstance().currentActivity();
                if (currentActivity instanceof ChatActivity) {
                    ChatActivity activity = (ChatActivity) currentActivity;
                    activity.onReceiveSyncText(message);
                }
            }
        }

        @Override
        public void onReceiveSyncAudio(IMMessage message) {
            // Sync audio is not stored by this handler; it reaches a ChatActivity only if one is
            // current, and otherwise this handler does nothing with it.
            BaseActivity currentActivity = AppManager.getInstance().currentActivity();
            if (currentActivity instanceof ChatActivity) {
                ChatActivity activity = (ChatActivity) currentActivity;
                activity.onReceiveSyncAudio(message);
            }
        }

        @Override
        public void onReceiveSyncPic(IMMessage message) {
            // Handled like sync audio: nothing is stored and no notification is raised, only
            // forwarding to a current ChatActivity.
            BaseActivity currentActivity = AppManager.getInstance().currentActivity();
            if (currentActivity instanceof ChatActivity) {
                ChatActivity activity = (ChatActivity) currentActivity;
                activity.onReceiveSyncPic(message);
            }
        }

        @Override
        public void onReceiveRequestPhone(IMMessage message) {
            // The stored text comes from the request_phone string resource rather than the
            // message's own content, and the same string becomes the content that is passed on
            // below.
            boolean isSaved = MessageRecordManager.saveRequestPhoneMessage(true, CommonApplication.getInstance().getString(R.string.request_phone)
                    , message.getMessageId(), message.getUser(), message.getProjectId(), message.getTo(), message.getTime());
            if (isSaved) {
                message.setContent(CommonApplication.getInstance().getString(R.string.request_phone));
                BaseActivity currentActivity = AppManager.getInstance().currentActivity();
                if (currentActivity instanceof ChatActivity) {
                    ChatActivity activity = (ChatActivity) currentActivity;
                    activity.onReceiveRequestPhone(message);
                } else {
                    LocalNotificationManager.showNotification(message);
                }
            }
        }

        @Override
        public void onReceiveAgreePhone(IMMessage message) {
            // Saves the phone value the message carries. Unlike the request and refuse handlers,
            // this save call takes no leading flag.
            boolean isSaved = MessageRecordManager.saveOppositePhoneMessage(message.getPhone(), message.getMessageId(),
                    message.getUser(), message.getProjectId(), message.getTo(), message.getTime());
            if (isSaved) {
                // The content is set from a fixed literal here rather than from a string resource.
                message.setContent("对方同意了你的请求");
                BaseActivity currentActivity = AppManager.getInstance().currentActivity();
                if (currentActivity instanceof ChatActivity) {
                    ChatActivity activity = (ChatActivity) currentActivity;
                    activity.onReceiveAgreePhone(message);
                } else {
                    LocalNotificationManager.showNotification(message);
                }
            }
        }

        @Override
        public void onReceiveRefusePhone(IMMessage message) {
            // A refusal is stored through saveTipsMessage, and the phone_request_refused resource
            // serves as both the stored text and the forwarded content.
            boolean isSaved = MessageRecordManager.saveTipsMessage(true, CommonApplication.getInstance().getString(R.string.phone_request_refused)
                    , message.getMessageId(), message.getUser(), message.getProjectId(), message.getTo(), message.getTime());
            if (isSaved) {
                message.setContent(CommonApplication.getInstance().getString(R.string.phone_request_refused));
                BaseActivity currentActivity = AppManager.getInstance().currentActivity();
                if (currentActivity instanceof ChatActivity) {
                    ChatActivity activity = (ChatActivity) currentActivity;
                    activity.onReceiveRefusePhone(message);
                } else {
                    LocalNotificationManager.showNotification(message);
                }
            }
        }

        @Override
        public void onReceiveRequestPlan(IMMessage message) {
            // A plan request is stored through saveGivePhoneMessage, with the plan_hint resource
            // as its text and the phone value from the message.
            boolean isSaved = MessageRecordManager.saveGivePhoneMessage(CommonApplication.getInstance().getString(R.string.plan_hint),
                    message.getPhone(), message.getMessageId(), message.getUser(), message.getProjectId(),
                    message.getTo(), message.getTime());
            if (isSaved) {
                // A fixed literal becomes the forwarded content, while the stored text is still
                // the plan_hint resource.
                message.setContent("对方询问开店方案");
                BaseActivity currentActivity = AppManager.getInstance().currentActivity();
                if (currentActivity instanceof ChatActivity) {
                    ChatActivity activity = (ChatActivity) currentActivity;
                    activity.onReceiveRequestPlan(message);
                } else {
                    LocalNotificationManager.showNotification(message);
                }
            }
        }

        /**
         * Fires for a message this client sent; the record is found by both its message id and its
         * project id.
         */
        @Override
        public void onSendMessageFailed(IMMessage message) {
            // 标记发送失败, 然后重连
            MessageRecordManager.findMessageAndSendFailed(message.getMessageId(), message.getProjectId());
            // Runs on every failure, so each failed send starts its own call to reconnectAndLogin.
            InstantMessaging.with().reconnectAndLogin();
        }

        @Override
        public void onReceiveUnknownTypeMessage(IMMessage message) {
            // The raw getXml() string is what gets stored, while the content set below for display
            // comes from the unknown_type_message resource.
            boolean isSaved = MessageRecordManager.saveUnknownTypeMessage(message.getXml(), message.getMessageId(), message.getUser(),
                    message.getProjectId(), message.getTo(), message.getTime());
            if (isSaved) {
                message.setContent(CommonApplication.getInstance().getString(R.string.unknown_type_message));
                BaseActivity currentActivity = AppManager.getInstance().currentActivity();
                if (currentActivity instanceof ChatActivity) {
                    ChatActivity activity = (ChatActivity) currentActivity;
                    activity.onReceiveUnknownTypeMessage(message);
                } else {
                    LocalNotificationManager.showNotification(message);
                }
            }
        }
    }

    /**
     * IProvider's initialisation hook, run by ARouter for this provider; it calls the same
     * initListeners as the static init().
     */
    @Override
    public void init(Context context) {
        initListeners();
    }
}

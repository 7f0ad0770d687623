/*
 * Keeps a local chat store for an IM client: single message records and one summary row per
 * conversation, both written through greenDAO. Most save methods look a record up by message id,
 * narrowed by current user and project, then insert it or overwrite it under a template tag. They
 * return whether a row was inserted, and only an insert changes the conversation's preview, time
 * and unread count. Conversation rows are keyed by current user plus a query id, and
 * checkMessageListUnique creates them on demand. New received messages post a shared refresh event
 * on EventBus, and delivery status (failed or finished) is written to the record and passed to an
 * open ChatActivity. A voice file is downloaded after its record exists, and downloadAudio then
 * fills in the record's local path.
 */
package com.quaneno.message.release.manager;

import android.text.TextUtils;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.base.BaseActivity;
import com.quaneno.commonlib.manager.AppManager;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.imlib.greendao.ChatRecordDao;
import com.quaneno.imlib.im.db.DBService;
import com.quaneno.imlib.im.db.bean.ChatRecord;
import com.quaneno.imlib.im.util.Constant;
import com.quaneno.message.R;
import com.quaneno.message.release.bean.ProjectInfoBean;
import com.quaneno.message.release.ui.activity.ChatActivity;
import com.quaneno.message.release.util.FileNameUtil;
import com.quaneno.project.bean.RefreshMessageListEvent;
import com.quaneno.project.db.bean.MessageList;
import com.quaneno.project.db.greendao.MessageListDao;

import de.greenrobot.event.EventBus;

import java.io.FileNotFoundException;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import zlc.season.rxdownload.RxDownload;
import zlc.season.rxdownload.entity.DownloadStatus;

/**
 * Every member is static, so all callers share the two DAOs and the event object below.
 */
public class MessageRecordManager {
    /**
     * Chat message rows; every single-message lookup and write in this class goes through this
     * DAO.
     */
    private static ChatRecordDao dao = DBService.getChatRecordDao();
    /**
     * Conversation summary rows, one per current user and query id, holding preview text, time,
     * unread count, block flag and profile fields.
     */
    private static MessageListDao messageListDao = (MessageListDao) com.quaneno.project.db.DBService.getDao(MessageList.class);
    /**
     * notifyToMessageList posts this one object every time; clearCount posts a fresh instance
     * instead.
     */
    private static RefreshMessageListEvent event = new RefreshMessageListEvent();


    /**
     * Upserts a text record keyed by current user, chatId and projectId, and returns true only
     * when a row was inserted. With an empty msg or isResend it writes nothing and returns false.
     * A found row gets every field overwritten, but the conversation is left alone, so replaying a
     * message changes neither the preview nor the unread count.
     */
    public static boolean saveTextMessage(boolean isRecevie, String msg, String chatId, String user,
                                          boolean isResend, String projectId,String currentUser,String time) {
        boolean isNewRecord = false;
        // resent messages are already stored, nothing to save
        if (!TextUtils.isEmpty(msg) && !isResend) {
            // The lookup includes currentUser, so the same chatId received under two logged-in
            // accounts is kept as two separate rows.
            ChatRecord queryResult = getUniqeRecord(currentUser,chatId, projectId);
            if (queryResult == null) {
                isNewRecord = true;
                queryResult = new ChatRecord();
                // The template tag records the direction: received text is opposite_text, own text
                // is self_text.
                queryResult.setTpl(isRecevie ? "opposite_text" : "self_text");
                queryResult.setIsReceive(isRecevie);
                queryResult.setMessageId(chatId);
                setMessageTimeIfNotEmpty(time, queryResult);
                queryResult.setCurrentUser(currentUser);
                queryResult.setOppositeUserId(user);
                queryResult.setContent(msg);
                queryResult.setProjectId(projectId);
                dao.insert(queryResult);
            }else {
                isNewRecord = false;
                queryResult.setTpl(isRecevie ? "opposite_text" : "self_text");
                queryResult.setIsReceive(isRecevie);
                queryResult.setMessageId(chatId);
                setMessageTimeIfNotEmpty(time, queryResult);
                queryResult.setOppositeUserId(user);
                queryResult.setCurrentUser(currentUser);
                queryResult.setContent(msg);
                queryResult.setProjectId(projectId);
                dao.update(queryResult);
            }

            // Only a new message moves the conversation. Preview and time change, and for received
            // messages the unread count rises and listeners are told. Sent messages update the row
            // with no event.
            if (isNewRecord){
                // Creates the conversation row if it is absent, so the first message from a new
                // contact also opens a conversation.
                MessageList messageList = checkMessageListUnique(currentUser,user, projectId);
                setMessageTimeIfNotEmpty(time, messageList);
                messageList.setLastMessage(msg);
                if (isRecevie) {
                    checkCount(messageList);
                    notifyToMessageList();
                }
                messageListDao.update(messageList);
            }

        }
        return isNewRecord;
    }


    /**
     * Same upsert as saveTextMessage, with no resend skip, for synced messages. The record is
     * always marked finished and not failed. A new row posts the refresh event whatever its
     * direction but never raises the unread count. An empty msg returns false without writing.
     */
    public static boolean saveSyncTextMessage(boolean isRecevie, String msg, String chatId, String user,
                                      String projectId,String currentUser,String time) {
        boolean isNewRecord = false;
        if (!TextUtils.isEmpty(msg)) {
                ChatRecord queryResult = getUniqeRecord(currentUser,chatId, projectId);
                if (queryResult == null) {
                    isNewRecord = true;
                    queryResult = new ChatRecord();
                    queryResult.setTpl(isRecevie ? "opposite_text" : "self_text");
                    queryResult.setIsReceive(isRecevie);
                    queryResult.setMessageId(chatId);
                    setMessageTimeIfNotEmpty(time, queryResult);
                    queryResult.setCurrentUser(currentUser);
                    queryResult.setOppositeUserId(user);
                    // The status flags are forced to the delivered state, which also clears a
                    // failed flag left on an existing row.
                    queryResult.setSendFailed(false);
                    queryResult.setSendFinished(true);
                    queryResult.setContent(msg);
                    queryResult.setProjectId(projectId);
                    dao.insert(queryResult);
                }else {
                    isNewRecord = false;
                    queryResult.setTpl(isRecevie ? "opposite_text" : "self_text");
                    queryResult.setIsReceive(isRecevie);
                    queryResult.setMessageId(chatId);
                    setMessageTimeIfNotEmpty(time, queryResult);
                    queryResult.setOppositeUserId(user);
                    queryResult.setSendFailed(false);
                    queryResult.setSendFinished(true);
                    queryResult.setCurrentUser(currentUser);
                    queryResult.setContent(msg);
                    queryResult.setProjectId(projectId);
                    dao.update(queryResult);
                }

            if (isNewRecord){
                MessageList messageList = checkMessageListUnique(currentUser,user, projectId);
                setMessageTimeIfNotEmpty(time, messageList);
                messageList.setLastMessage(msg);
                notifyToMessageList();
                messageListDao.update(messageList);
            }
        }
        return isNewRecord;
    }

    /**
     * Upserts a voice record that keeps both the local file path and the online URL, plus the
     * duration text. Returns true only on insert.
     */
    public static boolean saveAudioMessage(String chatId, boolean isRecevie, String localUrl, String timeLength,
                                           String opUserId, String onlineUrl, String projectId, String currentUser, String time) {
        boolean isNewRecord = false;

        // The conversation row is fetched, and created if missing, before the record lookup, so
        // even a duplicate message leaves a conversation row behind. The preview and time set here
        // reach the database only in the new-record branch below.
        MessageList messageList = checkMessageListUnique(currentUser,opUserId, projectId);
        setMessageTimeIfNotEmpty(time, messageList);
        messageList.setLastMessage("[语音]");

        ChatRecord queryResult = getUniqeRecord(currentUser,chatId, projectId);

        if (queryResult == null) {
            isNewRecord = true;
            queryResult = new ChatRecord();
            queryResult.setIsReceive(isRecevie);
            queryResult.setTpl(isRecevie ? "opposite_audio" : "self_audio");
            // downloadAudio later overwrites this path with the downloaded file's path once its
            // download completes.
            queryResult.setAudioFilePath(localUrl);
            queryResult.setOppositeUserId(opUserId);
            queryResult.setMessageId(chatId);
            queryResult.setCurrentUser(currentUser);
            setMessageTimeIfNotEmpty(time, queryResult);
            queryResult.setDuration(timeLength);
            queryResult.setAudioUrl(onlineUrl);
            queryResult.setProjectId(projectId);
            dao.insert(queryResult);
        }else {
            isNewRecord = false;
            queryResult.setIsReceive(isRecevie);
            queryResult.setTpl(isRecevie ? "opposite_audio" : "self_audio");
            queryResult.setAudioFilePath(localUrl);
            queryResult.setOppositeUserId(opUserId);
            queryResult.setMessageId(chatId);
            queryResult.setCurrentUser(currentUser);
            setMessageTimeIfNotEmpty(time, queryResult);
            queryResult.setDuration(timeLength);
            queryResult.setAudioUrl(onlineUrl);
            queryResult.setProjectId(projectId);
            dao.update(queryResult);
        }

        if (isNewRecord){
            // Unread count and refresh event apply only to received voice messages; a sent one
            // just saves the new preview and time.
            if (isRecevie) {
                checkCount(messageList);
                notifyToMessageList();
            }
            messageListDao.update(messageList);
        }

        return isNewRecord;
    }


    /**
     * Upserts a text record carrying a phone number, tagged opposite_text_phone whatever the
     * direction; the isReceive flag is left untouched. A new row always raises the unread count
     * (unless the chat screen is on top) and posts the refresh event.
     */
    public static boolean saveGivePhoneMessage(String msg, String phoneNumber, String chatId,
                                               String opUserId, String projectId, String currentUser, String time) {

        boolean isNewRecord = false;
        MessageList messageList = checkMessageListUnique(currentUser,opUserId, projectId);
        setMessageTimeIfNotEmpty(time, messageList);
        messageList.setLastMessage(msg);

        ChatRecord queryResult = getUniqeRecord(currentUser,chatId, projectId);

        if (queryResult == null) {
            isNewRecord = true;
            queryResult = new ChatRecord();
            queryResult.setPhone(phoneNumber);
            queryResult.setTpl("opposite_text_phone");
            queryResult.setCurrentUser(currentUser);
            queryResult.setOppositeUserId(opUserId);
            setMessageTimeIfNotEmpty(time, queryResult);
            queryResult.setContent(msg);
            queryResult.setMessageId(chatId);
            queryResult.setProjectId(projectId);
            dao.insert(queryResult);
        }else {
            isNewRecord = false;
            queryResult.setTpl("opposite_text_phone");
            queryResult.setCurrentUser(currentUser);
            queryResult.setPhone(phoneNumber);
            queryResult.setOppositeUserId(opUserId);
            setMessageTimeIfNotEmpty(time, queryResult);
            queryResult.setMessageId(chatId);
            queryResult.setContent(msg);
            queryResult.setProjectId(projectId);
            dao.update(queryResult);
        }
        if (isNewRecord){
            checkCount(messageList);
            notifyToMessageList();
            messageListDao.update(messageList);
        }
        return isNewRecord;
    }

    /**
     * Stores the raw xml of a message under the unknown_type tag, with no content. A new row
     * always counts as unread unless the chat screen is on top.
     */
    public static boolean saveUnknownTypeMessage(String xml, String chatId,
                                               String opUserId, String projectId, String currentUser, String time) {

        boolean isNewRecord = false;
        MessageList messageList = checkMessageListUnique(currentUser,opUserId, projectId);
        setMessageTimeIfNotEmpty(time, messageList);
        // The preview comes from a string resource, so its text follows the device language.
        messageList.setLastMessage(CommonApplication.getInstance().getString(R.string.unknown_type_message));

        ChatRecord queryResult = getUniqeRecord(currentUser,chatId, projectId);

        if (queryResult == null) {
            isNewRecord = true;
            queryResult = new ChatRecord();
            queryResult.setTpl("unknown_type");
            queryResult.setCurrentUser(currentUser);
            queryResult.setOppositeUserId(opUserId);
            setMessageTimeIfNotEmpty(time, queryResult);
            queryResult.setMessageId(chatId);
            queryResult.setProjectId(projectId);
            queryResult.setXml(xml);
            dao.insert(queryResult);
        }else {
            isNewRecord = false;
            queryResult.setTpl("unknown_type");
            queryResult.setCurrentUser(currentUser);
            queryResult.setMessageId(chatId);
            setMessageTimeIfNotEmpty(time, queryResult);
            queryResult.setOppositeUserId(opUserId);
            queryResult.setProjectId(projectId);
            queryResult.setXml(xml);
            dao.update(queryResult);
        }
        if (isNewRecord){
            checkCount(messageList);
            notifyToMessageList();
            messageListDao.update(messageList);
        }
        return isNewRecord;
    }

    /**
     * Downloads a received voice file into the opposite-record directory, then points the record
     * at it. An empty URL marks the message failed at once. The download runs on the io scheduler
     * and its callbacks on the main thread, so the DAO writes and the ChatActivity refresh inside
     * them happen on the UI thread. The method returns before the download ends.
     */
    public static void downloadAudio(String audioUrl,final String messageId,final String projectId,final String currentUser){
        if (TextUtils.isEmpty(audioUrl)) {
            findMessageAndSendFailed(messageId, projectId);
        }else {
            // A fresh file name on each call. The callbacks need the full path for the record,
            // while RxDownload takes directory and name separately.
            final String fileName = FileNameUtil.generateFileName();
            final String filePath = Constant.OPPOSITE_RECORD_FILE_DIR + fileName;
            RxDownload.getInstance().download(audioUrl, fileName, Constant.OPPOSITE_RECORD_FILE_DIR)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DownloadStatus>() {
                        @Override
                        public void onCompleted() {
                            // The record is read again here, so the update writes its current
                            // fields plus the new path.
                            ChatRecord queryResult = getUniqeRecord(currentUser,messageId, projectId);
                            queryResult.setCurrentUser(currentUser);
                            queryResult.setAudioFilePath(filePath);
                            dao.update(queryResult);
                            // Only an open ChatActivity is told to redraw that message.
                            BaseActivity baseActivity = AppManager.getInstance().currentActivity();
                            if (baseActivity instanceof ChatActivity) {
                                ChatActivity chatActivity = (ChatActivity) baseActivity;
                                chatActivity.refreshListByMessageId(messageId);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure marks the message failed. A FileNotFoundException also
                            // shows a toast asking the user to enable storage permission and
                            // retry.
                            findMessageAndSendFailed(messageId, projectId);
                            if (e instanceof FileNotFoundException) {
                                ToastUtil.showToast("请打开存储权限后重试");
                            }
                        }

                        // Progress updates are ignored; only completion and failure are handled.
                        @Override
                        public void onNext(DownloadStatus downloadStatus) {

                        }
                    });
        }
    }


    /**
     * Upserts a request_plan record. Unlike most save methods it returns nothing, so callers
     * cannot tell an insert from a replay. Preview and time persist only for a new row, and unread
     * count and refresh event follow only for received ones.
     */
    public static void saveRequestPlanMessage(boolean isRecevie, String msg, String chatId, String user, String projectId, String currentUser, String time) {
        boolean isNewRecord = false;

        MessageList messageList = checkMessageListUnique(currentUser,user, projectId);
        setMessageTimeIfNotEmpty(time, messageList);
        messageList.setLastMessage(msg);

        ChatRecord queryResult = getUniqeRecord(currentUser,chatId, projectId);

        if (queryResult == null) {
            isNewRecord = true;
            queryResult = new ChatRecord();
            queryResult.setTpl("request_plan");
            queryResult.setCurrentUser(currentUser);
            queryResult.setIsReceive(isRecevie);
            queryResult.setMessageId(chatId);
            setMessageTimeIfNotEmpty(time, queryResult);
            queryResult.setOppositeUserId(user);
            queryResult.setContent(msg);
            queryResult.setProjectId(projectId);
            dao.insert(queryResult);
        }else {
            isNewRecord = false;
            queryResult.setTpl("request_plan");
            queryResult.setCurrentUser(currentUser);
            queryResult.setIsReceive(isRecevie);
            queryResult.setMessageId(chatId);
            setMessageTimeIfNotEmpty(time, queryResult);
            queryResult.setOppositeUserId(user);
            queryResult.setContent(msg);
            queryResult.setProjectId(projectId);
            dao.update(queryResult);
        }

        if (isNewRecord){
            if (isRecevie) {
                checkCount(messageList);
                notifyToMessageList();
            }
            messageListDao.update(messageList);
        }
    }


    /**
     * Upserts an opposite_phone record holding only the phone number, with no content; the preview
     * is a fixed notice text. A new row always counts as unread unless the chat screen is on top,
     * and isReceive is not set.
     */
    public static boolean saveOppositePhoneMessage(String phoneNum,String chatId, String user, String projectId, String currentUser, String time) {
        boolean isNewRecord = false;

        MessageList messageList = checkMessageListUnique(currentUser,user, projectId);
        setMessageTimeIfNotEmpty(time, messageList);
        messageList.setLastMessage("对方发送联系方式");

        ChatRecord queryResult = getUniqeRecord(currentUser,chatId, projectId);

        if (queryResult == null) {
            isNewRecord = true;
            queryResult = new ChatRecord();
            queryResult.setTpl("opposite_phone");
            queryResult.setCurrentUser(currentUser);
            queryResult.setMessageId(chatId);
            setMessageTimeIfNotEmpty(time, queryResult);
            queryResult.setOppositeUserId(user);
            queryResult.setPhone(phoneNum);
            queryResult.setProjectId(projectId);
            dao.insert(queryResult);
        }else {
            isNewRecord = false;
            queryResult.setTpl("opposite_phone");
            queryResult.setCurrentUser(currentUser);
            queryResult.setMessageId(chatId);
            setMessageTimeIfNotEmpty(time, queryResult);
            queryResult.setOppositeUserId(user);
            queryResult.setPhone(phoneNum);
            queryResult.setProjectId(projectId);
            dao.update(queryResult);
        }

        if (isNewRecord){
            checkCount(messageList);
            notifyToMessageList();
            messageListDao.update(messageList);
        }
        return isNewRecord;
    }


    /**
     * Upserts a tips record. A new received one raises the unread count and posts the refresh
     * event; a new sent one only updates preview and time.
     */
    public static boolean saveTipsMessage(boolean isRecevie,String msg, String chatId, String user, String projectId, String currentUser, String time) {
        boolean isNewRecord = false;

        MessageList messageList = checkMessageListUnique(currentUser,user, projectId);
        setMessageTimeIfNotEmpty(time, messageList);
        messageList.setLastMessage(msg);

        ChatRecord queryResult = getUniqeRecord(currentUser,chatId, projectId);

        if (queryResult == null) {
            isNewRecord = true;
            queryResult = new ChatRecord();
            queryResult.setTpl("tips");
            queryResult.setCurrentUser(currentUser);
            queryResult.setIsReceive(isRecevie);
            queryResult.setMessageId(chatId);
            setMessageTimeIfNotEmpty(time, queryResult);
            queryResult.setOppositeUserId(user);
            queryResult.setContent(msg);
            queryResult.setProjectId(projectId);
            dao.insert(queryResult);
        }else{
            isNewRecord = false;
            queryResult.setTpl("tips");
            queryResult.setCurrentUser(currentUser);
            queryResult.setIsReceive(isRecevie);
            queryResult.setMessageId(chatId);
            setMessageTimeIfNotEmpty(time, queryResult);
            queryResult.setOppositeUserId(user);
            queryResult.setContent(msg);
            queryResult.setProjectId(projectId);
            dao.update(queryResult);
        }

        if (isNewRecord){
            if (isRecevie) {
                checkCount(messageList);
                notifyToMessageList();
            }
            messageListDao.update(messageList);
        }
        return isNewRecord;
    }

    /**
     * Upserts a phone request. Received requests are tagged opposite_request, while the user's own
     * request is stored under the tips template that saveTipsMessage rows use.
     */
    public static boolean saveRequestPhoneMessage(boolean isRecevie,String msg, String chatId, String user, String projectId, String currentUser, String time) {
        boolean isNewRecord = false;

        MessageList messageList = checkMessageListUnique(currentUser,user, projectId);
        setMessageTimeIfNotEmpty(time, messageList);
        messageList.setLastMessage(msg);

        ChatRecord queryResult = getUniqeRecord(currentUser,chatId, projectId);

        if (queryResult == null) {
            isNewRecord = true;
            queryResult = new ChatRecord();
            queryResult.setTpl(isRecevie ? "opposite_request" : "tips");
            queryResult.setCurrentUser(currentUser);
            queryResult.setIsReceive(isRecevie);
            queryResult.setMessageId(chatId);
            setMessageTimeIfNotEmpty(time, queryResult);
            queryResult.setOppositeUserId(user);
            queryResult.setContent(msg);
            queryResult.setProjectId(projectId);
            dao.insert(queryResult);
        }else {
            isNewRecord = false;
            queryResult.setTpl(isRecevie ? "opposite_request" : "tips");
            queryResult.setCurrentUser(currentUser);
            queryResult.setIsReceive(isRecevie);
            queryResult.setMessageId(chatId);
            setMessageTimeIfNotEmpty(time, queryResult);
            queryResult.setOppositeUserId(user);
            queryResult.setContent(msg);
            queryResult.setProjectId(projectId);
            dao.update(queryResult);
        }

        if (isNewRecord){
            if (isRecevie) {
                checkCount(messageList);
                notifyToMessageList();
            }
            messageListDao.update(messageList);
        }
        return isNewRecord;
    }


    /**
     * Marks one message failed in the database and in an open ChatActivity. The lookup passes no
     * user, so it matches on message id and project only, and a null projectId widens it to
     * message id alone. The activity is told even when no row was found.
     */
    public static void findMessageAndSendFailed(String currentMessageId,String projectId) {
        ChatRecord unique = getUniqeRecord(null ,currentMessageId, projectId);
        if (unique != null) {
            unique.setSendFailed(true);
            dao.update(unique);
        }
        BaseActivity baseActivity = AppManager.getInstance().currentActivity();
        if (baseActivity instanceof ChatActivity) {
            ChatActivity chatActivity = (ChatActivity) baseActivity;
            chatActivity.findMessageAndSendFailed(currentMessageId);
        }
    }


    /**
     * When the chat screen is open, the activity is told as well. The row is found by message id
     * alone, across all users and projects.
     */
    public static void findMessageAndSendFinished(String currentMessageId) {
        BaseActivity baseActivity = AppManager.getInstance().currentActivity();
        if (baseActivity instanceof ChatActivity) {
            ChatActivity chatActivity = (ChatActivity) baseActivity;
            chatActivity.findMessageAndSendFinished(currentMessageId);
        }
        // Clearing the failed flag as well lets a message that failed earlier and later went
        // through show as delivered.
        ChatRecord unique = getUniqeRecord(null ,currentMessageId, null);
        if (unique != null) {
            unique.setSendFinished(true);
            unique.setSendFailed(false);
            dao.update(unique);
        }
    }

    /**
     * Upserts a picture record with its label text and pixel size. Returns true only on insert.
     */
    public static boolean savePicMessage(String chatId, boolean isReceive, String widthString,
                                         String heightString, String user, String labelContent, String projectId, String currentUser, String time) {

        boolean isNewRecord = false;
        MessageList messageList = checkMessageListUnique(currentUser,user, projectId);
        setMessageTimeIfNotEmpty(time, messageList);
        messageList.setLastMessage("[图片]");

        ChatRecord queryResult = getUniqeRecord(currentUser,chatId, projectId);

        if (queryResult == null) {
            isNewRecord = true;
            queryResult = new ChatRecord();
            queryResult.setTpl(isReceive ? "opposite_pic" : "self_pic");
            queryResult.setCurrentUser(currentUser);
            queryResult.setMessageId(chatId);
            // Missing dimensions fall back to 720 by 1280. Given ones are parsed as floats and
            // truncated, so "640.7" gives 640. Text that is not a number throws
            // NumberFormatException before the record is written.
            if (TextUtils.isEmpty(widthString)) {
                queryResult.setImageWidth(720);
            }else {
                queryResult.setImageWidth((int) Float.parseFloat(widthString));
            }
            if (TextUtils.isEmpty(heightString)) {
                queryResult.setImageHeight(1280);
            }else {
                queryResult.setImageHeight((int) Float.parseFloat(heightString));
            }
            queryResult.setContent(labelContent);
            setMessageTimeIfNotEmpty(time, queryResult);
            queryResult.setOppositeUserId(user);
            queryResult.setProjectId(projectId);
            dao.insert(queryResult);
        }else {
            isNewRecord = false;
            queryResult.setTpl(isReceive ? "opposite_pic" : "self_pic");
            queryResult.setMessageId(chatId);
            queryResult.setCurrentUser(currentUser);
            if (TextUtils.isEmpty(widthString)) {
                queryResult.setImageWidth(720);
            }else {
                queryResult.setImageWidth((int) Float.parseFloat(widthString));
            }
            if (TextUtils.isEmpty(heightString)) {
                queryResult.setImageHeight(1280);
            }else {
                queryResult.setImageHeight((int) Float.parseFloat(heightString));
            }
            queryResult.setContent(labelContent);
            setMessageTimeIfNotEmpty(time, queryResult);
            queryResult.setOppositeUserId(user);
            queryResult.setProjectId(projectId);
            dao.update(queryResult);
        }

        if (isNewRecord){
            // Only received pictures raise the unread count and post the event; a sent picture
            // just saves preview and time.
            if (isReceive) {
                checkCount(messageList);
                notifyToMessageList();
            }

            messageListDao.update(messageList);
        }
        return isNewRecord;
    }

    /**
     * The count is raised when there is no current activity or the top activity's local class
     * name is not the ChatActivity name.
     */
    private static void checkCount(MessageList unique) {
        BaseActivity baseActivity = AppManager.getInstance().currentActivity();
        if (baseActivity == null || !"com.quaneno.message.release.ui.activity.ChatActivity".equals(baseActivity.getLocalClassName())) {
            unique.setUnReadCount(unique.getUnReadCount() + 1);
        }
    }


    /**
     * Posts the single shared event on the default EventBus. The object is built with no arguments
     * and never changed, so it carries no per-message data.
     */
    private static void notifyToMessageList() {
        EventBus.getDefault().post(event);
    }

    /**
     * Returns the conversation row for a current user and an opposite user within a project. If
     * none exists it inserts an empty one first, so the result is never null. The key is the plain
     * text join of user and projectId: "u1" and "42" give "u142", and a null projectId gives
     * "u1null". greenDAO's unique() throws if more than one row matches both conditions.
     */
    public static MessageList checkMessageListUnique(String customOpUserId, String user, String projectId) {
        String queryId = user + projectId;
        MessageList unique = (MessageList) messageListDao.queryBuilder()
                .where(MessageListDao.Properties.CurrentUser.eq(customOpUserId))
                .where(MessageListDao.Properties.QueryId.eq(queryId))
                .unique();
        if (unique == null) {
            // New rows hold only the key fields; callers fill in the rest and call update.
            unique = new MessageList();
            unique.setOpenfireUser(user);
            unique.setCurrentUser(customOpUserId);
            unique.setProjectId(projectId);
            unique.setQueryId(queryId);
            messageListDao.insert(unique);
        }
        return unique;
    }

    /**
     * Writes profile and project details into the conversation for customOpUserId and testOp,
     * creating it if needed, and resets its unread count to zero. No refresh event is posted.
     */
    public static void saveMessageList(String testOp, String projectId, String project_name, String project_category, String investment, String avatar, String job, String nickname, boolean inBlacklist, String customOpUserId,String project_action) {
        MessageList unique = checkMessageListUnique(customOpUserId, testOp, projectId);
        if (unique != null) {
            unique.setUnReadCount(0);
            unique.setAvatar(avatar);
            unique.setJob(job);
            unique.setCategory(project_category);
            unique.setNickName(nickname);
            unique.setOpenfireUser(testOp);
            unique.setProjectName(project_name);
            unique.setProjectInvestment(investment);
            unique.setInBlackList(inBlacklist);
            unique.setProjectAction(project_action);
            messageListDao.update(unique);
        }
    }

    /**
     * Copies the stored project and profile fields into a new bean. Because the lookup creates
     * missing rows, asking about an unknown conversation inserts an empty row and returns a bean
     * with those fields unset.
     */
    public static ProjectInfoBean queryProjectInfoByUser(String testOp, String customer, String projectId) {
        MessageList unique = checkMessageListUnique(testOp, customer, projectId);
        ProjectInfoBean bean = new ProjectInfoBean();
        if (unique != null) {
            bean.setProject_name(unique.getProjectName());
            bean.setProject_category(unique.getCategory());
            bean.setProject_action(unique.getProjectAction());
            bean.setAvatar(unique.getAvatar());
            bean.setInvestment(unique.getProjectInvestment());
            bean.setNickname(unique.getNickName());
            bean.setJob(unique.getJob());
        }
        return bean;
    }

    public static void clearCount(String testOpuserId, String customUser, String projectId) {
        // A logged-out user (null) has no conversation rows to clear.
        if (testOpuserId == null) return;
        // The query id is built as the save methods build it, so a null projectId finds the row
        // they keyed with the text "null".
        MessageList unique = checkMessageListUnique(testOpuserId, customUser, projectId);
        if (unique != null) {
            unique.setUnReadCount(0);
            messageListDao.update(unique);
            EventBus.getDefault().post(new RefreshMessageListEvent());
        }
    }


    /**
     * Finds one chat record by message id. It adds a project filter only when projectId is not
     * null, and a current-user filter only when customOpUserId is not empty. Callers that pass
     * null for both match by message id alone across all users and projects. unique() returns null
     * when nothing matches and throws when several rows match.
     */
    public static ChatRecord getUniqeRecord(String customOpUserId, String chatId, String projectId) {
        if (projectId == null) {
            if (TextUtils.isEmpty(customOpUserId)) {
                return (ChatRecord) dao.queryBuilder()
                        .where(ChatRecordDao.Properties.MessageId.eq(chatId))
                        .unique();
            }else{
                return (ChatRecord) dao.queryBuilder()
                        .where(ChatRecordDao.Properties.MessageId.eq(chatId))
                        .where(ChatRecordDao.Properties.CurrentUser.eq(customOpUserId))
                        .unique();
            }
        }else {
            if (TextUtils.isEmpty(customOpUserId)) {
                return (ChatRecord) dao.queryBuilder()
                        .where(ChatRecordDao.Properties.MessageId.eq(chatId))
                        .where(ChatRecordDao.Properties.ProjectId.eq(projectId))
                        .unique();
            }else{
                return (ChatRecord) dao.queryBuilder()
                        .where(ChatRecordDao.Properties.MessageId.eq(chatId))
                        .where(ChatRecordDao.Properties.ProjectId.eq(projectId))
                        .where(ChatRecordDao.Properties.CurrentUser.eq(customOpUserId))
                        .unique();
            }
        }
    }

    /**
     * Sets the block flag on the conversation, creating the row first if absent, and writes it; no
     * event is posted. removeBlackList below clears it the same way.
     */
    public static void putBlackList(String customOpUserId, String customUser, String projectId) {
        MessageList unique = checkMessageListUnique(customOpUserId, customUser, projectId);
        unique.setInBlackList(true);
        messageListDao.update(unique);

    }

    public static void removeBlackList(String customOpUserId, String customUser, String projectId) {
        MessageList unique = checkMessageListUnique(customOpUserId, customUser, projectId);
        unique.setInBlackList(false);
        messageListDao.update(unique);
    }

    /**
     * Writes the caller's entity as it stands. It needs the database id it got from an earlier
     * insert or query.
     */
    public static void updateMessageList(MessageList messageList) {
        messageListDao.update(messageList);
    }

    /**
     * A missing conversation is first inserted by the lookup and then deleted, so either way the
     * call ends with no row.
     */
    public static void deleteMessageList(String currentUser, String openfireUsername, String projectId) {
        MessageList messageList = checkMessageListUnique(currentUser, openfireUsername, projectId);
        messageListDao.delete(messageList);
    }


    /**
     * Sets the record time. An empty string means now, in milliseconds from currentTimeMillis;
     * otherwise the text is parsed as a long and stored as is, so "123456" becomes 123456. Text
     * such as "1.5" throws NumberFormatException, and because the save methods call this before
     * their insert or update, that message is then not written.
     */
    private static void setMessageTimeIfNotEmpty(String time, ChatRecord queryResult) {
        if (TextUtils.isEmpty(time)) {
            queryResult.setTime(System.currentTimeMillis());
        }else {
            queryResult.setTime(Long.parseLong(time));
        }
    }

    /**
     * Same rule for the conversation row's time. In most save methods a parse failure here comes
     * after checkMessageListUnique may already have inserted the row.
     */
    private static void setMessageTimeIfNotEmpty(String time, MessageList queryResult) {
        if (TextUtils.isEmpty(time)) {
            queryResult.setTime(System.currentTimeMillis());
        }else {
            queryResult.setTime(Long.parseLong(time));
        }
    }

    /**
     * Inserts a separator row tagged time between the two users in a project. It has no message id
     * and skips the lookup, so repeated calls add repeated rows. The conversation row and unread
     * count are untouched.
     */
    public static void saveTimeItem( String opUsername,String customOpUserId,String projectId,long time) {
        ChatRecord timeTag = new ChatRecord();
        timeTag.setTpl("time");
        timeTag.setCurrentUser(customOpUserId);
        timeTag.setOppositeUserId(opUsername);
        timeTag.setProjectId(projectId);
        timeTag.setTime(time);
        dao.insert(timeTag);
    }

    /**
     * Lists every conversation of one current user. There is no order clause, so rows come back in
     * whatever order the database returns.
     */
    public static List<MessageList> queryMessageList(String customOpUserId) {
        return messageListDao.queryBuilder()
                .where(MessageListDao.Properties.CurrentUser.eq(customOpUserId))
                .list();
    }

}

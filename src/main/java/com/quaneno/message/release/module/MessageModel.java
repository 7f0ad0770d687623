/*
 * Static entry points for the message module's server calls. Each method takes the matching
 * MessageService call and runs it through MessageApiManager.doHttpRequest, so every request gets
 * the shared response transformer. The Observable is returned unsubscribed: callers pick the
 * schedulers and subscribe, and the request is only sent on subscribe. Because doHttpRequest
 * returns a raw Observable, each typed return is an unchecked conversion that the compiler does
 * not verify.
 */
package com.quaneno.message.release.module;

import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.bean.ReplyChildBean;
import com.quaneno.project.bean.EmptyBean;
import com.quaneno.project.bean.MessageBean;
import com.quaneno.project.bean.MessageInfoListBean;
import com.quaneno.project.bean.NotificationBean;
import com.quaneno.project.bean.UploadBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 消息功能模块
 */
public class MessageModel {


    /**
     * Sends empty strings for the project ID and the openfire user name.
     */
    public static Observable<BaseBean<UploadBean>> upload(MultipartBody.Part multipart, String type, String way) {
        return MessageApiManager.doHttpRequest(MessageApiManager.getMessageService().upload(multipart, type, way, "", ""));
    }

    public static Observable<BaseBean<UploadBean>> upload(MultipartBody.Part multipart, String type, String way, String project_id, String user_openfire_name) {
        return MessageApiManager.doHttpRequest(MessageApiManager.getMessageService().upload(multipart, type, way, project_id, user_openfire_name));
    }

    public static Observable<BaseBean<NotificationBean>> getNotificationData(Map<String, Object> map) {
        return MessageApiManager.doHttpRequest(MessageApiManager.getMessageService().getNotificationData(map));
    }

    public static Observable<BaseBean<MessageBean>> getMessageData(Map<String, Object> map) {
        return MessageApiManager.doHttpRequest(MessageApiManager.getMessageService().getMessageData(map));
    }

    /**
     * Used both by the notification manager's first-time lookup and by the chat and message-list
     * presenters.
     */
    public static Observable<BaseBean<MessageInfoListBean>> getInfo(String openFireUser, String project_id) {
        return MessageApiManager.doHttpRequest(MessageApiManager.getMessageService().getInfo(openFireUser, project_id));
    }

    /**
     * Posts the map to the service's modifyInfo call; ChatPresenter.toggleBlackList builds the map
     * with the user name and a type of 1 or 2.
     */
    public static Observable<BaseBean<EmptyBean>> modifyHasInterest(Map<String, Object> map) {
        return MessageApiManager.doHttpRequest(MessageApiManager.getMessageService().modifyInfo(map));
    }

    public static Observable<BaseBean<EmptyBean>> resultPlan(Map<String, Object> map) {
        return MessageApiManager.doHttpRequest(MessageApiManager.getMessageService().resultPlan(map));
    }

    /**
     * Sends the four arguments as separate form fields of the reply request.
     */
    public static Observable<BaseBean<ReplyChildBean>> replyCommentData(String comment_id, String pid, String reply, String region) {
        return MessageApiManager.doHttpRequest(MessageApiManager.getMessageService().replyCommentData(comment_id, pid, reply, region));
    }

}

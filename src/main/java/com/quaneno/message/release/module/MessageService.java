/*
 * Retrofit interface for the message module's endpoints; the paths are relative to the base URL of
 * the Retrofit instance that MessageApiManager uses to create it. Every call returns an Observable
 * of a BaseBean wrapper. Requests use one of three forms: multipart parts for the upload,
 * URL-encoded form fields for the posts, and query parameters for the GET.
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

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 消息服务
 */
public interface MessageService {

    /**
     * One file part plus four named string parts. ChatPresenter sends type "1" for images and "3"
     * for audio, with way "1" in both cases.
     */
    @Multipart
    @POST("api/upload/upload_file")
    Observable<BaseBean<UploadBean>> upload(@Part MultipartBody.Part file,
                                            @Part("type") String type,
                                            @Part("way") String way,
                                            @Part("project_id") String project_id,
                                            @Part("user_openfire_name") String user_openfire_name);

    /**
     * Each map entry becomes one form field; NotificationPresenter sends platform and active_time.
     */
    @FormUrlEncoded
    @POST("api/message/notice")
    Observable<BaseBean<NotificationBean>> getNotificationData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/message/nochatnum")
    Observable<BaseBean<MessageBean>> getMessageData(@FieldMap Map<String, Object> map);

    /**
     * The user_jid query value is the openfire user name that callers pass as openFireUser or
     * openfireUser.
     */
    @GET("api/chat/info")
    Observable<BaseBean<MessageInfoListBean>> getInfo(@Query("user_jid") String user_jid,
                                                      @Query("project_id") String project_id);

    /**
     * Reached through MessageModel.modifyHasInterest; the map carries openfire_username and type.
     */
    @FormUrlEncoded
    @POST("customapi/user/shield")
    Observable<BaseBean<EmptyBean>> modifyInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/gbook_storeplan")
    Observable<BaseBean<EmptyBean>> resultPlan(@FieldMap Map<String, Object> map);

    /**
     * Unlike the map-based posts, the reply fields are fixed names, one per parameter.
     */
    @FormUrlEncoded
    @POST("api/pocket/reply")
    Observable<BaseBean<ReplyChildBean>> replyCommentData(@Field("comment_id") String comment_id,
                                                          @Field("pid") String pid,
                                                          @Field("reply") String reply,
                                                          @Field("region") String region);

}

package com.quaneno.personal.release.model;

import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.personal.release.bean.AttentionBean;
import com.quaneno.personal.release.bean.CollectBean;
import com.quaneno.personal.release.bean.CommentBean;
import com.quaneno.personal.release.bean.HistoryBean;
import com.quaneno.personal.release.bean.HomePageBean;
import com.quaneno.personal.release.bean.QuestionBean;
import com.quaneno.personal.release.bean.UserNewsBean;
import com.quaneno.project.bean.EmptyBean;
import com.quaneno.project.bean.FastLoginBean;
import com.quaneno.project.bean.RandCodeBean;
import com.quaneno.project.bean.UploadBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 个人模块的请求网络接口
 */
public interface PersonalService {

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<BaseBean<RandCodeBean>> getRandCode(@FieldMap Map<String, Object> params);


    /**
     * 发起登录请求
     */
    @FormUrlEncoded
    @POST("api/auth/login")
    Observable<BaseBean<FastLoginBean>> fastLogin(@FieldMap Map<String, Object> params);


    /**
     * 请求关注列表
     */
    @GET("api/user/follow")
    Observable<BaseBean<AttentionBean>> getAttention(@Query("term") int term);

    /**
     * 请求收藏列表
     */
    @GET("api/user/collect")
    Observable<BaseBean<CollectBean>> getCollect();

    /**
     * 请求浏览列表
     */
    @GET("api/user/history")
    Observable<BaseBean<HistoryBean>> getHistory();

    /**
     * 请求评论和回复列表
     */
    @GET("api/user/comment")
    Observable<BaseBean<CommentBean>> getComment();

    /**
     * 获取个人主页
     */
    @GET
    Observable<BaseBean<HomePageBean>> getHomePage(@Url String name);

    /**
     * 获取用户动态
     */
    @GET
    Observable<BaseBean<UserNewsBean>> getUserNews(@Url String name);

    /**
     * 获取我的问答信息
     */
    @GET("api/user/question")
    Observable<BaseBean<QuestionBean>> getQuestion();

    /**
     * 删除收藏内容
     */
    @GET("api/user/collect_del")
    Observable<BaseBean> deleteCollect(@Query("ids") String ids);

    /**
     * 删除浏览历史
     */
    @GET("api/user/history_clear")
    Observable<BaseBean> deleteHistory();

    /**
     * 个人信息获取
     */
    @GET("api/user/profile")
    Observable<BaseBean<FastLoginBean>> getInfo();

    /**
     * 个人信息编辑
     */
    @FormUrlEncoded
    @POST("api/user/profile")
    Observable<BaseBean<EmptyBean>> modifyInfo(@FieldMap Map<String, Object> params);

    /**
     * 上传文件
     */
    @Multipart
    @POST("api/upload/upload_file")
    Observable<BaseBean<UploadBean>> upload(@Part MultipartBody.Part file,
                                            @Part("type") String type,
                                            @Part("way") String way);

    /**
     * 用户反馈意见
     */
    @FormUrlEncoded
    @POST("api/feed_back")
    Observable<BaseBean<EmptyBean>> postSuggestion(@FieldMap Map<String, Object> params);

    /**
     * 验证旧手机
     */
    @FormUrlEncoded
    @POST("api/user/validate_mobile")
    Observable<BaseBean<EmptyBean>> verifyOldPhone(@FieldMap Map<String, Object> params);

    /**
     * 绑定新手机
     */
    @FormUrlEncoded
    @POST("api/user/change_mobile")
    Observable<BaseBean<EmptyBean>> verifyNewPhone(@FieldMap Map<String, Object> params);

    /**
     * 退出登录
     */
    @GET("api/auth/logout")
    Observable<BaseBean<EmptyBean>> logout();

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("api/auth/thirdpartylogin")
    Observable<BaseBean<FastLoginBean>>  thirdLogin(@FieldMap Map<String, Object> params);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("api/auth/bindmobile")
    Observable<BaseBean<FastLoginBean>> bindPhone(@FieldMap Map<String, Object> params);

}

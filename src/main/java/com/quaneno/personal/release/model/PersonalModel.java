/*
 * Exposes one static method per personal-module request, so callers never touch Retrofit directly.
 * Every method takes the matching call from PersonalApiManager's shared PersonalService and passes
 * it through doHttpRequest, which composes the shared response transformer onto it. The class
 * holds no state; arguments go straight to the service, whose annotations decide the HTTP method
 * and encoding. Maps become form fields of a POST, and plain values become query parameters or,
 * with @Url, the request URL itself.
 */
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

/**
 * 个人模块请求网络
 */
public class PersonalModel {

    /**
     * Posts params as form fields to api/sms/send, so the map's keys must be the server's field
     * names.
     */
    public static Observable<BaseBean<RandCodeBean>> getRandCode(Map<String, Object> params) {
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().getRandCode(params));
    }

    /**
     * Form POST to api/auth/login; the result carries a FastLoginBean, the same payload type that
     * getInfo, thirdLogin and bindPhone return.
     */
    public static Observable<BaseBean<FastLoginBean>> fastLogin(Map<String, Object> params) {
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().fastLogin(params));
    }

    /**
     * 请求服务号关注列表
     */
    public static Observable<BaseBean<AttentionBean>> getAttentionBusiness() {
        // Sends term=1 to api/user/follow; getAttentionUser uses the same endpoint and differs
        // only in this value.
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().getAttention(1));
    }

    /**
     * 请求用户关注列表
     */
    public static Observable<BaseBean<AttentionBean>> getAttentionUser() {
        // Same request as getAttentionBusiness, but with term=4.
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().getAttention(4));
    }

    /**
     * 请求收藏列表
     */
    public static Observable<BaseBean<CollectBean>> getCollect() {
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().getCollect());
    }

    /**
     * 请求浏览列表
     */
    public static Observable<BaseBean<HistoryBean>> getHistory() {
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().getHistory());
    }

    /**
     * 请求评论和回复列表
     */
    public static Observable<BaseBean<CommentBean>> getComment() {
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().getComment());
    }

    /**
     * 获取个人主页
     */
    public static Observable<BaseBean<HomePageBean>> getHomePage(String name) {
        // name is bound with @Url, so Retrofit uses it as the whole request path or URL instead of
        // a fixed path, resolving a relative value against the base URL.
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().getHomePage(name));
    }

    /**
     * 获取用户动态
     */
    public static Observable<BaseBean<UserNewsBean>> getUserNews(String name) {
        // As in getHomePage, name is the request URL itself through @Url.
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().getUserNews(name));
    }

    /**
     * 获取我的问答信息
     */
    public static Observable<BaseBean<QuestionBean>> getQuestion() {
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().getQuestion());
    }

    /**
     * 删除收藏内容
     */
    public static Observable<BaseBean> deleteCollect(String ids) {
        // ids is sent as the single query parameter "ids" of a GET to api/user/collect_del; like
        // deleteHistory, it returns a BaseBean with no type argument.
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().deleteCollect(ids));
    }

    /**
     * 删除浏览历史
     */
    public static Observable<BaseBean> deleteHistory() {
        // A GET with no parameters to api/user/history_clear.
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().deleteHistory());
    }

    /**
     * 获取个人信息
     */
    public static Observable<BaseBean<FastLoginBean>> getInfo() {
        // GET to api/user/profile; modifyInfo posts form fields to the same path.
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().getInfo());
    }

    /**
     * 编辑个人信息
     */
    public static Observable<BaseBean<EmptyBean>> modifyInfo(Map<String, Object> params){
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().modifyInfo(params));
    }

    /**
     * 上传文件
     */
    public static Observable<BaseBean<UploadBean>> upload(MultipartBody.Part file,
                                                          String type, String way) {
        // Multipart POST to api/upload/upload_file: file goes as its own part, and type and way as
        // parts named "type" and "way".
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().upload(file, type, way));
    }

    /**
     * 用户反馈意见
     */
    public static Observable<BaseBean<EmptyBean>> postSuggestion(Map<String, Object> params) {
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().postSuggestion(params));
    }

    /**
     * 验证旧手机
     */
    public static Observable<BaseBean<EmptyBean>> verifyOldPhone(Map<String, Object> params) {
        // Form POST to api/user/validate_mobile; verifyNewPhone posts to api/user/change_mobile.
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().verifyOldPhone(params));
    }

    /**
     * 绑定新手机
     */
    public static Observable<BaseBean<EmptyBean>> verifyNewPhone(Map<String, Object> params){
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().verifyNewPhone(params));
    }

    /**
     * 退出登录
     */
    public static Observable<BaseBean<EmptyBean>> logout() {
        // A GET with no body to api/auth/logout.
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().logout());
    }

    /**
     * 第三方登录
     */
    public static Observable<BaseBean<FastLoginBean>> thirdLogin(Map<String, Object> params) {
        // Form POST to api/auth/thirdpartylogin; like bindPhone, it yields a FastLoginBean.
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().thirdLogin(params));
    }

    /**
     * 绑定手机号
     */
    public static Observable<BaseBean<FastLoginBean>> bindPhone(Map<String, Object> params) {
        return PersonalApiManager.doHttpRequest(
                PersonalApiManager.getPersonalService().bindPhone(params));
    }


}

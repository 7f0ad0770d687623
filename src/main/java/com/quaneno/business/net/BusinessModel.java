/*
 * Static entry points for the business network calls. Each method gets the service from
 * BusinessApiManager, calls one endpoint with the caller's arguments, and wraps the returned
 * Observable with a response transformer before handing it back. Every method except
 * getBusinessHomeData wraps through ProjectApiManager.doHttpRequest. getBusinessHomeData uses
 * BusinessApiManager.doHttpRequest instead, so a change to either transformer affects a different
 * set of calls. No request is sent here; that happens only when the caller subscribes.
 */
package com.quaneno.business.net;

import com.quaneno.business.bean.BaseDateBean;
import com.quaneno.business.bean.BusinessHomeFragmentBean;
import com.quaneno.business.bean.CompanyBean;
import com.quaneno.business.bean.GalleryBaseBean;
import com.quaneno.business.bean.ReplyBaseBean;
import com.quaneno.commonlib.bean.AnswerBaseBean;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.bean.CommonBean;
import com.quaneno.commonlib.bean.DataBean;
import com.quaneno.commonlib.bean.ListBean;
import com.quaneno.commonlib.bean.ReplyChildBean;
import com.quaneno.project.bean.BasicDataBean;
import com.quaneno.project.bean.EmptyBean;
import com.quaneno.project.bean.FastLoginBean;
import com.quaneno.project.bean.RandCodeBean;
import com.quaneno.project.network.ProjectApiManager;

import io.reactivex.Observable;

import java.util.Map;

public class BusinessModel {

    /**
     * The map entries become the form fields of the request to the fixed path api/sms/send.
     */
    public static Observable<BaseBean<RandCodeBean>> getRandCode(Map<String, Object> map) {
        return ProjectApiManager.doHttpRequest(BusinessApiManager.getBusinessService().getRandCode(map));
    }

    /**
     * The map entries are posted as form fields to the fixed path api/auth/login.
     */
    public static Observable<BaseBean<FastLoginBean>> fastLogin(Map<String, Object> map) {
        return ProjectApiManager.doHttpRequest(BusinessApiManager.getBusinessService().fastLogin(map));
    }

    public static Observable<BaseBean<BasicDataBean>> getFreeTel(String url, Map<String, Object> map) {
        return ProjectApiManager.doHttpRequest(BusinessApiManager.getBusinessService().getFreeTel(url, map));
    }

    public static Observable<BaseBean<ListBean>> getSummariceData(String url) {
        return ProjectApiManager.doHttpRequest(BusinessApiManager.getBusinessService().getSummariceDefault(url));
    }

    /**
     * The only call here that takes no arguments, and the only one wrapped by BusinessApiManager
     * rather than ProjectApiManager.
     */
    public static Observable<BaseBean<BusinessHomeFragmentBean>> getBusinessHomeData() {
        return BusinessApiManager.doHttpRequest(BusinessApiManager.getBusinessService().getBusinessHomeData());
    }

    /**
     * Calls the service's getCommonList. The one-argument getConsltation below calls the service's
     * getCommonData, so the model and service method names do not line up.
     */
    public static Observable<BaseBean<GalleryBaseBean>> getCommonData(String url) {
        return ProjectApiManager.doHttpRequest(BusinessApiManager.getBusinessService().getCommonList(url));
    }

    public static Observable<BaseBean<CommonBean>> getConsltation(String url) {
        return ProjectApiManager.doHttpRequest(BusinessApiManager.getBusinessService().getCommonData(url));
    }

    /**
     * This overload posts a new comment as form fields and reads back a DataBean. The one-argument
     * overload above only fetches data by GET.
     */
    public static Observable<BaseBean<DataBean>> getConsltation(String url, String term, String term_id, String comment, String region) {
        return ProjectApiManager.doHttpRequest(BusinessApiManager.getBusinessService().getCommentData(url, term, term_id, comment, region));
    }

    /**
     * Posts a reply to an existing comment. comment_id, to_user_id and pid are sent as form fields
     * together with the reply text and region.
     */
    public static Observable<BaseBean<ReplyChildBean>> replyConsltation(String url, String comment_id, String to_user_id, String pid, String reply, String region) {
        return ProjectApiManager.doHttpRequest(BusinessApiManager.getBusinessService().replyCommentData(url, comment_id, to_user_id, pid, reply, region));
    }

    /**
     * Sends term, term_id and has_pocket as strings. doAttentionOrAgreeAction sends the same field
     * names but as numbers.
     */
    public static Observable<BaseBean<EmptyBean>> Collection(String url, String term, String term_id, String has_pocket) {
        return ProjectApiManager.doHttpRequest(BusinessApiManager.getBusinessService().Collection(url, term, term_id, has_pocket));
    }

    public static Observable<BaseBean<EmptyBean>> summaryAttention(String url, String project_id, String term, String term_id) {
        return ProjectApiManager.doHttpRequest(BusinessApiManager.getBusinessService().summaryAttention(url, project_id, term, term_id));
    }

    public static Observable<BaseBean<AnswerBaseBean>> getAnswerCommonData(String url) {
        return ProjectApiManager.doHttpRequest(BusinessApiManager.getBusinessService().getAnswerCommonList(url));
    }

    public static Observable<BaseBean<EmptyBean>> submitQuestion(String url, String project_id, String company_id, String question) {
        return ProjectApiManager.doHttpRequest(BusinessApiManager.getBusinessService().submitQuestion(url, project_id, company_id, question));
    }

    public static Observable<BaseBean<ReplyBaseBean>> getReplyList(String url) {
        return ProjectApiManager.doHttpRequest(BusinessApiManager.getBusinessService().getReplyList(url));
    }

    public static Observable<BaseBean<BaseDateBean>> getDateList(String url) {
        return ProjectApiManager.doHttpRequest(BusinessApiManager.getBusinessService().getDateList(url));
    }

    /**
     * Returns a raw BaseBean with no type argument. The two longs and the int are written as
     * decimal text in the form body.
     */
    public static Observable<BaseBean> doAttentionOrAgreeAction(String url, long term, long term_id,
                                                                int has_pocket) {
        return ProjectApiManager.doHttpRequest(BusinessApiManager.getBusinessService().doAttentionOrAgree(url, term, term_id, has_pocket));
    }

    public static Observable<BaseBean<CompanyBean>> getCompanyInfo(String url) {
        return ProjectApiManager.doHttpRequest(BusinessApiManager.getBusinessService().getCompanyInfo(url));
    }
    public static Observable<BaseBean<EmptyBean>> postShare(String url, Map<String,Object> map) {
        return ProjectApiManager.doHttpRequest(BusinessApiManager.getBusinessService().postShare(url,map));
    }
}

/*
 * Retrofit interface that declares each business HTTP endpoint and returns an RxJava Observable.
 * Methods with a path in their annotation go to that fixed path. Methods with an empty GET or POST
 * take the target through an @Url parameter, which Retrofit resolves against the base URL of the
 * instance built in BusinessApiManager. Every POST is form-encoded: @Field parameters and
 * @FieldMap entries become the body, and Retrofit leaves out an @Field whose value is null.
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

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface BusinessService {

    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<BaseBean<RandCodeBean>> getRandCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST()
    Observable<BaseBean<BasicDataBean>> getFreeTel(@Url() String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/auth/login")
    Observable<BaseBean<FastLoginBean>> fastLogin(@FieldMap Map<String, Object> map);


    /**
     * The only endpoint whose response is a raw BaseBean. Its numeric fields are converted to
     * strings in the form body.
     */
    @FormUrlEncoded
    @POST()
    Observable<BaseBean> doAttentionOrAgree(@Url() String url, @Field("term") long term,
                                            @Field("term_id") long term_id,
                                            @Field("has_pocket") int has_pocket);

    @GET()
    Observable<BaseBean<ListBean>> getSummariceDefault(@Url String url);

    /**
     * The only GET with a fixed path and no parameters.
     */
    @GET("api/project/index")
    Observable<BaseBean<BusinessHomeFragmentBean>> getBusinessHomeData();

    @GET()
    Observable<BaseBean<GalleryBaseBean>> getCommonList(@Url String url);

    @GET()
    Observable<BaseBean<CommonBean>> getCommonData(@Url String url);

    /**
     * Despite the get prefix, this is a form POST that submits a comment.
     */
    @FormUrlEncoded
    @POST()
    Observable<BaseBean<DataBean>> getCommentData(@Url String url, @Field("term") String term, @Field("term_id") String term_id, @Field("comment") String comment, @Field("region") String region);

    @FormUrlEncoded
    @POST()
    Observable<BaseBean<ReplyChildBean>> replyCommentData(@Url String url, @Field("comment_id") String comment_id, @Field("to_user_id") String to_user_id, @Field("pid") String pid, @Field("reply") String reply, @Field("region") String region);

    @FormUrlEncoded
    @POST()
    Observable<BaseBean<EmptyBean>> Collection(@Url String url, @Field("term") String term, @Field("term_id") String term_id, @Field("has_pocket") String has_pocket);

    @FormUrlEncoded
    @POST()
    Observable<BaseBean<EmptyBean>> summaryAttention(@Url String url, @Field("project_id") String project_id, @Field("term") String term, @Field("term_id") String term_id);

    @GET()
    Observable<BaseBean<AnswerBaseBean>> getAnswerCommonList(@Url String url);

    @FormUrlEncoded
    @POST()
    Observable<BaseBean<EmptyBean>> submitQuestion(@Url String url, @Field("project_id") String project_id, @Field("company_id") String company_id, @Field("question") String question);

    @GET()
    Observable<BaseBean<ReplyBaseBean>> getReplyList(@Url String url);

    @GET()
    Observable<BaseBean<BaseDateBean>> getDateList(@Url String url);

    @GET()
    Observable<BaseBean<CompanyBean>> getCompanyInfo(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseBean<EmptyBean>> postShare(@Url String url, @FieldMap Map<String, Object> map);
}

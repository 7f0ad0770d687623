/*
 * Declares the project's Retrofit endpoints. Fixed relative paths cover settings, the update
 * check, the adviser lookup and device binding. The @Url methods take the whole address from the
 * caller. Form-encoded POSTs send either named @Field values or an arbitrary @FieldMap.
 */
package com.quaneno.project.network;

import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.project.bean.ApkUpdateBean;
import com.quaneno.project.bean.CounselorInfoBean;
import com.quaneno.project.bean.EmptyBean;
import com.quaneno.project.bean.WebBean;
import com.quaneno.project.db.bean.AppSettingBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ProjectCommonService {

  @GET("api/config/base")
  Observable<BaseBean<AppSettingBean>> getAppSettingInfo();

  @GET
  Observable<BaseBean<WebBean>> getWebBean(@Url String url);

  @FormUrlEncoded
  @POST
  Observable<BaseBean<Object>> postStatisticsData(@Url String url, @Field("count") int count,
                                                  @Field("data") String data);

  /**
   * The Java parameter names differ from the form keys: userId is sent as term, ruserId as term_id
   * and addOrdel as has_pocket.
   */
  @FormUrlEncoded
  @POST
  Observable<BaseBean> doAttentionOrAgree(@Url String url, @Field("term") long userId, @Field("term_id") long ruserId,
                                          @Field("has_pocket") int addOrdel);

  @GET
  Observable<BaseBean<EmptyBean>> getVideoData(@Url String url);

  @FormUrlEncoded
  @POST("api/device_umeng")
  Observable<BaseBean<EmptyBean>> bindUM(@FieldMap Map<String, Object> map);

  @GET("api/packet_version/check")
  Observable<BaseBean<ApkUpdateBean>> getApkUpdateInfo();

  @FormUrlEncoded
  @POST
  Observable<BaseBean<EmptyBean>> postShare(@Url String url, @FieldMap Map<String, Object> map);

  @GET("api/chat/rand_adviser")
  Observable<BaseBean<CounselorInfoBean>> getCounselorInfo();
}

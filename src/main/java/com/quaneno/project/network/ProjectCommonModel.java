/*
 * Gives callers one static method per ProjectCommonService endpoint. Each method gets the service
 * from ProjectApiManager, makes the call and passes the Observable through doHttpRequest, so the
 * shared ResponseTransformer is applied. No schedulers are set here, so callers choose threading,
 * as the presenters do with subscribeOn(Schedulers.io()).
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

public class ProjectCommonModel {

  public static Observable<BaseBean<AppSettingBean>> getAppSettingInfo() {
    return ProjectApiManager.doHttpRequest(ProjectApiManager.getProjectCommonService().getAppSettingInfo());
  }

  public static Observable<BaseBean<WebBean>> getWebBean(String url) {
    return ProjectApiManager.doHttpRequest(ProjectApiManager.getProjectCommonService().getWebBean(url));
  }

  /**
   * userId is widened from int to long when it is passed to the service. The raw BaseBean return
   * type leaves the response data untyped.
   */
  public static Observable<BaseBean> doAttentionOrAgreeAction(
      String url, int userId, long ruserId, int addOrdel) {
    return ProjectApiManager.doHttpRequest(ProjectApiManager.getProjectCommonService()
        .doAttentionOrAgree(url, userId, ruserId, addOrdel));
  }

  public static Observable<BaseBean<EmptyBean>> getVideoData(String vid) {
    return ProjectApiManager.doHttpRequest(ProjectApiManager.getProjectCommonService().getVideoData(vid));
  }

  public static Observable<BaseBean<EmptyBean>> bindUM(Map<String, Object> map) {
    return ProjectApiManager.doHttpRequest(ProjectApiManager.getProjectCommonService().bindUM(map));
  }

  public static Observable<BaseBean<ApkUpdateBean>> getApkUpdateInfo() {
    return ProjectApiManager.doHttpRequest(ProjectApiManager.getProjectCommonService().getApkUpdateInfo());
  }

  public static Observable<BaseBean<EmptyBean>> postShare(String url, Map<String, Object> map) {
    return ProjectApiManager.doHttpRequest(ProjectApiManager.getProjectCommonService().postShare(url, map));
  }

  public static Observable<BaseBean<CounselorInfoBean>> getCounselorInfo() {
    return ProjectApiManager.doHttpRequest(ProjectApiManager.getProjectCommonService().getCounselorInfo());
  }
}

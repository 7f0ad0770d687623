/*
 * Holds one ProjectCommonService created by Retrofit in a static field, which the static
 * initializer fills when the class loads. Also wraps request Observables with the shared
 * ResponseTransformer.
 */
package com.quaneno.project.network;

import com.quaneno.commonlib.network.ResponseTransformer;
import com.quaneno.commonlib.network.RetrofitFactory;

import io.reactivex.Observable;

public class ProjectApiManager {

  private static ProjectCommonService projectCommonService;

  private ProjectApiManager() {
    init();
  }

  static {
    init();
  }

  private static void init() {
    projectCommonService = RetrofitFactory.getInstance().getRetrofit().create(ProjectCommonService.class);
  }

  public static Observable doHttpRequest(Observable observable) {
    return observable.compose(ResponseTransformer.getInstance());
  }

  public static ProjectCommonService getProjectCommonService() {
    return projectCommonService;
  }
}

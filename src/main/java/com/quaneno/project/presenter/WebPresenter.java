/*
 * Loads the page description for a web screen and fetches an adviser's info, pushing each result
 * to the IWebView on the main thread. init unwraps the BaseBean to its data on the io thread,
 * stores it in webBean and hands it to initWebView. Errors show the error view, and completion
 * hides the loading view. Both subscriptions end with the activity's destroy event through
 * bindActivityDestroy.
 */
package com.quaneno.project.presenter;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.project.bean.CounselorInfoBean;
import com.quaneno.project.bean.WebBean;
import com.quaneno.project.network.ProjectCommonModel;
import com.quaneno.project.ui.view.IWebView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class WebPresenter extends BasePresenter<IWebView> {

  private WebBean webBean;

  public void init(String url) {
    ProjectCommonModel.getWebBean(url).subscribeOn(Schedulers.io())
        .map(new Function<BaseBean<WebBean>, WebBean>() {
          @Override
          public WebBean apply(BaseBean<WebBean> pBaseBean) throws Exception {
            // If getData returns null, RxJava 2's map rejects it with a NullPointerException. That
            // error reaches onError, so the error view is shown instead of initWebView being
            // called.
            return pBaseBean.getData();
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .compose(mMvpView.bindActivityDestroy())
        .subscribe(new Observer<WebBean>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(WebBean pWebBean) {
            webBean = pWebBean;
            mMvpView.initWebView(pWebBean);
          }

          @Override
          public void onError(Throwable e) {
            mMvpView.showErrorView();
          }

          @Override
          public void onComplete() {
            mMvpView.hideLoadingView();
          }
        });
  }

  public void getCounselorInfo() {
    // Errors are silently dropped.
    ProjectCommonModel.getCounselorInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .compose(mMvpView.bindActivityDestroy())
        .subscribe(new Observer<BaseBean<CounselorInfoBean>>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(BaseBean<CounselorInfoBean> baseBean) {
            // The whole BaseBean arrives here because there is no map step. Its data is unwrapped
            // here, so a null data value reaches counselorSuccess as null.
            mMvpView.counselorSuccess(baseBean.getData());
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        });
  }
}

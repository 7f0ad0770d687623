/*
 * Posts a share record for a URL, sending the map that UrlUtil.getParams builds from that URL as
 * form fields to the same URL. The request runs on the io scheduler and results arrive on the main
 * thread. The subscription is tied to the fragment's destroy event through bindFragmentDestroy.
 */
package com.quaneno.project.presenter;

import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.rx.CommonObserver;
import com.quaneno.commonlib.util.UrlUtil;
import com.quaneno.project.base.presenter.BaseDialogPresenter;
import com.quaneno.project.bean.EmptyBean;
import com.quaneno.project.network.ProjectCommonModel;
import com.quaneno.project.ui.view.IShareView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SharePresenter extends BaseDialogPresenter<IShareView> {

  public void postShare(String url) {
    Map<String, Object> map = UrlUtil.getParams(url);
    ProjectCommonModel.postShare(url, map).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(mMvpView.bindFragmentDestroy())
        .subscribe(new CommonObserver<BaseBean<EmptyBean>>() {

          @Override
          public void onSuccess(BaseBean<EmptyBean> pData) {

          }

          @Override
          public void onFail(Throwable e) {

          }

          @Override
          public void onDataEmpty() {

          }
        });
  }
}

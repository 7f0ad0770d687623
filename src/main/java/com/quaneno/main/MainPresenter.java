/*
 * Presenter for MainActivity: it forwards tab switches to the view and fetches update info, then
 * hands any received data to the view's dialog.
 */
package com.quaneno.main;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.project.bean.ApkUpdateBean;
import com.quaneno.project.network.ProjectCommonModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter extends BasePresenter<IMainView>  {

    /**
     * Passes the index straight to showFragment, which uses it to index its fragment array.
     */
    public void changeFragment(int type) {//0发现1商务2消息3个人中心
        mMvpView.showFragment(type);
    }

    public void getApkUpdateInfo(){
        // The request runs on the IO scheduler and the result comes back on the main thread, where
        // the dialog is built; the stream is composed with the view's bindActivityDestroy.
        ProjectCommonModel.getApkUpdateInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose((mMvpView).bindActivityDestroy())
                .subscribe(new Observer<BaseBean<ApkUpdateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<ApkUpdateBean> o) {
                        // A null response or null data shows nothing; whether a dialog appears is
                        // then decided by isUpdate inside the view.
                        if(o!=null&&o.getData()!=null){
                            mMvpView.showApkUpdateDialog(o.getData());
                        }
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

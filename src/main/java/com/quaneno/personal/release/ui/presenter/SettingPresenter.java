/*
 * Handles logout for the settings view. It shows a loading dialog, sends the logout request on the
 * io scheduler and handles the reply on the main thread. The request is tied to the activity's
 * destroy event, so it ends when that screen is destroyed.
 */
package com.quaneno.personal.release.ui.presenter;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.util.NetErrorUtil;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.personal.release.view.ISettingView;
import com.quaneno.project.bean.EmptyBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Describe：MVP的Presenter层，创建Model并完成调用
 */
public class SettingPresenter extends BasePresenter<ISettingView> {

    /**
     * 退出登录
     */
    public void logout() {
        // The dialog is shown before subscribing, so it covers the whole request.
        mMvpView.showLoadingDialog();
        PersonalModel.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<EmptyBean>>bindActivityLife(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseBean<EmptyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<EmptyBean> emptyBeanBaseBean) {
                        // On success, logoutSuccess runs here and onComplete then hides the
                        // dialog. On error, the dialog is hidden and a network error toast appears
                        // instead, and logoutSuccess is never called.
                        mMvpView.logoutSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMvpView.hideLoadingDialog();
                        NetErrorUtil.Toast(e);

                    }

                    @Override
                    public void onComplete() {
                        mMvpView.hideLoadingDialog();
                    }
                });
    }
}

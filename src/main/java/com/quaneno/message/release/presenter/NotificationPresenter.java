/*
 * Presenter for the notification screen. requestData loads notices newer than a given active time
 * and shows either the list, an empty view or an error view. reply posts a reply to a comment
 * behind a loading dialog. Both streams are bound to the activity's DESTROY event.
 */
package com.quaneno.message.release.presenter;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.bean.ReplyChildBean;
import com.quaneno.commonlib.util.NetErrorUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.message.release.module.MessageModel;
import com.quaneno.message.release.view.INotificationView;
import com.quaneno.project.bean.NotificationBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知页面业务处理
 */
public class NotificationPresenter extends BasePresenter<INotificationView> {

    public void requestData(String active_time) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("platform", 1);
        params.put("active_time", active_time);
        MessageModel.getNotificationData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityLife(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseBean<NotificationBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<NotificationBean> notificationBeanBaseBean) {
                        // A list with no entries shows the empty view instead; the loading view is
                        // only hidden explicitly when there is something to show.
                        if (notificationBeanBaseBean.getData().getList().getSize() > 0) {
                            mMvpView.hideLoadingView();
                            mMvpView.refreshUI(notificationBeanBaseBean.getData());
                        } else {
                            mMvpView.showEmptyView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is both toasted and shown as the error view.
                        NetErrorUtil.Toast(e);
                        mMvpView.showErrorView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void reply(String comment_id, String pid, String reply, String region) {
        // The dialog shown here is hidden in onError or onComplete, not in onNext. If the stream
        // is cut off at DESTROY before it completes, neither runs.
        mMvpView.showLoadingDialog();
        MessageModel.replyCommentData(comment_id, pid, reply, region)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityLife(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseBean<ReplyChildBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<ReplyChildBean> stringBaseBeanBaseBean) {
                        // Success only shows a toast; the view is not refreshed with the returned
                        // reply.
                        ToastUtil.showToast("回复成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMvpView.hideLoadingDialog();
                        NetErrorUtil.Toast(e);
                    }

                    @Override
                    public void onComplete() {
                        // A successful response is followed by completion, and the dialog is
                        // closed here.
                        mMvpView.hideLoadingDialog();
                    }
                });
    }
}

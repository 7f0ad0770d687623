/*
 * Presenter for the message list screen. getData loads the message data newer than a given active
 * time and hands it to the view. getInfo loads a sender's chat info and hands it to the view
 * together with the caller's stored record and list item, so the view can update both. Both
 * streams end when the fragment is destroyed.
 */
package com.quaneno.message.release.presenter;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.message.release.bean.MessageListBean;
import com.quaneno.message.release.module.MessageModel;
import com.quaneno.message.release.view.IMessageView;
import com.quaneno.project.bean.MessageBean;
import com.quaneno.project.bean.MessageInfoListBean;
import com.quaneno.project.db.bean.MessageList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息页面业务处理
 */
public class MessagePresenter extends BasePresenter<IMessageView> {

    public void getData(String time) {
        Map<String, Object> params = new HashMap<>(2);
        // active_time is sent as the caller's string, and platform as the integer 1, the same pair
        // NotificationPresenter sends.
        params.put("active_time", time);
        params.put("platform", 1);
        MessageModel.getMessageData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindFragmentDestroy())
                .subscribe(new Observer<BaseBean<MessageBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<MessageBean> messageBeanBaseBean) {
                        // The view is refreshed before its loading state is hidden; on error only
                        // the error view is shown.
                        mMvpView.refreshUI(messageBeanBaseBean.getData());
                        mMvpView.hideLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMvpView.showErrorView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * messageList and bean are not part of the request; they are carried through to refreshDb so
     * the view knows which record and list item the info belongs to.
     */
    public void getInfo(String openFireUser, String project_id, final MessageList messageList, final MessageListBean bean) {
        MessageModel.getInfo(openFireUser, project_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindFragmentDestroy())
                .subscribe(new Observer<BaseBean<MessageInfoListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<MessageInfoListBean> messageInfoListBeanBaseBean) {
                        mMvpView.refreshDb(messageInfoListBeanBaseBean.getData(), messageList, bean);
                    }

                    // A failed lookup is ignored, so the record and list item keep whatever values
                    // they had.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}

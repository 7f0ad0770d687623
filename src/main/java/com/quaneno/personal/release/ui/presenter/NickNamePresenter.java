/*
 * Validates a new nickname and, if it passes, sends it to the server as a one-field profile
 * update, telling IModifyNicknameView when it succeeds. The request runs on the io scheduler,
 * delivers on the main thread and is ended when the activity is destroyed.
 */
package com.quaneno.personal.release.ui.presenter;

import android.text.TextUtils;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.imlib.im.util.EmojiUtils;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.personal.release.ui.view.IModifyNicknameView;
import com.quaneno.project.bean.EmptyBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称的presenter.
 *
 */
public class NickNamePresenter extends BasePresenter<IModifyNicknameView> {
    public void modifyNickname(String nickname){
        // trim() also rejects input made only of spaces, such as "   ".
        if(TextUtils.isEmpty(nickname) || nickname.trim().equals("")){
            ToastUtil.showToast("请输入昵称");
        }else if(EmojiUtils.noContainsEmoji(nickname)){
            ToastUtil.showToast("不能输入表情");
        } else {
            modifyInfo("nickname",nickname);
        }
    }
    /**
     * Sends a single key/value pair as the request map; nickname is the only key passed to it
     * here.
     */
    private void modifyInfo(String key,String value){
        Map<String, Object> map  = new HashMap<>(1);
        map.put(key, value);
        PersonalModel.modifyInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityLife(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseBean<EmptyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<EmptyBean> pViseDataResponseBeanBaseBean) {
                        // The success toast is shown before the view is told, and both happen only
                        // when onNext receives a response.
                        ToastUtil.showToast("修改成功");
                        mMvpView.modifySuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast; the view gets no callback.
                        ToastUtil.showToast("修改失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

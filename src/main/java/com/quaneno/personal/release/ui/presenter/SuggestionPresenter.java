/*
 * Validates a feedback submission on the device and, if it passes, posts it through PersonalModel
 * and tells the ISuggestionView when a response arrives. The checks run in order and stop at the
 * first failure with a toast, so invalid content never triggers a request.
 */
package com.quaneno.personal.release.ui.presenter;

import android.text.TextUtils;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.personal.release.ui.view.ISuggestionView;
import com.quaneno.project.bean.EmptyBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SuggestionPresenter extends BasePresenter<ISuggestionView>{

    /**
     * 提交意见反馈
     *
     * @param feedback_type
     * @param content
     * @param contact
     */
    public void postSuggestion(String feedback_type, String content, String contact) {
        // Empty or null content is rejected before the length check, which also keeps
        // content.length() from being called on null.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请填写反馈意见");
            return;
        }
        // Length counts UTF-16 chars: 100 characters pass, but 101 show the at-most-100 toast and
        // return.
        if (content.length() > 100) {
            ToastUtil.showToast("最多可以输入100字");
            return;
        }
        // A null or empty contact becomes an empty string, so the map never holds null for it.
        if (TextUtils.isEmpty(contact)) {
            contact = "";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("feedback_type", feedback_type);
        map.put("content", content);
        map.put("contact", contact);
        // is_inc and img are sent with these fixed values on every submission.
        map.put("is_inc", "1");
        map.put("img", "");
        PersonalModel.postSuggestion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindFragmentDestroy())
                .subscribe(new Observer<BaseBean<EmptyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<EmptyBean> emptyBeanBaseBean) {
                        mMvpView.success();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure shows the same generic toast; the Throwable itself is not
                        // shown or logged.
                        ToastUtil.showToast("失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}

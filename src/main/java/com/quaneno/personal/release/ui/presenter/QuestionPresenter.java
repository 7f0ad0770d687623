/*
 * Loads the common-questions list once from PersonalModel and shows it in IQuestionView, bound to
 * activity destruction. The request runs on the io scheduler, and its outcome arrives on the main
 * thread through CommonObserver's three callbacks.
 */
package com.quaneno.personal.release.ui.presenter;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.rx.CommonObserver;
import com.quaneno.personal.release.bean.QuestionBean;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.personal.release.ui.view.IQuestionView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Describe：MVP的Presenter层，创建Model并完成调用
 * 常见问题获取数据
 */
public class QuestionPresenter extends BasePresenter<IQuestionView> {

    public void getData() {
        PersonalModel.getQuestion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<QuestionBean>>bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean<QuestionBean>>() {
                    @Override
                    public void onSuccess(BaseBean<QuestionBean> pData) {
                        // The loading view is hidden before the list is handed over, so the list
                        // takes its place.
                        mMvpView.hideLoadingView();
                        mMvpView.updateList(pData.getData().getList());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure and an empty result are handled the same way: both end on the
                        // error view.
                        mMvpView.showErrorView();
                    }

                    @Override
                    public void onDataEmpty() {
                        mMvpView.showErrorView();
                    }
                });
    }

}

/*
 * Fetches the comment list through PersonalModel, off the main thread, and passes the outcome to
 * the attached ICommentView.
 */
package com.quaneno.personal.release.ui.presenter;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.rx.CommonObserver;
import com.quaneno.personal.release.bean.CommentBean;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.personal.release.ui.view.ICommentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description: 评论列表
 */
public class CommentPresenter extends BasePresenter<ICommentView> {

    /**
     * Loads the comment list, bound to the activity's destruction. Failure and an empty response
     * both show the error view.
     */
    public void getData(){
        PersonalModel.getComment().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mMvpView.bindActivityDestroy()).subscribe(new CommonObserver<BaseBean<CommentBean>>() {
            @Override
            public void onSuccess(BaseBean<CommentBean> pData) {
                // The loading view is hidden before the list is handed over. On failure or empty
                // data, showErrorView is the only call made.
                mMvpView.hideLoadingView();
                mMvpView.updateList(pData.getData().getList());
            }

            @Override
            public void onFail(Throwable e) {
                mMvpView.showErrorView();
            }

            @Override
            public void onDataEmpty() {
                mMvpView.showErrorView();
            }
        });
    }
}

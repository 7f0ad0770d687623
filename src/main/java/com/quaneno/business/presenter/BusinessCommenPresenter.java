/*
 * Fetches several kinds of business data from BusinessModel and pushes the results into a single
 * IListViewResult view inherited from BasePresenter. Every method follows the same path: it builds
 * the request Observable, runs it on the io scheduler, delivers on the Android main thread and
 * ties it to the view's fragment or activity lifecycle through compose. A CommonObserver then
 * turns the result into view calls such as onSuccess, showEmptyView or showErrorView. The only
 * shared state is mMvpView, which is dereferenced when each request is built, so the view must be
 * attached before any method here is called.
 */
package com.quaneno.business.presenter;

import com.quaneno.business.bean.BaseDateBean;
import com.quaneno.business.bean.GalleryBaseBean;
import com.quaneno.business.net.BusinessModel;
import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.base.view.IListViewResult;
import com.quaneno.commonlib.bean.AnswerBaseBean;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.rx.CommonObserver;
import com.quaneno.commonlib.util.NetErrorUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.project.bean.EmptyBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 项目描述：基本List列表，无下拉上拉的Presenter
 *
 */

public class BusinessCommenPresenter extends BasePresenter<IListViewResult> {

    /**
     * Shows no loading state before the request; on success it hides the loading dialog, then
     * hands non-null GalleryBaseBean data to onSuccess and shows the empty view when the payload
     * is null.
     */
    public void getCommonList(String url) {
        BusinessModel.getCommonData(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindFragmentDestroy())
                .subscribe(new CommonObserver<BaseBean<GalleryBaseBean>>() {
                    @Override
                    public void onSuccess(BaseBean<GalleryBaseBean> pData) {
                        mMvpView.hideLoadingDialog();
                        GalleryBaseBean data = pData.getData();
                        if (data != null) {
                            mMvpView.onSuccess(data);
                        } else {
                            mMvpView.showEmptyView();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure toasts the error and switches to the error view, but leaves
                        // the dialog state unchanged.
                        NetErrorUtil.Toast(e);
                        mMvpView.showErrorView();
                    }

                    // Left empty, so an empty-data result changes no view state for this request.
                    @Override
                    public void onDataEmpty() {

                    }
                });
    }

    /**
     * Shows the loading view up front; both onSuccess and onDataEmpty hide it again.
     */
    public void getAnswerCommonList(String url) {
        mMvpView.showLoadingView();
        BusinessModel.getAnswerCommonData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindFragmentDestroy())
                .subscribe(new CommonObserver<BaseBean<AnswerBaseBean>>() {
                    @Override
                    public void onSuccess(BaseBean<AnswerBaseBean> pData) {
                        mMvpView.hideLoadingView();
                        AnswerBaseBean answerBean = pData.getData();
                        if (answerBean != null) {
                            mMvpView.onSuccess(answerBean);
                            // onSuccess has already been delivered at this point, so the view
                            // still gets the bean when its inner list is null or has size 0, and
                            // the empty view is shown on top of it.
                            if (answerBean.data.data == null || answerBean.data.data.size() == 0) {
                                mMvpView.showEmptyView();
                            }
                        } else {
                            mMvpView.showEmptyView();
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        NetErrorUtil.Toast(e);
                        mMvpView.showErrorView();
                    }

                    // Unlike getCommonList, an empty-data result here hides the loading view and
                    // shows the empty view.
                    @Override
                    public void onDataEmpty() {
                        mMvpView.hideLoadingView();
                        mMvpView.showEmptyView();
                    }
                });
    }

    /**
     * The target URL, project id and company id all come from item.ask_action, so item and its
     * ask_action must be non-null when this is called; the reply only produces a toast and no view
     * state changes.
     */
    public void submitQuestion(AnswerBaseBean item, String question) {
        BusinessModel.submitQuestion(item.ask_action.post_url, item.ask_action.project_id, item.ask_action.company_id, question)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindFragmentDestroy())
                .subscribe(new CommonObserver<BaseBean<EmptyBean>>() {
                    @Override
                    public void onSuccess(BaseBean<EmptyBean> pData) {
                        // Concatenating with an empty string turns a null message into the text
                        // "null" rather than passing null to the toast.
                        ToastUtil.showToast(pData.getMsg() + "");
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed submit only toasts the error, with no error view.
                        NetErrorUtil.Toast(e);
                    }

                    @Override
                    public void onDataEmpty() {

                    }
                });
    }

    //根据接口获取数据
    public void getDataList(String url) {
        // Calls the same BusinessModel.getDateList as getDyAndVideoList, but binds to the activity
        // lifecycle instead of the fragment's.
        BusinessModel.getDateList(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityDestroy())
                .subscribe(new CommonObserver<BaseBean<BaseDateBean>>() {
                    @Override
                    public void onSuccess(BaseBean<BaseDateBean> pData) {
                        BaseDateBean data = pData.getData();
                        // The view is null-checked before delivery, and the data itself is passed
                        // through even when it is null.
                        if (mMvpView != null) {
                            mMvpView.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        NetErrorUtil.Toast(e);
                    }

                    @Override
                    public void onDataEmpty() {

                    }
                });
    }

    public void getDyAndVideoList(String url){
        // Identical to getDataList except that the subscription is bound to bindFragmentDestroy,
        // so it is meant for callers whose view lives in a fragment.
        BusinessModel.getDateList(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindFragmentDestroy())
                .subscribe(new CommonObserver<BaseBean<BaseDateBean>>() {
                    @Override
                    public void onSuccess(BaseBean<BaseDateBean> pData) {
                        BaseDateBean data = pData.getData();
                        if (mMvpView != null) {
                            mMvpView.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        NetErrorUtil.Toast(e);
                    }

                    @Override
                    public void onDataEmpty() {

                    }
                });
    }


    //通用自动点赞
    public void doAgreeAuto(String url, long term, long termId) {
        // Sends the agree action with a fixed 0 as the last argument; success, failure and empty
        // results are all ignored, so the user sees no feedback either way.
        BusinessModel.doAttentionOrAgreeAction(url, term, termId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindFragmentDestroy())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean pData) {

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

/*
 * Loads the favourites list and deletes single entries. Requests run on the IO scheduler, report
 * on the main thread and are bound to the activity's destruction through bindActivityDestroy.
 * Neither method opens or closes a loading dialog.
 */
package com.quaneno.personal.release.ui.presenter;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.rx.CommonObserver;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.personal.release.bean.CollectBean;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.personal.release.ui.view.ICollectView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description: 收藏列表
 */
public class CollectPresenter extends BasePresenter<ICollectView> {

    public void getData(){
        // Failure and an empty response both lead to the error view; success hides the loading
        // view and passes on the list.
        PersonalModel.getCollect().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mMvpView.bindActivityDestroy()).subscribe(new CommonObserver<BaseBean<CollectBean>>() {
            @Override
            public void onSuccess(BaseBean<CollectBean> pData) {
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

    public void deleteCollect(String id){
        PersonalModel.deleteCollect(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mMvpView.bindActivityDestroy()).subscribe(new CommonObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean pData) {
                // Success only tells the view the deletion finished; the presenter does not reload
                // the list itself.
                mMvpView.finishDelete();
            }

            @Override
            public void onFail(Throwable e) {
                // Failure shows the exception message as a toast, while an empty response does
                // nothing.
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onDataEmpty() {

            }
        });
    }
}

/*
 * Runs the same profile requests against IPersonalInfoView as the activity presenter. Here the
 * first load is bound to fragment destruction, while edits, the avatar flow and logout stay bound
 * to activity destruction. Each request runs on the io scheduler and calls the view back on the
 * main thread. Single-field edits go through modifyInfo. The avatar flow uploads the picture,
 * saves the returned URL as "avatar" and reloads the profile for refreshDb. The loading dialog
 * shown at the start of that flow stays visible across all three requests until the chain ends or
 * fails.
 */
package com.quaneno.personal.release.ui.presenter;

import android.net.Uri;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.util.MediaFile;
import com.quaneno.commonlib.util.NetErrorUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.personal.release.model.PersonalModel;
import com.quaneno.personal.release.ui.view.IPersonalInfoView;
import com.quaneno.project.bean.EmptyBean;
import com.quaneno.project.bean.FastLoginBean;
import com.quaneno.project.bean.UploadBean;
import com.quaneno.project.constant.STApplication;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Describe：MVP的Presenter层，创建Model并完成调用。
 * 和PersonalInfoPresenter基本一致,只是Fragment和Activity的RxLifeCycle绑定声明周期参数不同
 */
public class PersonalPresenter extends BasePresenter<IPersonalInfoView> {

    /**
     * 获取信息
     */
    public void getInfo() {
        // Initial load: on success the data is shown before the loading view is hidden; on failure
        // a network error toast and the error view appear.
        PersonalModel.getInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<FastLoginBean>>bindFragmentDestroy())
                .subscribe(new Observer<BaseBean<FastLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<FastLoginBean> baseBean) {
                        mMvpView.refreshUI(baseBean.getData());
                        mMvpView.hideLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetErrorUtil.Toast(e);
                        mMvpView.showErrorView();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Silent refresh: on success only refreshUI is called, and errors are ignored, so the screen
     * keeps its current content.
     */
    public void getInfoWithoutLoading() {
        PersonalModel.getInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<FastLoginBean>>bindFragmentDestroy())
                .subscribe(new Observer<BaseBean<FastLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<FastLoginBean> baseBean) {
                        mMvpView.refreshUI(baseBean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 修改年代
     */

    public void modifyAgeGroup(String age) {
        // Fixed mapping: "90后" is "1", "80后" is "2" and "70后" is "3". Any other value, null
        // included, becomes "4", because the literal is on the left of equals.
        if ("90后".equals(age)) {
            modifyInfo("age_group", "1");
        } else if ("80后".equals(age)) {
            modifyInfo("age_group", "2");
        } else if ("70后".equals(age)) {
            modifyInfo("age_group", "3");
        } else {
            modifyInfo("age_group", "4");
        }
    }


    /**
     * 年龄、性别、显示省份
     */
    private void modifyInfo(String key, String value) {
        // The single-entry map means each call changes one field on the server.
        Map<String, Object> map = new HashMap<>(1);
        map.put(key, value);
        PersonalModel.modifyInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<EmptyBean>>bindActivityLife(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseBean<EmptyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<EmptyBean> baseBean) {
                        // The view hears of success before the toast appears. On error there is
                        // only a failure toast and no view callback.
                        mMvpView.modifyInfoSuccess();
                        ToastUtil.showToast("修改成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast("修改失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 修改性别
     */
    public void modifySex(String sex) {
        // Anything other than the exact string "男", null included, is sent as gender "2".
        if ("男".equals(sex)) {
            modifyInfo("gender", "1");
        } else {
            modifyInfo("gender", "2");
        }
    }

    /**
     * 修改头像
     *
     * @param uri 头像地址
     */
    public void uploadHeadIcon(final Uri uri) {
        // Once shown, this dialog is hidden only by the null-path exit, an upload or avatar-save
        // error, or the end of the profile reload.
        mMvpView.showLoadingDialog();
        String picturePath = MediaFile.getRealFilePath(STApplication.getInstance(), uri);
        // A uri with no resolvable path ends the flow quietly after the dialog is hidden.
        if (picturePath == null) {
            mMvpView.hideLoadingDialog();
            return;
        }
        File file = new File(picturePath);
        // The file is sent as image/png under the form field "file" with its own name, whatever
        // its real type; the trailing "1" and "0" are passed to upload unchanged.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        PersonalModel.upload(MultipartBody.Part.createFormData("file", file.getName(), requestFile), "1", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<UploadBean>>bindActivityLife(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseBean<UploadBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<UploadBean> baseBean) {
                        // The dialog is not hidden here; it stays up while modifyHeader and
                        // getUserInfoAgain run. The original uri is passed on for refreshDb.
                        modifyHeader(baseBean.getData().getReal_img_url(), uri);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMvpView.hideLoadingDialog();
                        NetErrorUtil.Toast(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Final step: refreshDb receives the reloaded profile and the original uri. The dialog closes
     * on completion or on error, with a toast on error.
     */
    private void getUserInfoAgain(final Uri uri) {
        PersonalModel.getInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<FastLoginBean>>bindActivityLife(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseBean<FastLoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<FastLoginBean> t) {
                        mMvpView.refreshDb(t.getData(), uri);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetErrorUtil.Toast(e);
                        mMvpView.hideLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        mMvpView.hideLoadingDialog();
                    }
                });
    }

    /**
     * Saves the uploaded URL under "avatar". On success it goes on to the reload; on failure it
     * hides the dialog, shows a toast and ends the chain.
     */
    private void modifyHeader(String url, final Uri uri) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("avatar", url);
        PersonalModel.modifyInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<EmptyBean>>bindActivityLife(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseBean<EmptyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<EmptyBean> t) {
                        getUserInfoAgain(uri);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMvpView.hideLoadingDialog();
                        NetErrorUtil.Toast(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 退出登录
     */
    public void logout() {
        // onNext calls logoutSuccess before onComplete hides the dialog. On error the dialog is
        // hidden and a toast shown, and logoutSuccess is never called.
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

    /**
     * 修改可投金额
     */
    public void modifyInvestment(String money) {
        // The amount is sent as given under "investments", with no parsing or range check.
        modifyInfo("investments", money);
    }

    public void modifyRegion(String region) {
        // Region and industry ids are forwarded unchanged; their format is up to the caller.
        modifyInfo("region",region);
    }

    public void modifyInterest(String idStr) {
        modifyInfo("industrys",idStr);
    }
}

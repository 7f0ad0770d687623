/*
 * Turns profile actions from an activity's view into requests on PersonalModel and reports the
 * results back through IPersonalInfoView. Each request runs on the io scheduler, calls back on the
 * Android main thread and is composed with a lifecycle binding from the view, so it ends when the
 * bound screen is destroyed. Single-field edits go through modifyInfo, which sends one key and
 * value. Changing the avatar chains three requests: upload the image, save the returned URL as
 * "avatar", then reload the profile so the view can store it with refreshDb.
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
 * Describe：MVP的Presenter层，创建Model并完成调用
 * 包括修改资料、退出登录
 */
public class PersonalInfoPresenter extends BasePresenter<IPersonalInfoView> {

    /**
     * Loads the profile for first display. On success the view is filled before its loading view
     * is hidden; on failure a network error toast is shown and the error view replaces the
     * content.
     */
    public void getInfo() {
        PersonalModel.getInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.<BaseBean<FastLoginBean>>bindActivityDestroy())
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
     * Silent refresh that never touches the loading or error views. Errors are dropped, so the
     * view keeps what it already shows. Unlike getInfo, this call is bound to fragment
     * destruction.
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
        // The literal is on the left, so a null age falls through without an exception. Only the
        // three exact strings get codes 1 to 3; any other value, such as "60后" or null, is sent as
        // "4". For example, "80后" sends age_group = "2".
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
        // The map holds exactly one entry, so the server receives only the field being changed.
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
                        // The view is notified before the success toast. On error only a toast
                        // appears and the view gets no callback.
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
        // Only the exact string "男" maps to "1"; any other input, including null or an empty
        // string, is sent as gender "2".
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
        // The dialog is shown before the path lookup, so every exit below must hide it again.
        mMvpView.showLoadingDialog();
        String picturePath = MediaFile.getRealFilePath(STApplication.getInstance(), uri);
        // If the uri cannot be resolved to a file path, the method hides the dialog and returns
        // with no message and no request.
        if (picturePath == null) {
            mMvpView.hideLoadingDialog();
            return;
        }
        File file = new File(picturePath);
        // The part is always labelled image/png, whatever the file's real format, and goes under
        // the form field "file" with the file's own name. The two trailing strings are passed to
        // upload as they are.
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
                        // The dialog closes as soon as the upload succeeds, so the avatar save and
                        // profile reload that follow run with no dialog. The original uri travels
                        // on so refreshDb receives it.
                        mMvpView.hideLoadingDialog();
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
     * Last step of the avatar chain: it reloads the profile and passes it, with the picked uri, to
     * refreshDb. The dialog is hidden on completion or on error.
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
     * Stores the uploaded URL under "avatar" and starts getUserInfoAgain only on success. A
     * failure shows a toast and ends the chain, so the profile is not reloaded.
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
        // onNext calls logoutSuccess first, and onComplete then hides the dialog. An error hides
        // the dialog and shows a toast without calling logoutSuccess.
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
        // The amount string is sent under "investments" as given, with no parsing or range check.
        modifyInfo("investments", money);
    }

    public void modifyRegion(String region) {
        // Region and industry strings are also forwarded unchanged; no formatting is done here.
        modifyInfo("region",region);
    }

    public void modifyInterest(String idStr) {
        modifyInfo("industrys",idStr);
    }
}

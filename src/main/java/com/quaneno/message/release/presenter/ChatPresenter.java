/*
 * Presenter for the chat screen. It uploads images and voice clips, loads chat info, toggles a
 * user's blocked state and sends a plan consultation request. Each request runs on the IO
 * scheduler and reports to IChatView on the main thread. Upload results carry the caller's
 * messageId back, so the view can match each result to the pending message it sent. The upload and
 * info streams end when the activity is destroyed; the blacklist and plan streams are not bound to
 * the lifecycle, so they check the view for null instead.
 */
package com.quaneno.message.release.presenter;

import android.net.Uri;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.util.MediaFile;
import com.quaneno.commonlib.util.NetErrorUtil;
import com.quaneno.message.release.module.MessageModel;
import com.quaneno.message.release.view.IChatView;
import com.quaneno.project.bean.EmptyBean;
import com.quaneno.project.bean.MessageInfoListBean;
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

public class ChatPresenter extends BasePresenter<IChatView> {

    /**
     * width and height are not sent to the server; they are handed back unchanged to
     * uploadPicSuccess with the uploaded URL.
     */
    public void uploadPic(Uri uri, final String messageId, final int width, final int height, String project_id, String user_openfire_name) {
        // A uri that resolves to no local file path fails the upload.
        String path = MediaFile.getRealFilePath(STApplication.getInstance(), uri);
        if (path == null) {
            mMvpView.uploadFailed(messageId);
            return;
        }
        File file = new File(path);
        // The part is always labelled image/png, whatever the real format of the file.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        MessageModel.upload(body, "1", "1", project_id, user_openfire_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityLife(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseBean<UploadBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<UploadBean> uploadPicBean) {
                        // Only the real_img_url field of the response is used.
                        mMvpView.uploadPicSuccess(messageId, uploadPicBean.getData().getReal_img_url(), width, height);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including a network error or one raised by the response
                        // transformer, marks this message as failed.
                        mMvpView.uploadFailed(messageId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the file labelled multipart/form-data with type "3"; unlike uploadPic, the path is
     * used directly with no null check.
     */
    public void uploadAudio(String filePath, final String messageId, final String duration, String project_id, String user_openfire_name) {
        File file = new File(filePath);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        MessageModel.upload(body, "3", "1", project_id, user_openfire_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityLife(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseBean<UploadBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<UploadBean> uploadAudioBean) {
                        // Both the AMR and MP3 URLs are passed on, together with the caller's
                        // duration string unchanged.
                        mMvpView.uploadAudioSuccess(messageId, uploadAudioBean.getData().getReal_amr_url(), uploadAudioBean.getData().getReal_mp3_url(), duration);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMvpView.uploadFailed(messageId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getInfo(String openfireUser, String project_id) {
        // The loading dialog is shown before the request, and both onNext and onError hide it.
        mMvpView.showLoadingDialog();
        MessageModel.getInfo(openfireUser, project_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mMvpView.bindActivityDestroy())
                .subscribe(new Observer<BaseBean<MessageInfoListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<MessageInfoListBean> messageInfoListBeanBaseBean) {
                        mMvpView.getChatInfoSuccess(messageInfoListBeanBaseBean.getData());
                        mMvpView.hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is toasted and the dialog hidden before the view is
                        // told, so getInfoError runs after the dialog is gone.
                        NetErrorUtil.Toast(e);
                        mMvpView.hideLoadingDialog();
                        mMvpView.getInfoError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * A true inBlackList sends type 1 and false sends type 2; on success the same boolean is
     * echoed to the view.
     */
    public void toggleBlackList(String user, final boolean inBlackList) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("openfire_username", user);
        params.put("type", inBlackList ? 1 : 2);
        MessageModel.modifyHasInterest(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<EmptyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<EmptyBean> emptyBeanBaseBean) {
                        // This stream is not bound to the activity, so the view can be null by the
                        // time the response arrives.
                        if (mMvpView != null) {
                            mMvpView.toggleBlackListSuccess(inBlackList);
                        }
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
     * Posts only the project ID; errors are ignored, so the view hears about success only.
     */
    public void consultPlan(String projectId) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("project_id", projectId);
        MessageModel.resultPlan(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<EmptyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<EmptyBean> emptyBeanBaseBean) {
                        if (mMvpView != null) {
                            mMvpView.consultPlanSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

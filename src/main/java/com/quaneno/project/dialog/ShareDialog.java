/*
 * Shows a bottom-anchored, full-width share sheet that publishes a web link to one of four social
 * platforms. newInstance stores the link, thumbnail, title, description and a post value as
 * arguments, and init binds the five buttons and reads those values back. A platform tap first
 * requests write access to external storage, then builds web media with the title, thumbnail and
 * description and runs the share action. A successful share shows a toast and, when a post value
 * is present, reports it through the presenter's postShare.
 */
package com.quaneno.project.dialog;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.project.R;
import com.quaneno.project.base.ui.BaseDialogFragment;
import com.quaneno.project.presenter.SharePresenter;
import com.quaneno.project.ui.view.IShareView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import rx.functions.Action1;

public class ShareDialog extends BaseDialogFragment<SharePresenter> implements IShareView, View.OnClickListener {

    private static final String URL = "url";
    private static final String IMAGE = "image";
    private static final String TITLE = "title";
    private static final String DESCIPTION = "desciption";
    /**
     * A non-empty value is sent to the presenter after a successful share; an empty or null value
     * skips that call.
     */
    private static final String POST = "post";
    private String url, image, title, desciption, post;
    Dialog mDialog;
    private UMShareListener shareListener;

    View vxhy, vxpyq, qq, wb, cancel;

    public static ShareDialog newInstance(String url, String image, String title, String desciption, String post) {
        ShareDialog dialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putString(IMAGE, image);
        bundle.putString(TITLE, title);
        bundle.putString(DESCIPTION, desciption);
        bundle.putString(POST, post);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override protected float getScreenWidthProportion() {
        return 1.0f;
    }

    @Override protected void init() {
        vxhy = mRootView.findViewById(R.id.ll_wx_hy);
        vxpyq = mRootView.findViewById(R.id.ll_wx_pyq);
        qq = mRootView.findViewById(R.id.ll_qq);
        wb = mRootView.findViewById(R.id.ll_wb);
        cancel = mRootView.findViewById(R.id.tv_cancel);

        vxhy.setOnClickListener(this);
        vxpyq.setOnClickListener(this);
        qq.setOnClickListener(this);
        wb.setOnClickListener(this);
        cancel.setOnClickListener(this);
        url = getArguments().getString(URL);
        image = getArguments().getString(IMAGE);
        title = getArguments().getString(TITLE);
        desciption = getArguments().getString(DESCIPTION);
        post = getArguments().getString(POST);
    }

    @Override protected SharePresenter initPresenter() {
        return new SharePresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    /**
     * Cancel dismisses and returns early. An id not matched here leaves share_media null, which
     * share then ignores.
     */
    @Override public void onClick(View v) {
        SHARE_MEDIA share_media = null;
        int id = v.getId();
        if (id == R.id.ll_wx_hy) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (id == R.id.ll_wx_pyq) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (id == R.id.ll_qq) {
            share_media = SHARE_MEDIA.QQ;
        } else if (id == R.id.ll_wb) {
            share_media = SHARE_MEDIA.SINA;
        } else if (id == R.id.tv_cancel) {
            dismiss();
            return;
        }
        doShareAction(share_media);
    }

    private void share(SHARE_MEDIA platform) {
        // Nothing is shared without both a platform and a link.
        if (platform == null || url==null) return;
        UMWeb web = new UMWeb(url);
        UMImage image;
        // A null image argument falls back to the bundled default drawable as the thumbnail;
        // otherwise the string is passed to UMImage as it is.
        if (this.image != null) {
            image = new UMImage(getContext(), this.image);
        } else {
            image = new UMImage(getContext(), R.drawable.umeng_socialize_share_web);
        }
        // An empty title or description is replaced with a fixed default and written back to its
        // field, so later shares from this dialog reuse it.
        if (TextUtils.isEmpty(title)) title = "小渠商机";
        if (TextUtils.isEmpty(desciption)) desciption = "描述";
        //分享回调
        if (shareListener == null) {
            // The default callback is built only when none was set through setShareListener, and
            // it is then kept for later shares.
            shareListener = new UMShareListener() {
                @Override public void onStart(SHARE_MEDIA pSHARE_media) {

                }

                @Override public void onResult(SHARE_MEDIA pSHARE_media) {
                    ToastUtil.showToast(pSHARE_media + "分享成功");
                    //分享成功回调
                    if (!TextUtils.isEmpty(post)) {
                        mPresenter.postShare(post);
                    }
                }

                @Override public void onError(SHARE_MEDIA pSHARE_media, Throwable pThrowable) {
                    ToastUtil.showToast(pSHARE_media.getName() + "分享失败" + pThrowable.getMessage());
                }

                @Override public void onCancel(SHARE_MEDIA pSHARE_media) {

                }
            };
        }
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(desciption);//描述
        new ShareAction(getActivity()).setPlatform(platform).withMedia(web).setCallback(shareListener).share();
    }

    private void doShareAction(final SHARE_MEDIA platform){
        FragmentActivity activity=getActivity();
        // A tap is ignored when no activity is attached. The permission result arrives in call: if
        // granted, share runs; if denied, the permission message is shown and nothing is shared.
        if(activity!=null){
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override public void call(Boolean aBoolean) {
                            if(aBoolean){
                                share(platform);
                            }else{
                                ToastUtil.showToast(getString(R.string.permission_write_external_storage));
                            }
                        }
                    });
        }
    }

    /**
     * Takes effect at the next share and replaces the default callback, including its success
     * toast and postShare call.
     */
    public void setShareListener(UMShareListener pShareListener) {
        this.shareListener = pShareListener;
    }
}

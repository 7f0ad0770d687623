/*
 * Shows a full-width bottom sheet offering camera, album or cancel. For the camera, it first
 * inserts an empty MediaStore image and hands that Uri to the camera as output. The camera is
 * started from the fragment, so onActivityResult here either passes the Uri to OnTakePhotoListener
 * or deletes the entry. photoUri is the state shared by onClick, startForResult, onActivityResult
 * and deletePhotoUri.
 */
package com.quaneno.project.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.project.R;
import com.quaneno.project.base.presenter.BaseDialogPresenter;
import com.quaneno.project.base.ui.BaseDialogFragment;

/**
 * 底部选图对话框：拍照的图片Uri交给OnTakePhotoListener；相册由宿主Activity以请求码2打开
 */
public class PicDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Camera requests start from this fragment, so their result returns to onActivityResult below;
     * album requests start from the host Activity and their result returns there.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_ALBUM = 2;

    private OnTakePhotoListener onTakePhotoListener;
    /**
     * 拍照时照片写入的位置
     */
    private Uri photoUri;

    public interface OnTakePhotoListener {
        void onTakePhoto(Uri uri);
    }

    public void setOnTakePhotoListener(OnTakePhotoListener onTakePhotoListener) {
        this.onTakePhotoListener = onTakePhotoListener;
    }

    @Override
    protected BaseDialogPresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pic;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getScreenWidthProportion() {
        return 1.0f;
    }

    @Override
    protected void init() {
        mRootView.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_album).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_take_photo) {
            // The empty entry is created before the camera runs so the camera has a target to
            // write into.
            photoUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startForResult(intent, REQUEST_TAKE_PHOTO);
        } else if (id == R.id.tv_album) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startForResult(intent, REQUEST_ALBUM);
        } else if (id == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        }
    }

    private void startForResult(Intent intent, int requestCode) {
        // If no app handles the intent, the dialog stays open and a just-inserted camera entry is
        // deleted.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            ToastUtil.showToast("没有可用的应用");
            if (requestCode == REQUEST_TAKE_PHOTO) {
                deletePhotoUri();
            }
        } else if (requestCode == REQUEST_ALBUM) {
            getActivity().startActivityForResult(intent, requestCode);
            // Dismissed at once because the album result is delivered to the Activity, not to this
            // dialog.
            dismissAllowingStateLoss();
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Success with a Uri and a listener delivers the Uri, and any other result code deletes the
     * empty entry. Dismissal allows state loss because results can arrive before the host is
     * resumed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && photoUri != null && onTakePhotoListener != null) {
            onTakePhotoListener.onTakePhoto(photoUri);
        } else if (resultCode != Activity.RESULT_OK) {
            deletePhotoUri();
        }
        dismissAllowingStateLoss();
    }

    private void deletePhotoUri() {
        if (photoUri != null) {
            getActivity().getContentResolver().delete(photoUri, null, null);
            // Cleared so that a second call does nothing.
            photoUri = null;
        }
    }
}

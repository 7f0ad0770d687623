/*
 * Base screen that locks portrait orientation, inflates the layout whose id the subclass returns,
 * attaches the subclass's presenter to itself and then runs the subclass hooks in a fixed order
 * before registering with AppManager. On destroy it detaches the presenter and unregisters. The
 * loading dialog calls go to the IBaseDialog from initDialog. Rx lifecycle binding is tied to
 * activity events, and the fragment variants throw. The class also offers a reusable dialog that
 * sends the user to this app's system settings page, an optional key listener, and a flag that is
 * true from onResume until onStop.
 */
package com.quaneno.commonlib.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.quaneno.commonlib.base.presenter.BasePresenter;
import com.quaneno.commonlib.base.view.IBaseDialog;
import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.commonlib.manager.AppManager;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Activity基类
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements IBaseView {

    //布局View
    protected View mRootView;

    /**
     * May be null when initPresenter returns null, so every use here checks for null first.
     */
    protected P mPresenter;
    /**
     * Used without a null check by showLoadingDialog and hideLoadingDialog, so initDialog must
     * return a dialog if those methods are called.
     */
    private IBaseDialog mBaseDialog;

    /**
     * 是否可见
     */
    private boolean isActive;
    /**
     * Built on the first showPermissionRequestDialog call and reused afterwards, so the title and
     * buttons are set only once.
     */
    private AlertDialog.Builder permissionDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Empty hook that runs before the layout is inflated and set, so a subclass can change
        // window or title settings first.
        initTitlestate();
        // 布局view
        mRootView = LayoutInflater.from(this).inflate(getContentViewId(), null, false);
        setContentView(mRootView);

        // The presenter is created after setContentView, so views exist before attachView hands it
        // this activity.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // The dialog is ready before initView. The hooks then run as views, listeners and business
        // init, so init can rely on both.
        mBaseDialog = initDialog();
        initView();
        initListener();
        init();
        // Registration is the last step, after all subclass setup has finished.
        AppManager.getInstance().pushActivity(this);
    }

    public void initTitlestate() {

    }

    /**
     * 顶级布局
     * */
    public View getRootView(){
        return mRootView;
    }



    /**
     * 获取内容区域view的id
     *
     * @return view的id
     */
    protected abstract int getContentViewId();

    /**
     * 初始化Dialog
     *
     * @return 对应Dialog
     */
    protected abstract IBaseDialog initDialog();

    /**
     * 初始化Presenter
     *
     * @return 对应Presenter对象
     */
    protected abstract P initPresenter();

    /**
     * view初始化
     */
    protected abstract void initView();

    /**
     * 监听事初始化
     */
    protected abstract void initListener();

    /**
     * 业务初始化
     */
    protected abstract void init();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Mirrors the push in onCreate, which keeps AppManager's record in step with live
        // activities.
        AppManager.getInstance().popActivity(this);
    }

    @Override
    public void showLoadingDialog() {
        // The showing check stops a second call from reopening a dialog that is already visible;
        // hideLoadingDialog guards the same way.
        if (!mBaseDialog.isDialogShowing()) {
            mBaseDialog.showDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mBaseDialog.isDialogShowing()) {
            mBaseDialog.hideDialog();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindActivityDestroy() {
        // Streams composed with this transformer stop once the activity reaches DESTROY.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public <T> LifecycleTransformer<T> bindActivityLife(@NonNull ActivityEvent event) {
        return bindUntilEvent(event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindFragmentDestroy() {
        // An activity emits no fragment events, so both fragment bindings fail fast and point to
        // the activity method.
        throw new IllegalArgumentException("you should call bindActivityDestroy instead of bindFragmentDestroy");
    }

    @Override
    public <T> LifecycleTransformer<T> bindFragmentLife(@NonNull FragmentEvent event) {
        throw new IllegalArgumentException("you should call bindActivityLife instead of bindFragmentLife");
    }

    public void showPermissionRequestDialog(String msg) {
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(this);
            permissionDialog.setTitle("注意！");

            permissionDialog.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intent = new Intent();
                        // Opens this app's details page in system settings, where the user can
                        // grant the missing permission. A failure such as no handler for the
                        // intent is only printed.
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            permissionDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

        }
        // The message is reset on every call, so the reused builder shows the latest text. Each
        // show() creates a new dialog.
        permissionDialog.setMessage(msg);
        permissionDialog.show();
    }

    public interface OnKeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    private OnKeyDownListener onKeyDown;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (null != onKeyDown) {
            // The listener goes first. If it returns true, the default handling is skipped because
            // || short-circuits. If it returns false, super still handles the key, so Back keeps
            // working.
            return onKeyDown.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置按键监听
     *
     * @param onKeyDownListener
     */
    public void setOnKeyDownListener(OnKeyDownListener onKeyDownListener) {
        this.onKeyDown = onKeyDownListener;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // isActive stays true while the screen is only paused, because it is cleared in onStop and
        // not in onPause.
        isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;

    }

    public boolean isActive() {
        return isActive;
    }


    //判断登录是否过期
    public abstract void  showLoginExpireDialog(int time);
}

/*
 * Provides a base dialog with a left and a right button, sized and placed by overridable hooks.
 * onCreate inflates the subclass layout and then calls initView, initData and initListener in that
 * order. show() applies the gravity, width ratio and animation hooks to the window on every call.
 * Button clicks go through onClick, which forwards them to optional cancel and confirm listeners.
 */
package com.quaneno.project.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaneno.commonlib.base.view.IBaseDialog;
import com.quaneno.commonlib.util.ScreenUtil;

public abstract class BaseNormalDialog extends Dialog implements IBaseDialog, View.OnClickListener {

    protected Context mContext;

    protected View mRootView;
    private OnConfirmClickListener mOnConfirmClickListener;
    private OnCancelClickListener cancelClickListener;

    public BaseNormalDialog(@NonNull Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public BaseNormalDialog(@NonNull Context mContext, int themeResId) {
        super(mContext, themeResId);
        this.mContext = mContext;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mOnConfirmClickListener = listener;
    }

    public void setCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.cancelClickListener = onCancelClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明背景
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with a null parent means the layout root's own layout_ size attributes are not
        // applied; the window size comes from setDialogParams instead.
        mRootView = inflater.inflate(getLayoutId(), null);
        setContentView(mRootView);
        // Subclasses look up their views in initView so that initData and initListener can use
        // them; the default initListener needs getLeftBtn and getRightBtn to be non-null by this
        // point.
        initView();
        initData();
        initListener();
    }

    protected void initView() {

    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void initListener() {
        getLeftBtn().setOnClickListener(this);
        getRightBtn().setOnClickListener(this);
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * 获取对话框宽度占屏幕宽度的比例
     */
    protected float getScreenWidthProportion() {
        return 0.9f;
    }

    /**
     * 获取屏幕垂直移位
     */
    protected float getVerticalMovement() {
        return 0;
    }

    @Override
    public void show() {
        // Window attributes are set after super.show(), which creates the dialog on the first
        // show, and they are set again on every later show, so the hooks may return new values
        // between shows.
        super.show();
        setDialogParams();
    }

    /*
      Set Dialog Params
   */
    private void setDialogParams() {
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = getGravity();
            // Example: a 1080-pixel-wide screen with the default ratio of 0.9 gives a width of 972
            // pixels, while the height follows the content.
            layoutParams.width = (int) (ScreenUtil.getScreenWidth() * getScreenWidthProportion());
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Clearing the decor view padding lets the content fill the computed width exactly.
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            // Zero means the window keeps its current animations.
            if (getWindowAnimations() != 0) {
                getWindow().setWindowAnimations(getWindowAnimations());
            }
            getWindow().setAttributes(layoutParams);
        }
    }

    protected int getWindowAnimations() {
        return 0;
    }

    @Override
    public void showDialog() {
        show();
    }


    @Override
    public void hideDialog() {
        dismiss();
    }


    @Override
    public boolean isDialogShowing() {
        return isShowing();
    }

    /**
     * The left button dismisses the dialog unless a cancel listener is set, in which case the
     * listener decides. The right button does nothing without a confirm listener and never
     * dismisses by itself, so the confirm listener must close the dialog it is passed.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(getLeftBtn())) {
            if (cancelClickListener != null) {
                cancelClickListener.onCancelClick(this);
            } else {
                hideDialog();
            }
        } else if (v.equals(getRightBtn())) {
            if (mOnConfirmClickListener != null) {
                mOnConfirmClickListener.onConfirmClick(this);
            }
        }
    }

    /**
     * 返回左侧按钮
     */
    public abstract TextView getLeftBtn();

    /**
     * 返回右侧按钮
     */
    public abstract TextView getRightBtn();

    public interface OnConfirmClickListener {
        void onConfirmClick(Dialog pDialog);
    }

    public interface OnCancelClickListener {
        void onCancelClick(Dialog pDialog);
    }

}

/*
 * Builds a title bar in code: a back icon on the left, a single-line title centred in the bar, and
 * a right TextView that can carry text, an icon or both. The constructor reads the tb_title,
 * tb_right_text and tb_right_icon attributes after adding the children. One onClick dispatches by
 * view identity to the back or right listener. Without a back listener, the back icon finishes the
 * host only when the context is itself an Activity.
 */
package com.quaneno.project.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaneno.project.R;

/**
 * 标题栏：左边返回，中间标题，右边文字或图标按钮（布局里给了 tb_right_text 或 tb_right_icon 才显示）。
 * 没有设置返回监听时，返回键关闭所在的Activity。
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {

    private ImageView mLeftView;
    private TextView mTitleView;
    private TextView mRightView;
    private OnBackClickListener onBackClickListener;
    private OnRightIconClickListener onRightIconClickListener;

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnRightIconClickListener {
        void onRightIconClick(View v);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp padding enlarges the touch area of both side views; the bar is at least 48dp tall.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));

        mLeftView = new ImageView(context);
        // Resource ids let callers and layouts find the children with findViewById.
        mLeftView.setId(R.id.iv_title_bar_left);
        mLeftView.setImageResource(R.drawable.icon_back);
        mLeftView.setPadding(padding, padding, padding, padding);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftView, leftParams);

        mTitleView = new TextView(context);
        mTitleView.setId(R.id.tv_title_bar_title);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(getResources().getColor(R.color.color_000000));
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar regardless of the side views' widths; a title wider than the
        // bar is ellipsized at its end.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitleView, titleParams);

        mRightView = new TextView(context);
        mRightView.setId(R.id.tv_title_bar_right);
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightView.setTextColor(getResources().getColor(R.color.color_000000));
        mRightView.setGravity(Gravity.CENTER);
        mRightView.setPadding(padding, padding, padding, padding);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightView, rightParams);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mTitleView.setText(typedArray.getString(R.styleable.TitleBar_tb_title));
        String rightText = typedArray.getString(R.styleable.TitleBar_tb_right_text);
        // 0 means no icon was given, and it also clears the compound drawable below.
        int rightIcon = typedArray.getResourceId(R.styleable.TitleBar_tb_right_icon, 0);
        // Recycled once the values are copied out, before they are applied to the views.
        typedArray.recycle();
        mRightView.setText(rightText);
        // The icon is the left compound drawable of the same TextView, so icon and text share one
        // click target.
        mRightView.setCompoundDrawablesWithIntrinsicBounds(rightIcon, 0, 0, 0);
        // Shown if either attribute was given, e.g. an icon with no text still shows; with
        // neither, the view is GONE.
        mRightView.setVisibility(!TextUtils.isEmpty(rightText) || rightIcon != 0 ? VISIBLE : GONE);

        mLeftView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mLeftView) {
            if (onBackClickListener != null) {
                onBackClickListener.onBackClick();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else if (v == mRightView) {
            // Without a listener, a click on the right view is ignored.
            if (onRightIconClickListener != null) {
                onRightIconClickListener.onRightIconClick(v);
            }
        }
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setRightVisible(boolean visible) {
        // Overrides the visibility chosen from attributes; setRightText does not change it, so
        // text set on a bar inflated without right text or icon stays hidden until this is called
        // with true.
        mRightView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightText(String text) {
        mRightView.setText(text);
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public void setOnRightIconClickListener(OnRightIconClickListener onRightIconClickListener) {
        this.onRightIconClickListener = onRightIconClickListener;
    }

    public View getLeftView() {
        return mLeftView;
    }

    public TextView getRightView() {
        return mRightView;
    }
}

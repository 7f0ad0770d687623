/*
 * Wraps one row view and remembers each child it looks up by id, so later setters reuse the found
 * view instead of searching the tree again. Every setter goes through getView and returns the
 * holder, so calls can be chained.
 */
package com.quaneno.commonlib.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneno.commonlib.util.ImageUtil;

/**
 * 通用ViewHolder，按id缓存子View
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;
    private View mConvertView;
    private Context mContext;
    /**
     * Free tag that an item view can set, e.g. the template that bound this row.
     */
    private String type;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    /**
     * Inflates with the parent for layout params but does not attach, since RecyclerView adds the
     * view itself.
     */
    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    /**
     * Wraps a view that is already built, as the adapter does for header and footer views.
     */
    public static ViewHolder createViewHolder(Context context, ViewGroup parent, View itemView) {
        return new ViewHolder(context, itemView);
    }

    /**
     * The cast to T is unchecked: asking for the wrong type fails where the result is used, not
     * here.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // The first lookup of an id searches the row, and its result is kept for the holder's
            // lifetime.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public Context getmContext() {
        return mContext;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * 有内容时显示文字，内容为空时隐藏该View
     */
    public ViewHolder setTextAuto(int viewId, String text) {
        TextView tv = getView(viewId);
        // Empty or null text hides the view with GONE; text shows it again, which matters when a
        // recycled row was hidden before.
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
        return this;
    }

    public ViewHolder setTextHtml(int viewId, String text) {
        return setTextHtml(viewId, text, true);
    }

    /**
     * useHtml 为 false 时按纯文本显示
     */
    public ViewHolder setTextHtml(int viewId, String text, boolean useHtml) {
        TextView tv = getView(viewId);
        // Empty text skips Html.fromHtml and is set as given.
        if (useHtml && !TextUtils.isEmpty(text)) {
            tv.setText(Html.fromHtml(text));
        } else {
            tv.setText(text);
        }
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, @ColorRes int colorRes) {
        TextView tv = getView(viewId);
        // The colour resource is resolved with the holder's context; setBackgroundZhenColor takes
        // its context from the caller instead.
        tv.setTextColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    public ViewHolder setBackgroundZhenColor(Context context, int viewId, @ColorRes int colorRes) {
        View view = getView(viewId);
        view.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Hidden means GONE, not INVISIBLE, so the view's space collapses.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setImage(Activity activity, int viewId, @DrawableRes int placeholder, String url) {
        ImageView view = getView(viewId);
        // Loading goes through ImageUtil with the given activity and placeholder.
        ImageUtil.showImage(activity, placeholder, url, view);
        return this;
    }

    public ViewHolder setImage(Activity activity, int viewId, String url) {
        ImageView view = getView(viewId);
        ImageUtil.showImage(activity, url, view);
        return this;
    }

    public ViewHolder setImageResource(int viewId, @DrawableRes int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}

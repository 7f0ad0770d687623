/*
 * Makes a zoom ImageView toggle a VideoView or VideoFullView between its place in the page in
 * portrait and full-screen landscape, using ScreenUtils for the layout work. Each click runs
 * onVideoBack, which reads the view's isLandscape flag to pick the direction and then flips that
 * flag. After that it installs a key listener on AppManager's current activity so that Back in
 * landscape runs the same toggle. The header's back icon also clicks the zoom icon, so the zoom
 * icon, Back and the header icon all go through one path. The two overload sets are the same apart
 * from the view type.
 */
package com.quaneno.project.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaneno.commonlib.base.BaseActivity;
import com.quaneno.commonlib.manager.AppManager;
import com.quaneno.project.R;
import com.quaneno.project.view.VideoFullView;
import com.quaneno.project.view.VideoView;

public class ScureenProAndLan {

    /**
     * mContext has to be an Activity, because the click handler casts it.
     */
    public static void onClickListenter(final Context mContext, final VideoView videoView, final ImageView fangda,
                                        final FrameLayout fl_video_p){
        fangda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Toggles first and then installs the key listener again; this happens on every click
            // in either direction.
            onVideoBack((Activity) mContext, videoView, fl_video_p,fangda);
                onBackPress((Activity) mContext, videoView, fangda,fl_video_p);
            }
        });
    }

    /**
     * Sets a listener that handles only Back in landscape, by toggling the video back to portrait.
     */
    private static void onBackPress(final Activity mContext, final VideoView videoView, final ImageView iv_fangda, final FrameLayout fl_video_p) {
        //拦截按键事件
        BaseActivity baseActivity = AppManager.getInstance().currentActivity();
        // When AppManager has no current activity, no key listener is set and Back is not
        // intercepted.
        if (baseActivity != null) {
            baseActivity.setOnKeyDownListener(new BaseActivity.OnKeyDownListener() {
                @Override
                public boolean onKeyDown(int keyCode, KeyEvent event) {
                    boolean isFull = false;
                    // Decides by the activity's current configuration orientation, not by the
                    // view's isLandscape flag.
                    Configuration mConfiguration = baseActivity.getResources().getConfiguration();
                    int ori = mConfiguration.orientation;
                    if (keyCode == KeyEvent.KEYCODE_BACK && ori == Configuration.ORIENTATION_LANDSCAPE) {
                        onVideoBack(mContext, videoView, fl_video_p,iv_fangda);
                        isFull = true;
                    }
                    // Returns true only for Back in landscape, after the video has been switched
                    // back; any other key or orientation returns false.
                    return isFull;
                }
            });
        }
    }

    // 横竖屏切换
    private static void onVideoBack(Activity mContext, VideoView videoView, FrameLayout fl_video_p, ImageView iv_fangda) {
        // viewById is the first child of the window's content frame, which is the root of the
        // activity's own layout where the landscape video is appended.
        ViewGroup viewP = (ViewGroup) mContext.getWindow().getDecorView().findViewById(android.R.id.content);
        final ViewGroup viewById = (ViewGroup) viewP.getChildAt(0);
        // The header is looked up inside the video view itself.
        RelativeLayout layout_header = (RelativeLayout) videoView.findViewById(R.id.layout_header);
        // The flag is set before the landscape move, and in the portrait branch it is cleared
        // after the move.
        if (!videoView.isLandscape()){
            videoView.setLandscape(true);
            iv_fangda.setImageResource(R.drawable.icon_video_zoom);
            ScreenUtils.setScreenLandscape(mContext, viewById, layout_header, fl_video_p, videoView);
            // The back icon is only given this handler on entering landscape; performClick runs
            // the zoom click handler, so it toggles back to portrait and installs the key listener
            // again.
            videoView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_fangda.performClick();
                }
            });
        }else{
            iv_fangda.setImageResource(R.drawable.icon_video_full);
            ScreenUtils.setScreenPortrait(mContext, viewById, layout_header, videoView, fl_video_p);
            videoView.setLandscape(false);
        }
    }

    /**
     * VideoFullView overload; mContext again has to be an Activity.
     */
    public static void onClickListenter(final Context mContext, final VideoFullView videoView, final ImageView fangda,
                                        final FrameLayout fl_video_p){
        fangda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the VideoView overload: toggle, then install the key listener
                // again.
                onVideoBack((Activity) mContext, videoView, fl_video_p,fangda);
                onBackPress((Activity) mContext, videoView, fangda,fl_video_p);
            }
        });
    }

    private static void onBackPress(final Activity mContext, final VideoFullView videoView, final ImageView iv_fangda, final FrameLayout fl_video_p) {
        //拦截按键事件
        BaseActivity baseActivity = AppManager.getInstance().currentActivity();
        // Back is not intercepted when no current activity is tracked.
        if (baseActivity != null) {
            baseActivity.setOnKeyDownListener(new BaseActivity.OnKeyDownListener() {
                @Override
                public boolean onKeyDown(int keyCode, KeyEvent event) {
                    boolean isFull = false;
                    Configuration mConfiguration = baseActivity.getResources().getConfiguration();
                    int ori = mConfiguration.orientation;
                    // Only Back pressed in landscape is consumed; it switches the VideoFullView
                    // back to portrait.
                    if (keyCode == KeyEvent.KEYCODE_BACK && ori == Configuration.ORIENTATION_LANDSCAPE) {
                        onVideoBack(mContext, videoView, fl_video_p,iv_fangda);
                        isFull = true;
                    }
                    return isFull;
                }
            });
        }
    }

    // 横竖屏切换
    private static void onVideoBack(Activity mContext, VideoFullView videoView, FrameLayout fl_video_p, ImageView iv_fangda) {
        // Same root lookup as the VideoView version, the first child of android.R.id.content.
        ViewGroup viewP = (ViewGroup) mContext.getWindow().getDecorView().findViewById(android.R.id.content);
        final ViewGroup viewById = (ViewGroup) viewP.getChildAt(0);
        RelativeLayout layout_header = (RelativeLayout) videoView.findViewById(R.id.layout_header);
        // The view's landscape flag, not the configuration, picks the direction.
        if (!videoView.isLandscape()){
            videoView.setLandscape(true);
            iv_fangda.setImageResource(R.drawable.icon_video_zoom);
            ScreenUtils.setScreenLandscape(mContext, viewById, layout_header, fl_video_p, videoView);
            // A click on the header's back icon runs the zoom handler, so it leaves landscape the
            // same way the zoom icon does.
            videoView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_fangda.performClick();
                }
            });
        }else{
            iv_fangda.setImageResource(R.drawable.icon_video_full);
            // The portrait move goes to the VideoFullView overload, which shows the header with
            // only the share icon.
            ScreenUtils.setScreenPortrait(mContext, viewById, layout_header, videoView, fl_video_p);
            videoView.setLandscape(false);
        }
    }

}

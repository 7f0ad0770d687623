/*
 * Moves a video view between its slot in the page, fl_video_p, and the activity's root view group,
 * viewById, while switching orientation, the full-screen window flag and the header icons. Each
 * landscape method detaches the view, sizes its first child, video_frame and video_view to match
 * the parent, appends it to viewById, then locks landscape and adds FLAG_FULLSCREEN. Each portrait
 * method reverses this: it moves the view back to index 0 of fl_video_p, gives the three views a
 * fixed height and clears the flag. There is one pair for VideoView and one for VideoFullView, and
 * they differ only in header handling and in the portrait height, dp_200 or dp_220.
 */
package com.quaneno.project.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quaneno.project.R;
import com.quaneno.project.view.VideoFullView;
import com.quaneno.project.view.VideoPalyView;
import com.quaneno.project.view.VideoView;

public class ScreenUtils {

    // 横竖屏切换
    public static void setScreenPortrait(Activity mContent, ViewGroup viewById, RelativeLayout layout_header, VideoView videoView,
                                          FrameLayout fl_video_p) {
        // For VideoView the whole header is hidden in portrait, while the VideoFullView version
        // keeps it visible.
        layout_header.setVisibility(View.GONE);
        // The view must leave viewById before addView, since Android throws IllegalStateException
        // when a view that already has a parent is added again.
        viewById.removeView(videoView);
        // Index 0 puts the video first among fl_video_p's children, so it is drawn beneath the
        // others.
        fl_video_p.addView(videoView, 0);
        mContent.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Expects the first child of videoView to be a RelativeLayout; any other type makes this
        // cast throw ClassCastException.
        RelativeLayout layout = (RelativeLayout) videoView.getChildAt(0);
        // 控制layout大小
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimension gives pixels for the current density as a float, and the cast truncates it;
        // for example 337.5 becomes 337.
        params1.height = (int) mContent.getResources().getDimension(R.dimen.dp_200);
        params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layout.setLayoutParams(params1);
        // 控制video_frame大小
        FrameLayout frameLayout = (FrameLayout) videoView.findViewById(R.id.video_frame);
        // The same params1 object goes to both views, so a later change to it applies to both.
        frameLayout.setLayoutParams(params1);
        // 控制video大小
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses the same dimension as the container so the player and its frames share one height.
        params2.height = (int) mContent.getResources().getDimension(R.dimen.dp_200);
        params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        VideoPalyView videoPalyView = (VideoPalyView) videoView.findViewById(R.id.video_view);
        videoPalyView.setLayoutParams(params2);
        // 竖屏去除全屏
        mContent.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // 横竖屏切换
    public static void setScreenLandscape(Activity mContent, ViewGroup viewById, RelativeLayout layout_header, FrameLayout fl_video_p,
                                         VideoView videoView) {
        // Detaches first so the addView into viewById below does not throw for a view that still
        // has a parent.
        fl_video_p.removeView(videoView);
        layout_header.setVisibility(View.VISIBLE);
        // The share icon is hidden while in landscape, and the portrait VideoFullView method shows
        // it again.
        layout_header.findViewById(R.id.iv_share).setVisibility(View.GONE);
        RelativeLayout layout = (RelativeLayout) videoView.getChildAt(0);
        // A black background fills the part of the full-screen container that the video does not
        // cover.
        layout.setBackgroundColor(mContent.getResources().getColor(R.color.color_000000));
        // 控制layout大小
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params1.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layout.setLayoutParams(params1);
        // 控制video_frame大小
        FrameLayout frameLayout = (FrameLayout) videoView.findViewById(R.id.video_frame);
        frameLayout.setLayoutParams(params1);
        // 控制video大小
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params2.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        VideoPalyView videoPalyView = (VideoPalyView) videoView.findViewById(R.id.video_view);
        videoPalyView.setLayoutParams(params2);
        // addView without an index appends the view last, so it is drawn over the rest of the root
        // layout.
        viewById.addView(videoView);

        // The orientation is requested only after the view has been moved into the root group.
        mContent.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 横屏添加全屏
        mContent.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // 横竖屏切换
    public static void setScreenPortrait(Activity mContent, ViewGroup viewById, RelativeLayout layout_header, VideoFullView videoView,
                                         FrameLayout fl_video_p) {
        // The header stays visible in VideoFullView portrait, with back and title hidden and share
        // shown, undoing what landscape hid.
        layout_header.setVisibility(View.VISIBLE);
        layout_header.findViewById(R.id.iv_back).setVisibility(View.GONE);
        layout_header.findViewById(R.id.tv_video_name).setVisibility(View.GONE);
        layout_header.findViewById(R.id.iv_share).setVisibility(View.VISIBLE);
        // As in the VideoView version, the view leaves viewById before it is added to fl_video_p.
        viewById.removeView(videoView);
        fl_video_p.addView(videoView, 0);
        mContent.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RelativeLayout layout = (RelativeLayout) videoView.getChildAt(0);
        // 控制layout大小
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Portrait height for VideoFullView comes from dp_220, where VideoView uses dp_200.
        params1.height = (int) mContent.getResources().getDimension(R.dimen.dp_220);
        params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layout.setLayoutParams(params1);
        // 控制video_frame大小
        FrameLayout frameLayout = (FrameLayout) videoView.findViewById(R.id.video_frame);
        frameLayout.setLayoutParams(params1);
        // 控制video大小
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.height = (int) mContent.getResources().getDimension(R.dimen.dp_220);
        params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        VideoPalyView videoPalyView = (VideoPalyView) videoView.findViewById(R.id.video_view);
        videoPalyView.setLayoutParams(params2);
        // 竖屏去除全屏
        mContent.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // 横竖屏切换
    public static void setScreenLandscape(Activity mContent, ViewGroup viewById, RelativeLayout layout_header, FrameLayout fl_video_p,
                                          VideoFullView videoView) {
        // Same steps as the VideoView landscape method, differing only in the parameter type.
        fl_video_p.removeView(videoView);
        layout_header.setVisibility(View.VISIBLE);
        layout_header.findViewById(R.id.iv_share).setVisibility(View.GONE);
        RelativeLayout layout = (RelativeLayout) videoView.getChildAt(0);
        layout.setBackgroundColor(mContent.getResources().getColor(R.color.color_000000));
        // 控制layout大小
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params1.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layout.setLayoutParams(params1);
        // 控制video_frame大小
        FrameLayout frameLayout = (FrameLayout) videoView.findViewById(R.id.video_frame);
        frameLayout.setLayoutParams(params1);
        // 控制video大小
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params2.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        VideoPalyView videoPalyView = (VideoPalyView) videoView.findViewById(R.id.video_view);
        videoPalyView.setLayoutParams(params2);
        // Appended last to the root group, over the page content.
        viewById.addView(videoView);

        mContent.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 横屏添加全屏
        mContent.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}

/*
 * Shows one pager item as either a zoomable photo loaded through Glide or a video played by a
 * TXVodPlayer taken from the shared VideoPlayManager. initImageData stores the bean and picks
 * photo mode when it has an img. startPlay switches type 2 beans to video mode and requests
 * permissions, and the permission result starts or toggles playback. The flags mVideoPlay and
 * mVideoPause record whether a stream was started and whether the user paused it. Button taps,
 * player events and the host activity's VideoLifeListener callbacks all read and reset these
 * flags.
 */
package com.quaneno.project.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.util.NetStateUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.project.R;
import com.quaneno.project.bean.ImageBean;
import com.quaneno.project.interfaces.VideoLifeListener;
import com.quaneno.project.manager.VideoPlayListener;
import com.quaneno.project.manager.VideoPlayManager;
import com.quaneno.project.ui.LargerImageActivity;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class VideoPagerView extends RelativeLayout implements ITXVodPlayListener, View.OnClickListener,
        VideoLifeListener {
    ImageView mBtnPlay;
    private TXVodPlayer mLivePlayer = null;
    private TXVodPlayConfig mPlayConfig;

    private boolean mEnableCache = true;
    /**
     * Flipped on each pause or resume toggle once a stream is running, and reset to false when the
     * stream stops or ends. onActivityresume reads it so it does not resume a video the user
     * paused.
     */
    private boolean mVideoPause = false;
    private boolean mStartSeek = false;
    /**
     * Becomes true only when startPlayRtmp's startPlay returns 0. While it is false, startOrPause
     * starts a new stream instead of toggling the current one.
     */
    private boolean mVideoPlay = false;
    private boolean mHWDecode = false;
    ImageView mLoadingView;
    /**
     * Bound to the main looper so the loading overlays and the button-hiding runnable change views
     * on the UI thread, even when posted from Glide callbacks.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Makes the non-wifi warning show only on the first startOrPause of each view instance.
     */
    private boolean firstPlay = true;

    VideoPalyView mPlayerView;
    FrameLayout video_frame;
    private String playUrl;
    PhotoView pv_photo_view;
    private Context mContext;
    private VideoPlayListener listener;
    private ImageView animationView;
    private View loadingView;
    private ImageBean imageBean;
    VideoPlayManager register;
    public boolean isLandscape = false;
    private static final String TAG = "VideoPlayActivity";
    public static final int REQUEST_CODE = 0x52;
    /**
     * Static, so a single wake lock is shared by every instance in the process. It is created
     * lazily in the permission callback, and onActivityDestory on any instance releases it.
     */
    private static PowerManager.WakeLock wakeLock;
    /**
     * A single reusable instance, so autoClose can cancel the pending hide before it schedules a
     * new one.
     */
    private CustomRunNable customRunNable = new CustomRunNable();

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public VideoPagerView(Context context) {
        super(context);
        init(context);
    }

    public VideoPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The layout is inflated with attachToRoot false and then added explicitly, so it becomes this
     * view's child. initVideo must run after addView because its findViewById calls search those
     * children.
     */
    private void init(Context context) {
        this.mContext = context;
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.video_full_view, this, false);
        layout.setGravity(RelativeLayout.CENTER_IN_PARENT);
        addView(layout);
        initVideo();
    }

    public void initVideo() {
        initVideoView();
        initListener();
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        this.listener = listener;
    }

    /**
     * Requires a non-null bean. Only a non-empty img switches to photo mode; otherwise visibility
     * is left unchanged. Values starting with "http" go to Glide as strings, and any other value
     * is parsed into a Uri first. The bean is kept for initPlayView.
     */
    public void initImageData(ImageBean bean) {
        this.imageBean = bean;
        if (!TextUtils.isEmpty(bean.img)) {
            pv_photo_view.setVisibility(View.VISIBLE);
            video_frame.setVisibility(View.GONE);
            boolean isUir = bean.img.startsWith("http");
            Glide.with(mContext).load(isUir ? bean.img : Uri.parse(bean.img))
                    .placeholder(R.drawable.iv_video_placeholder_default)
                    .crossFade()
                    .into(new GlideDrawableImageViewTarget(pv_photo_view) {
                        // The overlay shown in onLoadStarted is hidden here once the drawable is
                        // set.
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                            hideLoadingView();
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            super.onLoadCleared(placeholder);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            showLoadingView();
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onStop() {
                            super.onStop();
                        }


                    });
        }
    }

    /**
     * Posted to the main handler. The drawable of animationView must be an AnimationDrawable, or
     * the cast throws.
     */
    private void showLoadingView() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 显示加载动画
                loadingView.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable = (AnimationDrawable) animationView.getDrawable();
                animationDrawable.start();
            }
        });
    }

    private void hideLoadingView() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 隐藏加载动画
                loadingView.setVisibility(View.GONE);
                AnimationDrawable animationDrawable = (AnimationDrawable) animationView.getDrawable();
                animationDrawable.stop();
            }
        });
    }


    public void startPlay() {
        initPlayView();
    }

    /**
     * Requires initImageData to have run first. Only type 2 beans with a non-empty video_url
     * switch to video mode. register() also installs this view as the manager's VideoLifeListener.
     * Because mLivePlayer is fetched only while it is null, repeated calls keep reusing the first
     * player.
     */
    public void initPlayView() {
        //把一个播放器播放地址传入
        if (imageBean.type == 2) {
            playUrl = imageBean.video_url;
            pv_photo_view.setVisibility(View.GONE);
            video_frame.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(playUrl)) {
                register = VideoPlayManager.getVideoPlayManager().register().setVideoListener(this);
                mPlayConfig = register.getmPlayConfig();
                // startPlayRtmp later replaces this path with the same external-storage txcache
                // folder, or with null when caching is off.
                mPlayConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
                if (mLivePlayer == null) {
                    mLivePlayer = register.getmLivePlayer();
                }
                if (mPlayerView == null) {
                    mPlayerView = (VideoPalyView) findViewById(R.id.video_view);
                }
                mPlayerView.disableLog(true);
                // Cleared so the startOrPause reached through the permission callback starts a
                // fresh stream rather than toggling an old one.
                mVideoPlay = false;
                mBtnPlay.setVisibility(View.VISIBLE);
                mPlayerView.setListener(new VideoPalyView.IOnTouchListener() {
                });
                mPlayerView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickMethod();
                    }
                });
                // Playback starts from the permission callback, which ignores the granted flag. So
                // each call here ends in one startOrPause once the request completes.
                checkPublishPermission();
            }
        }
    }

    /**
     * Taps on the video toggle the play button only while onClickScreen is true, which is not the
     * case during the loading animation. Each tap restarts the three-second hide timer.
     */
    private void onClickMethod() {
        if (onClickScreen) {
            if (mBtnPlay.getVisibility() == View.GONE) {
                mBtnPlay.setVisibility(View.VISIBLE);
            } else {
                mBtnPlay.setVisibility(View.GONE);
            }
            autoClose();
        }
    }

    public void showBackground() {

    }

    private void autoPlay() {
        startOrPause();
    }

    /**
     * Requires mLivePlayer to be set. It leaves mVideoPlay and mVideoPause unchanged.
     */
    public void onPase() {
        showBackground();
        mLivePlayer.pause();
        mBtnPlay.setImageResource(R.drawable.icon_bofang);
    }

    /**
     * Trace: the first call, with mVideoPlay false, runs startPlayRtmp. Later calls pause a
     * playing player and show the play icon, or resume a paused one and hide the button. Each of
     * these toggles flips mVideoPause.
     */
    public void startOrPause() {
        if (firstPlay) {
            // Any network state string other than "wifi" shows the toast, and only on the first
            // call.
            if (!NetStateUtil.getNetworkState(CommonApplication.getInstance()).equals("wifi")) {
                ToastUtil.showToast("\u5f53\u524d\u975ewifi\u73af\u5883\uff0c\u8bf7\u6ce8\u610f\u6d41\u91cf\u6d88\u8017");
            }
            firstPlay = false;
        }
        if (mVideoPlay) {
            if (!mLivePlayer.isPlaying()) {
                mLivePlayer.resume();
                mBtnPlay.setImageResource(R.drawable.icon_video_stop);
                mBtnPlay.setVisibility(View.GONE);
            } else {
                mLivePlayer.pause();
                mBtnPlay.setImageResource(R.drawable.icon_bofang);
            }

            mVideoPause = !mVideoPause;
        } else {
            mVideoPlay = startPlayRtmp();
        }
    }

    public boolean isPlaying() {
        return mLivePlayer != null && mLivePlayer.isPlaying();
    }

    /**
     * 根据config初始化TXVodPlayer对象并开始播放
     */
    private boolean startPlayRtmp() {
        // Becomes the new mVideoPlay value. It is true only when playUrl is non-empty and
        // startPlay returns 0.
        boolean isFull = false;
        if (!TextUtils.isEmpty(playUrl)) {
            mLivePlayer.setPlayerView(mPlayerView);
            mLivePlayer.setVodListener(this);
            mLivePlayer.enableHardwareDecode(mHWDecode);
            // mEnableCache starts true and is not reassigned here, so up to 20 items are cached
            // under txcache on external storage.
            if (mEnableCache) {
                // 配置播放器缓存目录，设置缓存文件个数。
                mPlayConfig.setCacheFolderPath(getInnerSDCardPath() + "/txcache");
                mPlayConfig.setMaxCacheItems(20);
            } else {
                mPlayConfig.setCacheFolderPath(null);
            }
            // An empty header map is set, so no extra HTTP headers are sent.
            Map<String, String> headers = new HashMap<>();
            mPlayConfig.setHeaders(headers);
            mLivePlayer.setRenderMode(1);
            mLivePlayer.setConfig(mPlayConfig);
            // With auto-play on, startPlay begins playback without a separate resume call.
            mLivePlayer.setAutoPlay(true);

            int result = mLivePlayer.startPlay(playUrl);
            if (result != 0) {
                ToastUtil.showToast("\u5730\u5740\u6709\u95ee\u9898");
            } else {
                // On success the pause icon is set, the button hide is scheduled, and the loading
                // animation runs until a begin or first-frame event arrives.
                mBtnPlay.setImageResource(R.drawable.icon_video_stop);
                autoClose();
                startLoadingAnimation();
                isFull = true;
            }
        }
        return isFull;
    }

    // 初始化Video view
    private void initVideoView() {
        // The tap listeners below finish the host only when the context is a LargerImageActivity;
        // in any other host, taps do nothing.
        loadingView = findViewById(R.id.view_loading);
        animationView = (ImageView) findViewById(R.id.iv_dialog_progress);
        video_frame = (FrameLayout) findViewById(R.id.video_frame);
        mPlayerView = (VideoPalyView) findViewById(R.id.video_view);
        mBtnPlay = (ImageView) findViewById(R.id.mBtnPlay);
        mLoadingView = (ImageView) findViewById(R.id.loadingImageView);
        pv_photo_view = (PhotoView) findViewById(R.id.pv_photo_view);
        pv_photo_view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                if (mContext instanceof LargerImageActivity) {
                    ((LargerImageActivity) mContext).finish();
                }
            }
        });
        pv_photo_view.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

            @Override
            public void onViewTap(View view, float v, float v1) {
                if (mContext instanceof LargerImageActivity) {
                    ((LargerImageActivity) mContext).finish();
                }
            }
        });
    }

    private void initListener() {
        mBtnPlay.setOnClickListener(this);
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Begin and first I-frame events stop the loading animation, and loading events start it
        // again. Progress events return early, skipping the error toast. Disconnect or -2303 stops
        // the player, while end only pauses it. Both of those reset the flags, so the next tap
        // calls startPlayRtmp again with the same URL.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            stopLoadingAnimation();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (!mStartSeek) {
                param.getInt("EVT_PLAY_PROGRESS_MS");
                param.getInt("EVT_PLAY_DURATION_MS");
                param.getInt("EVT_PLAYABLE_DURATION_MS");
            }
            return;
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == -2303) {
            stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            endPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            startLoadingAnimation();
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            stopLoadingAnimation();
        }

        param.getString("EVT_MSG");
        // Negative codes are errors, and their EVT_MSG text is shown as a toast.
        if (event < 0) {
            ToastUtil.showToast(param.getString("EVT_MSG"));
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            stopLoadingAnimation();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * 开启loading动画
     */
    private void startLoadingAnimation() {
        // Hides the play button and blocks tap toggling until stopLoadingAnimation sets
        // onClickScreen back to true.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) mLoadingView.getDrawable()).start();
            mBtnPlay.setVisibility(View.GONE);
            onClickScreen = false;
        }
    }

    /**
     * 关闭loading动画
     */
    private void stopLoadingAnimation() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            ((AnimationDrawable) mLoadingView.getDrawable()).stop();
            onClickScreen = true;
        }
    }

    private boolean onClickScreen = true;

    /**
     * 自动隐藏播放按钮
     */
    private void autoClose() {
        // Removing first leaves at most one pending hide. For example, calls at 0s and 2s hide the
        // button at 5s.
        mHandler.removeCallbacks(customRunNable);
        mHandler.postDelayed(customRunNable, 3000);
    }

    public class CustomRunNable implements Runnable {

        public CustomRunNable() {

        }

        @Override
        public void run() {
            mBtnPlay.setVisibility(GONE);
        }
    }

    /**
     * 停止视频播放
     */
    private void stopPlayRtmp() {
        // Detaches the listener and stops the player, but keeps it assigned, so the next
        // startOrPause restarts it through startPlayRtmp.
        mBtnPlay.setImageResource(R.drawable.icon_bofang);
        stopLoadingAnimation();
        if (mLivePlayer != null) {
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        mVideoPause = false;
        mVideoPlay = false;
    }

    /**
     * 视频结束播放
     */
    private void endPlayRtmp() {
        // Pauses instead of stopping the player. Because the flags are cleared, the next tap
        // replays through startPlay rather than resume.
        mBtnPlay.setImageResource(R.drawable.icon_bofang);
        stopLoadingAnimation();
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
        mVideoPause = false;
        mVideoPlay = false;
    }

    /**
     * SD卡资源路径
     */
    public String getInnerSDCardPath() {
        // Returns the absolute path of the primary external storage directory.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    private void checkPublishPermission() {
        // The cast requires the view to have been created with an Activity context. The callback
        // runs whatever the result is: it creates the screen-bright wake lock once, acquires it
        // without a timeout if it is not already held, and then calls startOrPause.
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK, Manifest.permission.SET_WALLPAPER)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (wakeLock == null) {
                            wakeLock = ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE)).newWakeLock
                                    (PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager
                                            .ON_AFTER_RELEASE, "==KeepScreenOn==");
                        }
                        if (!wakeLock.isHeld()) {
                            wakeLock.acquire();
                        }
                        startOrPause();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // A click on the icon notifies the listener and then follows the same permission path,
        // which ends in startOrPause.
        if (i == R.id.iv_video_icon) {
            if (listener != null) {
                listener.onPrepared();
            }
            checkPublishPermission();

        } else if (i == R.id.mBtnPlay) {
            startOrPause();

        }
    }

    @Override
    public void onActivityresume() {
        // Resumes only when a stream was started and the user has not paused it.
        if (!mVideoPlay || mVideoPause) {
        } else {
            if (mLivePlayer != null) {
                mLivePlayer.resume();
            }
        }
    }

    @Override
    public void onActivityParse() {

    }

    @Override
    public void onActivityStop() {
        // Pauses without touching the flags, so onActivityresume can resume afterwards.
        if (mLivePlayer != null)
            mLivePlayer.pause();
    }

    @Override
    public void onActivityDestory() {
        // The player and view are dropped, so a later initPlayView fetches the player from the
        // manager again. Releasing the static wake lock affects every instance.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }

        mPlayConfig = null;
        hideLoadingView();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onSetBackground() {
        showBackground();
    }

    @Override
    public void onSetTab() {

    }
}

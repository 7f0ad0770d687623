/*
 * A RelativeLayout that shows a video's cover, title and duration, and turns into an on-demand
 * player when the user starts it. A tap on the play icon goes through onClick to
 * checkPublishPermission. That path takes a screen wake lock, hides the cover and calls
 * startOrPause, whose first call starts playback through startPlayRtmp; later calls pause or
 * resume. Player callbacks arrive in onPlayEvent, which drives the seek bar, the time labels, the
 * loading animation and the reset at the end of playback. The player and its config come from
 * VideoPlayManager in initPlayView, which must run before the first start. The host activity
 * forwards its lifecycle through the VideoLifeListener methods.
 */
package com.quaneno.project.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.base.BaseActivity;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.bean.VideoBaseBean;
import com.quaneno.commonlib.util.DateFormatUtil;
import com.quaneno.commonlib.util.ImageUtil;
import com.quaneno.commonlib.util.NetStateUtil;
import com.quaneno.commonlib.util.ToastUtil;
import com.quaneno.project.R;
import com.quaneno.project.bean.EmptyBean;
import com.quaneno.project.interfaces.VideoLifeListener;
import com.quaneno.project.manager.VideoPlayListener;
import com.quaneno.project.manager.VideoPlayManager;
import com.quaneno.project.network.ProjectCommonModel;
import com.quaneno.project.utils.ScreenUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class VideoView extends RelativeLayout implements ITXVodPlayListener, View.OnClickListener, VideoLifeListener {
    private static final String TAG = "VideoPlayActivity";
    /**
     * Taken from VideoPlayManager in initPlayView. It is null until then and again after
     * onActivityDestory.
     */
    private TXVodPlayer mLivePlayer = null;
    /**
     * When true, startPlayRtmp points the config's cache at external storage with at most 20
     * items; when false it clears the cache path.
     */
    private boolean mEnableCache = true;
    /**
     * True once startPlayRtmp has succeeded, and startOrPause uses it to choose between a fresh
     * start and pause/resume. A play end, a disconnect, stopPlayRtmp and onSetTab reset it.
     */
    private boolean mVideoPlay = false;
    private Context mContext;
    public static final int REQUEST_CODE = 82;
    ImageView mBtnPlay;
    SeekBar mSeekBar;
    TextView mTextDuration;
    TextView mTextStart;
    VideoPalyView mPlayerView;
    ImageView mLoadingView;
    /**
     * Set while the user drags the seek bar so that progress events do not move the thumb. It is
     * cleared 500 ms after release.
     */
    private boolean mStartSeek = false;
    private TXVodPlayConfig mPlayConfig;
    /**
     * True only after a pause made through startOrPause, so onActivityresume does not undo the
     * user's own pause.
     */
    private boolean mVideoPause = false;
    private boolean mHWDecode = false; //是否开启硬件解码
    /**
     * Uses the main looper, so the delayed hiding of the controls and the seek-flag reset run on
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private VideoBaseBean video;
    ImageView iv_video_icon;
    ImageView iv_cover, iv_back_p;
    TextView tv_video_time, tv_video_name, tv_time;
    /**
     * Only the first startOrPause call checks the network type and warns when it is not wifi.
     */
    private boolean firstPlay = true;
    FrameLayout fl_video_p;
    /**
     * Static, so every instance shares one wake lock. Each permission callback releases the lock
     * it holds before making a new one.
     */
    private static PowerManager.WakeLock wakeLock;
    private String playUrl;
    FrameLayout video_frame;
    ImageView iv_fangda;
    RelativeLayout layout_header;
    LinearLayout play_progress;
    /**
     * Also flipped through setLandscape by onVideoBack. It tracks full-screen state, not the
     * device orientation.
     */
    public boolean isLandscape = false;
    /**
     * A single instance, so autoClose and showBackground can cancel a pending hide with
     * removeCallbacks.
     */
    private CustomRunNable customRunNable = new CustomRunNable();
    /**
     * When false, the header is left alone whenever the controls are shown or hidden.
     */
    private boolean isShowHeader;
    private VideoPlayListener listener;

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public VideoView(Context context) {
        super(context);
        init(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Inflates with attachToRoot false and adds the root by hand so its gravity can be set first.
     * initVideo looks views up through this view's children, so it must follow addView.
     */
    private void init(Context mContext) {
        this.mContext = mContext;
        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).
                inflate(R.layout.common_summarice_video_item, this, false);
        layout.setGravity(RelativeLayout.CENTER_IN_PARENT);
        addView(layout);
        initVideo();

    }


    public void setHeaderVisible(boolean isShowHeader) {
        this.isShowHeader = isShowHeader;
    }

    public void initVideo() {
        initVideoView();
        initListener();
    }

    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.listener = videoPlayListener;
    }

    /**
     * Must be called before any play path, because onClick, initPlayView and postVideo read the
     * stored bean. fl_video_p is kept for the return from landscape in selectPortrait. The
     * duration label is the bean's time value formatted by DateFormatUtil.secondToMinute.
     */
    public void initImageData(VideoBaseBean video, FrameLayout fl_video_p) {
        this.video = video;
        this.fl_video_p = fl_video_p;
        String time = String.valueOf(video.getTime());
        tv_video_time.setText(DateFormatUtil.secondToMinute(time));
        tv_video_name.setText(video.title + "");
        ImageUtil.showImageWithContext(mContext, R.drawable.iv_video_placeholder_default, video.cover_url, iv_cover);

    }

    /**
     * Prepares the player first, because the permission callback goes on into startOrPause, which
     * needs mLivePlayer and mPlayConfig.
     */
    public void startPaly() {
        initPlayView();
        checkPublishPermission();
    }

    VideoPlayManager videoPlayManager;

    /**
     * Sends the request on the io scheduler and observes it on the main thread. The observer's
     * callbacks have empty bodies, so neither the response nor an error changes the view. An empty
     * play_num_url only shows a toast.
     */
    private void postVideo() {
        if (TextUtils.isEmpty(video.play_num_url)) {
            ToastUtil.showToast("视频统计url为空");
        } else {
            ProjectCommonModel.getVideoData(video.play_num_url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean<EmptyBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseBean<EmptyBean> listBaseBean) {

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

    /**
     * Does nothing when the bean's url is empty, and then mLivePlayer and mPlayConfig stay unset.
     * Otherwise it registers this view as the manager's video listener, takes the shared config
     * and player, and wires the seek-bar and surface listeners. An existing mLivePlayer is kept,
     * so repeated calls reuse it.
     */
    public void initPlayView() {
        playUrl = video.url;
        if (!TextUtils.isEmpty(playUrl)) {
            videoPlayManager = VideoPlayManager.getVideoPlayManager().register().setVideoListener(this);
            mPlayConfig = videoPlayManager.getmPlayConfig();
            // startPlayRtmp sets this path again, or clears it, before starting, so this value
            // lasts only until then.
            mPlayConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
            if (mLivePlayer == null) {
                mLivePlayer = videoPlayManager.getmLivePlayer();
            }
            if (mPlayerView == null)
                mPlayerView = (VideoPalyView) findViewById(R.id.video_view);
            mPlayerView.disableLog(true);
            mPlayerView.setBackgroundColor(mContext.getResources().getColor(R.color.color_000000));
            mVideoPlay = false;
            mBtnPlay.setVisibility(View.VISIBLE);

            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean bFromUser) {
                    // Progress is in milliseconds. For example, 125000 gives 125 s, which shows as
                    // "02:05/".
                    mTextStart.setText(String.format("%02d:%02d/", (progress / 1000) / 60, (progress / 1000) % 60));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mStartSeek = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mLivePlayer != null) {
                        // seek takes seconds, so the millisecond progress is divided by 1000.0f;
                        // 125000 becomes 125.0.
                        mLivePlayer.seek(seekBar.getProgress() / 1000.0f);
                    }
                    // Shows or hides the controls after the drag and restarts the three-second
                    // auto-hide.
                    onClickMethod();
                    // Progress events stay blocked for another 500 ms after the seek is issued.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mStartSeek = false;
                        }
                    }, 500);
                }
            });

            mPlayerView.setListener(new VideoPalyView.IOnTouchListener() {

            });

            mPlayerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    onClickMethod();
                }
            });
        }
    }

    /**
     * Does nothing while the loading animation runs, because onClickScreen is false then. The play
     * button toggles on its own state. The progress bar's state decides whether the back overlay
     * and the header are shown or hidden. It ends by restarting the auto-hide, so the controls
     * vanish three seconds after any tap.
     */
    private void onClickMethod() {
        if (onClickScreen) {
            if (mBtnPlay.getVisibility() == View.GONE) {
                mBtnPlay.setVisibility(View.VISIBLE);
            } else {
                mBtnPlay.setVisibility(View.GONE);
            }

            if (play_progress.getVisibility() == View.GONE) {
                play_progress.setVisibility(View.VISIBLE);
                iv_back_p.setVisibility(View.VISIBLE);
                if (isShowHeader) {
                    layout_header.setVisibility(View.VISIBLE);
                }

            } else {
                play_progress.setVisibility(View.GONE);
                iv_back_p.setVisibility(View.GONE);
                if (isShowHeader) {
                    layout_header.setVisibility(View.GONE);
                }
            }
            autoClose();
        }
    }

    /**
     * Brings back the cover and the play icon and cancels any pending auto-hide, so the back
     * overlay stays visible. It also makes the surface unclickable so taps no longer toggle the
     * controls.
     */
    public void showBackground() {
        iv_video_icon.setVisibility(View.VISIBLE);
        iv_cover.setVisibility(View.VISIBLE);
        mHandler.removeCallbacks(customRunNable);
        iv_back_p = findViewById(R.id.iv_back_p);
        iv_back_p.setVisibility(View.VISIBLE);
        // setAlpha takes 0 to 255, so 80 makes the overlay background about 31% opaque.
        iv_back_p.getBackground().setAlpha(80);
        iv_back_p.requestLayout();
        mBtnPlay.setVisibility(View.GONE);
        if (mPlayerView != null) {
            mPlayerView.setClickable(false);
        }
        tv_video_time.setVisibility(VISIBLE);
    }

    private void autoPlay() {
        iv_video_icon.setVisibility(View.GONE);
        iv_cover.setVisibility(View.GONE);
        iv_back_p.setVisibility(View.GONE);
        startOrPause();
    }

    /**
     * Needs mLivePlayer to be set, which means initPlayView has run with a non-empty url. It shows
     * the cover and sets the play icon without changing mVideoPause.
     */
    public void onPase() {
        showBackground();
        mLivePlayer.pause();
        mBtnPlay.setImageResource(R.drawable.icon_bofang);
    }

    /**
     * The first successful call starts playback, and later calls toggle pause and resume. A failed
     * start leaves mVideoPlay false, so the next call tries a fresh start again.
     */
    public void startOrPause() {
        if (firstPlay) {
            if (!NetStateUtil.getNetworkState(CommonApplication.getInstance()).equals("wifi"))
                ToastUtil.showToast("当前非wifi环境，请注意流量消耗");
            firstPlay = false;
        }

        if (mVideoPlay) {
            // The player's own isPlaying state decides the branch, not mVideoPause, so a pause
            // made elsewhere is resumed here too.
            if (!mLivePlayer.isPlaying()) {
                mLivePlayer.resume();
                mVideoPause = false;
                mBtnPlay.setImageResource(R.drawable.icon_video_stop);
                mBtnPlay.setVisibility(View.GONE);
                iv_back_p.setVisibility(View.GONE);
            } else {
                mLivePlayer.pause();
                mVideoPause = true;
                mBtnPlay.setImageResource(R.drawable.icon_bofang);
                iv_back_p.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty url or a non-zero startPlay result returns false here.
            mVideoPlay = startPlayRtmp();

            iv_back_p.setVisibility(View.GONE);
        }
    }

    public boolean isPlaying() {

        if (mLivePlayer != null && mLivePlayer.isPlaying()) {
            return true;
        }
        return false;

    }

    /**
     * Attaches the view and this listener, applies hardware decoding (off by default) and the
     * cache setting, and sets empty headers and autoplay. A non-zero startPlay result shows a
     * toast and returns false. On success it starts the auto-hide and the loading animation, which
     * blocks screen taps until PLAY_EVT_PLAY_BEGIN or the first I-frame stops it.
     */
    private boolean startPlayRtmp() {
        if (!TextUtils.isEmpty(playUrl)) {

            mLivePlayer.setPlayerView(mPlayerView);
            mLivePlayer.setVodListener(this);
            mLivePlayer.enableHardwareDecode(mHWDecode);
            if (mEnableCache) {
                mPlayConfig.setCacheFolderPath(getInnerSDCardPath() + "/txcache");
                mPlayConfig.setMaxCacheItems(20);
            } else {
                mPlayConfig.setCacheFolderPath(null);
            }
            Map<String, String> headers = new HashMap<>();
            mPlayConfig.setHeaders(headers);
            mLivePlayer.setRenderMode(1);
            mLivePlayer.setConfig(mPlayConfig);
            mLivePlayer.setAutoPlay(true);
            int result = mLivePlayer.startPlay(playUrl);
            if (result != 0) {
                ToastUtil.showToast("地址有问题");
                return false;
            }
            mBtnPlay.setImageResource(R.drawable.icon_video_stop);
            autoClose();
            startLoadingAnimation();
            return true;
        }
        return false;
    }

    /**
     * Runs from init, so every view field is looked up before any other method uses it. The back
     * overlay starts out visible over the cover.
     */
    private void initVideoView() {
        mPlayerView = (VideoPalyView) findViewById(R.id.video_view);
        mBtnPlay = (ImageView) findViewById(R.id.mBtnPlay);
        mSeekBar = (SeekBar) findViewById(R.id.seekbar);
        mTextStart = (TextView) findViewById(R.id.play_start);
        mTextDuration = (TextView) findViewById(R.id.duration);
        mLoadingView = (ImageView) findViewById(R.id.loadingImageView);
        iv_fangda = findViewById(R.id.iv_fangda);
        tv_time = findViewById(R.id.tv_time);
        mSeekBar = findViewById(R.id.seekbar);
        play_progress = findViewById(R.id.play_progress);
        play_progress.getBackground().setAlpha(70);
        layout_header = findViewById(R.id.layout_header);
        video_frame = findViewById(R.id.video_frame);
        iv_cover = findViewById(R.id.iv_cover);
        iv_back_p = findViewById(R.id.iv_back_p);
        iv_back_p.getBackground().setAlpha(80);
        iv_back_p.setVisibility(View.VISIBLE);
        iv_video_icon = findViewById(R.id.iv_video_icon);
        tv_video_time = findViewById(R.id.tv_video_time);
        tv_video_name = findViewById(R.id.tv_video_name);
    }


    /**
     * Only the play icon and the play button go to onClick. The surface and seek-bar listeners are
     * added in initPlayView.
     */
    private void initListener() {

        iv_video_icon.setOnClickListener(this);
        mBtnPlay.setOnClickListener(this);

    }

    /**
     * Hides the play button, the progress bar, the back overlay and, when enabled, the header.
     * autoClose posts it.
     */
    public class CustomRunNable implements Runnable {

        @Override
        public void run() {
            mBtnPlay.setVisibility(View.GONE);
            play_progress.setVisibility(View.GONE);
            iv_back_p.setVisibility(View.GONE);
            if (isShowHeader)
                layout_header.setVisibility(View.GONE);

        }
    }

    /**
     * Removing the pending hide first means only one is ever queued, so each call restarts the
     * 3000 ms countdown.
     */
    private void autoClose() {
        mHandler.removeCallbacks(customRunNable);
        mHandler.postDelayed(customRunNable, 3000);
    }

    /**
     * Resets both flags, so the next startOrPause does a fresh startPlayRtmp instead of pause or
     * resume.
     */
    private void stopPlayRtmp() {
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
     * Returns the absolute root path of external storage, and startPlayRtmp puts its cache folder
     * under it.
     */
    public String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }


    /**
     * mContext must be an Activity because of the cast. The callback goes ahead whatever the
     * granted value is. It takes the wake lock, hides the cover overlays, starts or toggles
     * playback, then sends the play-count request.
     */
    private void checkPublishPermission() {
        RxPermissions rxPermission = new RxPermissions((Activity) mContext);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.SET_WALLPAPER)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // The lock is static, so it is released before a new one is made and
                        // repeated starts leave only one lock held.
                        if (wakeLock != null && wakeLock.isHeld())
                            wakeLock.release();
                        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness.
                        // ON_AFTER_RELEASE keeps it on for a short while after release.
                        wakeLock = ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                                PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                                "==KeepScreenOn=="
                        );
                        wakeLock.acquire();
                        iv_video_icon.setVisibility(View.GONE);
                        iv_cover.setVisibility(View.GONE);
                        iv_back_p.setVisibility(View.GONE);
                        tv_video_time.setVisibility(View.GONE);
                        startOrPause();
                        postVideo();
                    }
                });
    }


    /**
     * For the play icon, a missing bean, an empty url or an empty play_num_url each show a toast
     * and stop there. Otherwise it tells the listener onPrepared and takes the permission path.
     * The play button only toggles through startOrPause.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_video_icon) {
            if (video == null) {
                ToastUtil.showToast("视频信息缺失");
            } else if (TextUtils.isEmpty(video.getUrl())) {
                ToastUtil.showToast("视频链接缺失");
            } else if (TextUtils.isEmpty(video.play_num_url)) {
                ToastUtil.showToast("视频统计链接缺失");
            } else {
                if (listener != null)
                    listener.onPrepared();
                checkPublishPermission();
            }
        } else if (v.getId() == R.id.mBtnPlay) {
            startOrPause();
        }

    }

    /**
     * Matches one branch per event. Progress events and events during a drag return early. All
     * other events then reach the shared step at the end, which shows a toast for negative codes.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            stopLoadingAnimation();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (mStartSeek) {
                return;
            }
            // All three values are in milliseconds. The seek bar's max is reset to the duration on
            // each event, so progress and the buffered secondary progress share one scale. For
            // example, a duration of 200000 shows as "03:20".
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
            int playable = param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
                mSeekBar.setSecondaryProgress(playable);
                Log.d(TAG, player.toString() + " progress " + progress + " secondary progress " + playable);
            }


            if (mTextStart != null) {
                mTextStart.setText(String.format("%02d:%02d", (progress / 1000) / 60, (progress / 1000) % 60));
            }
            if (mTextDuration != null) {
                mTextDuration.setText(String.format("%02d:%02d", (duration / 1000) / 60, (duration / 1000) % 60));
            }
            if (mSeekBar != null) {
                mSeekBar.setMax(duration);
            }
            return;
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == -2303) {
            stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;
            if (mTextStart != null) {
                mTextStart.setText("00:00");
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }

        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // Stops the player, brings back the cover overlays, rewinds to zero and leaves full
            // screen when the device is in landscape.
            stopPlayRtmp();
            iv_video_icon.setVisibility(View.VISIBLE);
            iv_cover.setVisibility(View.VISIBLE);
            iv_back_p.setVisibility(View.VISIBLE);
            tv_video_time.setVisibility(View.VISIBLE);
            mVideoPlay = false;
            mVideoPause = false;
            if (mTextStart != null) {
                mTextStart.setText("00:00");
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
            selectPortrait();
        } else if (event == 2007) {
            // Restarts the loading animation, which also hides the controls and blocks taps until
            // the animation stops.
            startLoadingAnimation();
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            stopLoadingAnimation();
        }

        param.getString(TXLiveConstants.EVT_MSG);
        // Only non-progress events reach this step. The player's message for a negative event code
        // is shown as a toast.
        if (event < 0) {
            ToastUtil.showToast(param.getString(TXLiveConstants.EVT_MSG));
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            stopLoadingAnimation();
        }


    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
    }


    /**
     * Leaves full screen only when the configuration is in landscape and a host container was
     * passed to initImageData. mContext must be a BaseActivity.
     */
    private void selectPortrait() {
        Configuration mConfiguration = mContext.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向

        if (ori == Configuration.ORIENTATION_LANDSCAPE && mContext != null && fl_video_p != null) {
            onVideoBack((BaseActivity) mContext, this, fl_video_p, iv_fangda);
        }
    }

    /**
     * Toggles full screen from the view's isLandscape flag, not from the device orientation. The
     * first child of the content view is passed to ScreenUtils as the page root. On entering
     * landscape, iv_back performs a click on iv_fangda, so the back arrow does the same as that
     * button's listener.
     */
    private static void onVideoBack(Activity mContext, VideoView videoView, FrameLayout fl_video_p, ImageView iv_fangda) {
        ViewGroup viewP = mContext.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup viewById = (ViewGroup) viewP.getChildAt(0);
        RelativeLayout layout_header = videoView.findViewById(R.id.layout_header);
        if (!videoView.isLandscape()) {
            videoView.setLandscape(true);
            iv_fangda.setImageResource(R.drawable.icon_video_zoom);
            ScreenUtils.setScreenLandscape(mContext, viewById, layout_header, fl_video_p, videoView);
            videoView.findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_fangda.performClick();
                }
            });
        } else {
            iv_fangda.setImageResource(R.drawable.icon_video_full);
            ScreenUtils.setScreenPortrait(mContext, viewById, layout_header, videoView, fl_video_p);
            videoView.setLandscape(false);
        }
    }

    /**
     * The loading image's drawable must be an AnimationDrawable because of the cast. It hides the
     * controls and clears onClickScreen, so taps on the surface do nothing until
     * stopLoadingAnimation.
     */
    private void startLoadingAnimation() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) mLoadingView.getDrawable()).start();
            mBtnPlay.setVisibility(View.GONE);
            play_progress.setVisibility(View.GONE);
            iv_back_p.setVisibility(View.GONE);
            if (isShowHeader)
                layout_header.setVisibility(View.GONE);
            onClickScreen = false;
        }
    }

    /**
     * Stops the animation and allows taps again. Several branches of onPlayEvent call it, and a
     * second call does no harm.
     */
    private void stopLoadingAnimation() {

        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            ((AnimationDrawable) mLoadingView.getDrawable()).stop();
            onClickScreen = true;
        }
    }

    /**
     * Read by onClickMethod and switched by the two loading-animation methods.
     */
    private boolean onClickScreen = true;

    @Override
    public void onActivityresume() {
        // Resumes only when playback has started and the user has not paused it.
        if (mVideoPlay && !mVideoPause && mLivePlayer != null)
            mLivePlayer.resume();
    }


    @Override
    public void onActivityParse() {
        // Pauses without setting mVideoPause, so onActivityresume will resume playback.
        if (mLivePlayer != null)
            mLivePlayer.pause();
    }

    @Override
    public void onActivityStop() {
        // Like onActivityParse, this leaves mVideoPause unchanged, so playback resumes when the
        // activity comes back.
        if (mLivePlayer != null)
            mLivePlayer.pause();
    }

    @Override
    public void onSetTab() {
        // Clears both flags, so the next startOrPause starts playback afresh.
        mVideoPlay = false;
        mVideoPause = false;
    }

    @Override
    public void onActivityDestory() {
        // Stops and drops the player reference. After this, initPlayView must run again to get a
        // player from the manager.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        // The wake lock is static, so releasing it here affects every instance.
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
        mPlayConfig = null;
    }

    @Override
    public void onSetBackground() {
        // Shows the cover and the overlay, cancels the auto-hide and makes the surface
        // unclickable.
        showBackground();
    }
}

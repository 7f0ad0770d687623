/*
 * Plays one video inside an inflated item layout, using a TXVodPlayer and config taken from
 * VideoPlayManager. initImageData fills the cover, title and duration, and startPaly checks the
 * bean's fields before calling initPlayView, which binds the player and seek bar. It then calls
 * checkPublishPermission, which takes a screen wake lock, hides the cover, starts playback through
 * startOrPause and sends a play-count request. onPlayEvent drives the progress text, the loading
 * animation and end-of-video cleanup, and the VideoLifeListener hooks pause, resume or release the
 * player. The flags mVideoPlay, mVideoPause, mStartSeek and onClickScreen are shared between taps,
 * player callbacks and those hooks, and a 3-second main-thread timer hides the controls after each
 * interaction.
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * The view is its own vod-player listener and click listener, and it receives VideoLifeListener
 * hooks.
 */
public class VideoFullView extends RelativeLayout implements ITXVodPlayListener, View.OnClickListener, VideoLifeListener {
    public static final int REQUEST_CODE = 82;
    private static final String TAG = "VideoPlayActivity";

    private Context mContext;
    private TXVodPlayConfig mPlayConfig;
    private String playUrl;
    VideoPalyView mPlayerView;
    SeekBar mSeekBar;
    ImageView mBtnPlay;
    TextView mTextStart;
    TextView mTextDuration;
    ImageView mLoadingView;
    // 底部播放框
    LinearLayout play_progress;
    RelativeLayout layout_header;
    FrameLayout video_frame;
    ImageView mVideoIcon, mVideoBg, iv_back_p;
    TextView tv_video_time, tv_video_name;
    //全屏
    ImageView iv_fangda;
    TextView tv_time;
    private TXVodPlayer mLivePlayer = null;

    /**
     * When true, startPlayRtmp points the cache at external storage and caps it at 20 items; when
     * false, it clears the cache folder.
     */
    private boolean mEnableCache = true;
    /**
     * Becomes true only when startPlayRtmp's startPlay returns 0. stopPlayRtmp, the end and error
     * events and onSetTab reset it to false.
     */
    private boolean mVideoPlay = false;
    /**
     * While true, progress events are ignored so the player does not move the thumb during a drag.
     * It stays true for 500 ms after release.
     */
    private boolean mStartSeek = false;
    /**
     * Marks a pause chosen in startOrPause; onActivityresume reads it.
     */
    private boolean mVideoPause = false;
    private boolean mHWDecode = false;
    /**
     * Main-looper handler that runs the auto-hide runnable and the delayed seek-flag reset on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    VideoPlayManager register;
    /**
     * Lets the non-wifi warning in startOrPause show only on this instance's first call.
     */
    private boolean firstPlay = true; // 避免重复提示

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    /**
     * Set only by onVideoBack; it records which branch that toggle took last.
     */
    public boolean isLandscape = false;
    private VideoBaseBean video;
    /**
     * A single shared instance, so removeCallbacks in autoClose can cancel the hide that is still
     * pending.
     */
    private CustomRunNable customRunNable = new CustomRunNable();
    /**
     * startLoadingAnimation sets it to false and stopLoadingAnimation sets it back to true; while
     * false, onClickMethod ignores taps.
     */
    private boolean onClickScreen = true;
    /**
     * When true, the header follows the bottom bar whenever controls are shown or hidden.
     */
    private boolean isShowHeader;
    private VideoPlayListener listener;

    public void setVideoPlayListener(VideoPlayListener listener) {
        this.listener = listener;
    }

    public VideoFullView(Context context) {
        super(context);
        init(context);
    }

    public VideoFullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoFullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with attachToRoot false, then adds the layout as a child, so the findViewById calls
     * in initVideo search this view's own tree.
     */
    private void init(Context mContext) {
        this.mContext = mContext;
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.common_summarice_full_video_item, this, false);
        layout.setGravity(13);
        addView(layout);
        initVideo();
    }

    public void setHeaderVisible(boolean isShowHeader) {
        this.isShowHeader = isShowHeader;
    }

    /**
     * 初始化video
     */
    public void initVideo() {
        initVideoView();
        initListener();
    }


    /**
     * getTime is converted through secondToMinute for the duration label. The "" + prefix makes a
     * null title print as the text null.
     */
    public void initImageData(VideoBaseBean video) {
        this.video = video;
        String time = String.valueOf(video.getTime());
        tv_video_time.setText(DateFormatUtil.secondToMinute(time));
        tv_video_name.setText("" + video.title);
        ImageUtil.showImageWithContext(mContext, R.drawable.iv_video_placeholder_default, video.cover_url, mVideoBg);
    }

    /**
     * Uses the same three checks as postVideo, so a missing statistics URL blocks playback too.
     * Playback itself starts later, inside the permission callback.
     */
    public void startPaly() {
        if (video == null) {
            ToastUtil.showToast("视频信息缺失");
            return;
        }
        if (TextUtils.isEmpty(video.getUrl())) {
            ToastUtil.showToast("视频链接缺失");
            return;
        }
        if (TextUtils.isEmpty(video.play_num_url)) {
            ToastUtil.showToast("视频统计链接缺失");
            return;
        }
        initPlayView();
        checkPublishPermission();
    }

    /**
     * Sends the play-count request on the io scheduler and observes on the main thread. The
     * observer methods are empty, so neither the response nor an error changes any state here.
     */
    private void postVideo() {
        if (video == null) {
            ToastUtil.showToast("视频信息缺失");
            return;
        }
        if (TextUtils.isEmpty(video.getUrl())) {
            ToastUtil.showToast("视频链接缺失");
            return;
        }
        if (TextUtils.isEmpty(video.play_num_url)) {
            ToastUtil.showToast("视频统计链接缺失");
            return;
        }
        Observable<BaseBean<EmptyBean>> payOrderObservable = ProjectCommonModel.getVideoData(video.play_num_url);
        payOrderObservable
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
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

    /**
     * Must run before startOrPause, because it sets mLivePlayer and mPlayConfig, which the
     * playback calls use. With an empty URL it does nothing.
     */
    public void initPlayView() {
        playUrl = video.url;
        if (!TextUtils.isEmpty(playUrl)) {
            //初始化播放器
            register = VideoPlayManager.getVideoPlayManager().register().setVideoListener(this);
            mPlayConfig = register.getmPlayConfig();
            // startPlayRtmp sets this path again when caching is on, and clears it when caching is
            // off.
            mPlayConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
            // An existing player is kept, so calling this again does not replace the instance
            // already in use.
            if (mLivePlayer == null) {
                mLivePlayer = register.getmLivePlayer();
            }
            if (mPlayerView == null) {
                mPlayerView = (VideoPalyView) findViewById(R.id.video_view);
            }
            mPlayerView.disableLog(true);
            mPlayerView.setBackgroundColor(mContext.getResources().getColor(R.color.color_000000));
            mVideoPlay = false;
            mBtnPlay.setVisibility(View.VISIBLE);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean bFromUser) {
                    // Converts milliseconds to mm:ss with a trailing slash. For example, 125000 ms
                    // is 125 s, shown as "02:05/".
                    mTextStart.setText(String.format("%02d:%02d/", progress / 1000 / 60, progress / 1000 % 60));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mStartSeek = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mLivePlayer != null) {
                        // The seek bar works in milliseconds but seek takes seconds, so 90500
                        // becomes 90.5.
                        mLivePlayer.seek(seekBar.getProgress() / 1000.0f);
                    }
                    onClickMethod();
                    // Keeps progress events blocked for 500 ms after the seek, so the thumb is not
                    // overwritten straight after release.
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
     * Toggles the play button and the bottom bar, each based on its own current visibility, and
     * then restarts the 3-second hide timer. Taps are ignored while the loading animation is
     * showing.
     */
    private void onClickMethod() {
        if (onClickScreen) {
            if (mBtnPlay.getVisibility() == GONE) {
                mBtnPlay.setVisibility(VISIBLE);
            } else {
                mBtnPlay.setVisibility(GONE);
            }
            if (play_progress.getVisibility() == GONE) {
                play_progress.setVisibility(VISIBLE);
                iv_back_p.setVisibility(VISIBLE);
                if (isShowHeader) {
                    layout_header.setVisibility(View.VISIBLE);
                    Configuration mConfiguration = mContext.getResources().getConfiguration();
                    // Only in landscape does the header show the back arrow and title and hide
                    // share. In portrait it keeps whatever selectPortrait last set.
                    if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        layout_header.findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
                        layout_header.findViewById(R.id.tv_video_name).setVisibility(View.VISIBLE);
                        layout_header.findViewById(R.id.iv_share).setVisibility(View.GONE);
                    }
                }

            } else {
                play_progress.setVisibility(GONE);
                iv_back_p.setVisibility(GONE);
                if (isShowHeader) {
                    layout_header.setVisibility(View.GONE);
                }
            }
            autoClose();
        }
    }

    /**
     * Shows the cover but does not pause the player; onPase combines both.
     */
    public void showBackground() {
        mVideoIcon.setVisibility(VISIBLE);
        mVideoBg.setVisibility(VISIBLE);
        iv_back_p.setVisibility(VISIBLE);
        if (mPlayerView != null) {
            mPlayerView.setClickable(false);
        }
        tv_video_time.setVisibility(VISIBLE);
    }

    private void autoPlay() {
        mVideoIcon.setVisibility(GONE);
        mVideoBg.setVisibility(GONE);
        iv_back_p.setVisibility(GONE);
        startOrPause();
    }

    /**
     * Needs mLivePlayer to be non-null, so initPlayView must have run. It does not set
     * mVideoPause.
     */
    public void onPase() {
        showBackground();
        mLivePlayer.pause();
        mBtnPlay.setImageResource(R.drawable.icon_bofang);
    }

    public void startOrPause() {
        if (firstPlay) {
            // The network state string is compared with "wifi". Any other value, including other
            // connection types, triggers the data-usage toast.
            String netStateUtil = NetStateUtil.getNetworkState(CommonApplication.getInstance());
            if (!netStateUtil.equals("wifi")) {
                ToastUtil.showToast("当前非wifi环境，请注意流量消耗");
            }
            firstPlay = false;
        }
        // Once playback has started, the button toggles between pause and resume based on the
        // player's live isPlaying state. It does not restart the video.
        if (mVideoPlay) {
            if (!mLivePlayer.isPlaying()) {
                mLivePlayer.resume();
                mBtnPlay.setImageResource(R.drawable.icon_video_stop);
                mBtnPlay.setVisibility(View.GONE);
                iv_back_p.setVisibility(View.GONE);
                mVideoPause = false;
            } else {
                mLivePlayer.pause();
                mBtnPlay.setImageResource(R.drawable.icon_bofang);
                iv_back_p.setVisibility(VISIBLE);
                mVideoPause = true;
            }
            // Set on each resume or pause. onActivityresume reads it so a video the user paused
            // is not resumed when the activity comes back.
        } else {
            // A failed startPlay leaves mVideoPlay false, so the next tap tries a full start
            // again.
            mVideoPlay = startPlayRtmp();
            iv_back_p.setVisibility(GONE);
        }
    }

    public boolean isPlaying() {
        return mLivePlayer != null && mLivePlayer.isPlaying();
    }

    /**
     * Attaches the view and this listener, applies the decode, cache and header settings to the
     * shared config, and then starts playback. A non-zero return only shows a toast. On success it
     * starts the hide timer and the loading animation, which blocks taps until a begin or
     * first-frame event.
     */
    private boolean startPlayRtmp() {
        boolean result = false;
        if (!TextUtils.isEmpty(playUrl)) {
            // 启动播放
            mLivePlayer.setPlayerView(mPlayerView);
            mLivePlayer.setVodListener(this);
            mLivePlayer.enableHardwareDecode(mHWDecode);
            if (mEnableCache) {
                mPlayConfig.setCacheFolderPath(getInnerSDCardPath() + "/txcache");
                mPlayConfig.setMaxCacheItems(20);
            } else {
                mPlayConfig.setCacheFolderPath(null);
            }
            // An empty map replaces any headers already set on the shared config.
            Map<String, String> header = new HashMap<>();

            mPlayConfig.setHeaders(header);

            mLivePlayer.setRenderMode(1);
            mLivePlayer.setConfig(mPlayConfig);
            // Autoplay makes startPlay begin playing at once, with no separate resume needed.
            mLivePlayer.setAutoPlay(true);
            int res = mLivePlayer.startPlay(playUrl);
            if (res != 0) {
                ToastUtil.showToast("地址有问题");
            } else {
                mBtnPlay.setImageResource(R.drawable.icon_video_stop);
                autoClose();
                startLoadingAnimation();
                result = true;
            }
        }
        return result;
    }


    /**
     * The backgrounds of play_progress and iv_back_p are given alpha 70 and 80 out of 255. Both
     * views must have a background drawable.
     */
    private void initVideoView() {
        mPlayerView = (VideoPalyView) findViewById(R.id.video_view);
        mBtnPlay = (ImageView) findViewById(R.id.mBtnPlay);
        mSeekBar = (SeekBar) findViewById(R.id.seekbar);
        mTextStart = (TextView) findViewById(R.id.play_start);
        mTextDuration = (TextView) findViewById(R.id.duration);
        mLoadingView = (ImageView) findViewById(R.id.loadingImageView);
        iv_fangda = (ImageView) findViewById(R.id.iv_fangda);
        tv_time = (TextView) findViewById(R.id.tv_time);
        mSeekBar = (SeekBar) findViewById(R.id.seekbar);
        play_progress = (LinearLayout) findViewById(R.id.play_progress);
        play_progress.getBackground().setAlpha(70);
        layout_header = (RelativeLayout) findViewById(R.id.layout_header);
        video_frame = (FrameLayout) findViewById(R.id.video_frame);
        mVideoBg = (ImageView) findViewById(R.id.iv_cover);
        iv_back_p = (ImageView) findViewById(R.id.iv_back_p);
        iv_back_p.getBackground().setAlpha(80);
        mVideoIcon = (ImageView) findViewById(R.id.iv_video_icon);
        tv_video_time = (TextView) findViewById(R.id.tv_video_time);
        tv_video_name = (TextView) findViewById(R.id.tv_video_name);
    }

    /**
     * Only the cover icon and the play button go through onClick; the player view's tap listener
     * is set in initPlayView.
     */
    private void initListener() {
        mVideoIcon.setOnClickListener(this);
        mBtnPlay.setOnClickListener(this);
    }

    /**
     * 自动关闭
     */
    private void autoClose() {
        mHandler.removeCallbacks(customRunNable);
        mHandler.postDelayed(customRunNable, 3000);
    }

    /**
     * 自动关闭
     */
    public class CustomRunNable implements Runnable {
        @Override
        public void run() {
            mBtnPlay.setVisibility(GONE);
            play_progress.setVisibility(GONE);
            iv_back_p.setVisibility(GONE);
            if (isShowHeader) {
                layout_header.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the icon and the flags even when mLivePlayer is null. It clears the play listener
     * before stopping.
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
     * Root of external storage, used as the base of the cache folder.
     */
    public String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Static, so one lock is shared by all instances; acquiring a new lock releases whatever lock
     * any instance held before.
     */
    private static PowerManager.WakeLock wakeLock;

    /**
     * Can be called repeatedly: it releases only a held lock and always sets the reference to
     * null.
     */
    private static void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }

    /**
     * mContext must be an Activity, or the cast fails. The callback does not read the granted flag
     * and runs the same steps for either result.
     */
    private void checkPublishPermission() {
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WAKE_LOCK,
                        Manifest.permission.SET_WALLPAPER
                )
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        releaseWakeLock();
                        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
                        // Keeps the screen bright while the video plays, with no timeout. The lock
                        // is released on the next call or in onActivityDestory.
                        wakeLock = pm.newWakeLock(
                                PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                                        PowerManager.ON_AFTER_RELEASE,
                                "==KeepScreenOn==");
                        wakeLock.acquire();
                        mVideoIcon.setVisibility(GONE);
                        mVideoBg.setVisibility(GONE);
                        iv_back_p.setVisibility(GONE);
                        tv_video_time.setVisibility(GONE);
                        // Each time this callback runs, a play-count request is sent right after
                        // startOrPause.
                        startOrPause();
                        postVideo();

                    }
                });
    }

    /**
     * A tap on the cover notifies the listener's onPrepared before the permission and start path.
     * A tap on the play button only toggles.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_video_icon) {
            if (listener != null) {
                listener.onPrepared();
            }
            checkPublishPermission();
        } else if (v.getId() == R.id.mBtnPlay) {
            startOrPause();
        }
    }


    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            stopLoadingAnimation();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (mStartSeek) {
                return;
            }
            // All three values are in milliseconds. For example, progress 65000 and duration
            // 185000 are shown as "01:05" and "03:05".
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
            int playable = param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);//缓冲时间

            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
                mSeekBar.setSecondaryProgress(playable);
                Log.d(TAG, player.toString() + " progress " + progress + " secondary progress " + playable);
            }
            if (mTextStart != null) {
                mTextStart.setText(String.format("%02d:%02d", progress / 1000 / 60, progress / 1000 % 60));
            }
            if (mTextDuration != null) {
                mTextDuration.setText(String.format("%02d:%02d", duration / 1000 / 60, duration / 1000 % 60));
            }
            if (mSeekBar != null) {
                // The maximum is reset on every progress event, so the bar and its seek position
                // stay in milliseconds.
                mSeekBar.setMax(duration);
            }
            return;
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND) {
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
            stopPlayRtmp();
            mVideoIcon.setVisibility(VISIBLE);
            mVideoBg.setVisibility(VISIBLE);
            iv_back_p.setVisibility(VISIBLE);
            tv_video_time.setVisibility(VISIBLE);
            mVideoPlay = false;
            mVideoPause = false;
            if (mTextStart != null) {
                mTextStart.setText("00:00");
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
            selectPortrait();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            startLoadingAnimation();
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            stopLoadingAnimation();
        }

        String msg = param.getString(TXLiveConstants.EVT_MSG);
        // Negative event codes show the player's EVT_MSG text as a toast.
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
     * In landscape it calls onVideoBack, which takes its portrait branch only when isLandscape is
     * already true. In portrait it shows the header with share instead of the back arrow and
     * title.
     */
    private void selectPortrait() {
        Configuration mConfiguration = mContext.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            if (mContext != null) {
                // mContext must be a BaseActivity that contains fl_video_p; without that container
                // nothing changes.
                BaseActivity baseActivity = (BaseActivity) mContext;
                FrameLayout mViewGroup = (FrameLayout) baseActivity.findViewById(R.id.fl_video_p);
                if (mViewGroup != null) {
                    onVideoBack((BaseActivity) mContext, VideoFullView.this, mViewGroup, iv_fangda);
                }
            }

        } else if ((ori == Configuration.ORIENTATION_PORTRAIT)) {
            RelativeLayout layout_header = (RelativeLayout) findViewById(R.id.layout_header);
            layout_header.setVisibility(View.VISIBLE);
            layout_header.findViewById(R.id.iv_back).setVisibility(View.GONE);
            layout_header.findViewById(R.id.tv_video_name).setVisibility(View.GONE);
            layout_header.findViewById(R.id.iv_share).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles full screen based on the view's isLandscape flag, not the device orientation. It
     * passes the content root's first child, the header and the container to ScreenUtils.
     */
    private static void onVideoBack(Activity mContext, VideoFullView videoView, FrameLayout fl_video_p, ImageView iv_fangda) {
        ViewGroup viewP = (ViewGroup) mContext.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup viewById = (ViewGroup) viewP.getChildAt(0);
        RelativeLayout layout_header = (RelativeLayout) videoView.findViewById(R.id.layout_header);
        if (!videoView.isLandscape()) {
            videoView.setLandscape(true);
            iv_fangda.setImageResource(R.drawable.icon_video_zoom);
            ScreenUtils.setScreenLandscape(mContext, viewById, layout_header, fl_video_p, videoView);
            // The header's back arrow is set to click iv_fangda, so it behaves the same as a tap
            // on that button.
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
     * Assumes the loading image's drawable is an AnimationDrawable. It hides every control and
     * disables tap toggling until stopLoadingAnimation runs.
     */
    private void startLoadingAnimation() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) mLoadingView.getDrawable()).start();
            mBtnPlay.setVisibility(View.GONE);
            play_progress.setVisibility(View.GONE);
            iv_back_p.setVisibility(View.GONE);
            if (isShowHeader) {
                layout_header.setVisibility(View.GONE);
            }
            onClickScreen = false;
        }
    }

    /**
     * Turns tap toggling back on but does not reshow the controls; the next tap does that.
     */
    private void stopLoadingAnimation() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            ((AnimationDrawable) mLoadingView.getDrawable()).stop();
            onClickScreen = true;
        }
    }

    /**
     * Resumes only a video that has started and that the user has not paused through startOrPause.
     */
    @Override
    public void onActivityresume() {
        if (mVideoPlay) {
            if (!mVideoPause) {
                if (mLivePlayer != null) {
                    mLivePlayer.resume();
                }
            }
        }
    }

    /**
     * Pauses without setting mVideoPause, so onActivityresume later resumes playback that was
     * running.
     */
    @Override
    public void onActivityParse() {
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    @Override
    public void onActivityStop() {
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    /**
     * Clears the flags without stopping the player, so the next startOrPause goes through
     * startPlayRtmp again.
     */
    @Override
    public void onSetTab() {
        mVideoPlay = false;
        mVideoPause = false;
    }

    /**
     * After this, mLivePlayer and mPlayConfig are null until initPlayView runs again, and it also
     * releases the shared wake lock.
     */
    @Override
    public void onActivityDestory() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        mPlayConfig = null;
        releaseWakeLock();
    }

    @Override
    public void onSetBackground() {
        showBackground();
    }
}

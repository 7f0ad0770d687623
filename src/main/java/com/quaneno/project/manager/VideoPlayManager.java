/*
 * Holds one shared, lazily created TXVodPlayer with pause and resume flags, and relays lifecycle
 * events to one VideoLifeListener. Callers get the instance from getVideoPlayManager and call
 * register to create the player and its config. setVideoListener is optional, and both calls
 * return the shared instance for chaining. onStop records whether the player was playing so that
 * onResume resumes only in that case, unless pauseVideo was called. resetPlayState lets other code
 * stop playback without creating an instance.
 */
package com.quaneno.project.manager;

import android.os.Environment;

import com.quaneno.project.constant.STApplication;
import com.quaneno.project.interfaces.VideoLifeListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;

/**
 * 描述: 视频监听
 */


public class VideoPlayManager


{
    private TXVodPlayer mLivePlayer;
    private String playUrl;
    //点播配置
    private TXVodPlayConfig mPlayConfig;
    //硬件编解码
    private boolean mHWDecode = false;

    private boolean firstPlay = true;
    private boolean mEnableCache = true;
    private boolean mVideoPlay = false;
    private boolean mStartSeek = false;
    private boolean mVideoPause = false; //视频暂停

    private static VideoPlayManager videoPlayManager;
    VideoLifeListener listener;

    public static VideoPlayManager getVideoPlayManager() {
        // Created on the first call and kept afterwards; onDestroy releases the player but not
        // this instance.
        if (videoPlayManager == null) {
            videoPlayManager = new VideoPlayManager();
        }
        return videoPlayManager;
    }

    /**
     * 停止视频播放,充值tab背景
     */
    public static void resetPlayState() {
        if (videoPlayManager != null) {
            // The order is tab, then stop, then background, each passed to the listener only if
            // one is set.
            videoPlayManager.onSetTab();
            videoPlayManager.onActivityStop();
            videoPlayManager.setBackground();
        }
    }

    public VideoPlayManager register() {
        initPlayer();
        // Returns the static instance rather than this; the two are the same object only when this
        // one came from getVideoPlayManager.
        return videoPlayManager;
    }

    public VideoPlayManager setVideoListener(VideoLifeListener listener) {
        this.listener = listener;
        return videoPlayManager;
    }

    private void initPlayer() {
        mPlayConfig = new TXVodPlayConfig();
        // A fresh config with its cache folder under external storage is built on every register
        // call.
        mPlayConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
        // An existing player is reused, so repeated register calls never create a second one.
        if (mLivePlayer == null) {
            mLivePlayer = new TXVodPlayer(STApplication.getInstance());
        }
        // Clears the remembered playing state, so onResume does nothing until onStop records it
        // again.
        mVideoPlay = false;
    }

    public TXVodPlayer getmLivePlayer() {
        return mLivePlayer;
    }

    public TXVodPlayConfig getmPlayConfig() {
        return mPlayConfig;
    }

    public boolean isPlaying() {
        return mLivePlayer != null && mLivePlayer.isPlaying();
    }

    public void onResume() {
        // Resumes only if playback was running at the last onStop and pauseVideo has not been
        // called since.
        if (mVideoPlay && !mVideoPause) {
            if (null != mLivePlayer) {
                mLivePlayer.resume();
            }
        }
    }

    public void onStop() {
        if (null != mLivePlayer) {
            mVideoPlay = mLivePlayer.isPlaying();
            mLivePlayer.pause();
        }
    }

    /**
     * 在 Activity 销毁时，将 SDK 占用的资源释放
     */
    public void onDestroy() {
        if (null != mLivePlayer) {
            mLivePlayer.stopPlay(true);
            // Nulling the player makes the next register create a new one.
            mLivePlayer = null;
        }
        mPlayConfig = null;
    }

    /**
     * 开始视频
     */
    public void startVideo() {
        if (null != mLivePlayer) {
            mLivePlayer.resume();
            mVideoPause = false;
        }
    }

    /**
     * 暂停视频
     */
    public void pauseVideo() {
        if (null != mLivePlayer) {
            mLivePlayer.pause();
            // Remembered so that onResume does not undo an explicit pause.
            mVideoPause = true;
        }
    }

    public void onActivityresume() {
        if (listener != null) {
            listener.onActivityresume();
        }
    }

    public void onActivityParse() {
        if (listener != null) {
            listener.onActivityParse();
        }
    }

    public void onActivityStop() {
        if (listener != null) {
            listener.onActivityStop();
        }

    }

    public void onActivityDestory() {
        if (listener != null) {
            listener.onActivityDestory();
        }
    }

    public void setBackground() {
        if (listener != null) {
            listener.onSetBackground();
        }

    }

    public void onSetTab() {
        if (listener != null) {
            listener.onSetTab();
        }

    }

}

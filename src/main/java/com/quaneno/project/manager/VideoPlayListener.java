/*
 * Listener for a player's prepared, resume and pause events; resume has a flagged overload.
 */
package com.quaneno.project.manager;

/**
 * 描述: 视频控制
 */


public interface VideoPlayListener {
    void onPrepared();
    void onVideoResume();
    void onVideoResume(boolean isResume);
    void onVideoPause();
}

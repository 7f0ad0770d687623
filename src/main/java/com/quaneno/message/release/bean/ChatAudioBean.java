package com.quaneno.message.release.bean;

import android.text.TextUtils;

/**
 * 描述: 语音消息. duration is in whole seconds; filePath is the local file, fileUrl the online one.
 */
public class ChatAudioBean extends MessageBean {

    private String duration;
    private String filePath;
    private String fileUrl;
    private boolean read;
    private boolean playing;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * The duration as a number, 0 when it is missing or not a number.
     */
    public int getDurationIntValue() {
        if (TextUtils.isEmpty(duration)) {
            return 0;
        }
        try {
            return (int) Float.parseFloat(duration);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}

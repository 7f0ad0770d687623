/*
 * Video row data with a title, a stream URL, a cover, a duration and an autoplay setting, plus a
 * client-side started flag. Some getters map names: getTime reads duration and getImg reads
 * cover_url.
 */
package com.quaneno.commonlib.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 视频基础类
 */
public class VideoBaseBean extends MultiItemBean {
    /**
     * title : 辣么帅，不是小鲜肉还TM能叫男人么? HD
     * url : https://gslb.miaopai.com/stream/K~vZCMriT2N9YZW13xjkWLzpg~1v7IMaYa5NEQ__.mp4?vend=miaopai&wsiphost=ipdbm
     * time : 320
     * img : file:///android_asset/static/images/listview/default-item.jpg
     * is_autoplay : 1
     * add_play_num_action : /m/13/195
     */

    public String title;
    public String url;
    /**
     * Gson fills this from the cover_url key or, failing that, from img, so the sample's img value
     * lands here. It is written back out as cover_url.
     */
    @SerializedName(value = "cover_url", alternate = "img")
    public String cover_url;
    /**
     * Likewise accepts either duration or time, so time 320 in the sample becomes duration 320.
     */
    @SerializedName(value = "duration", alternate = "time")
    public int duration;
    public int is_autoplay;
    public String add_play_num_action;
    public String play_num_url;

    /**
     * Absent from the sample; it starts out false and is changed through setStart.
     */
    public boolean isStart;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTime() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getImg() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getIs_autoplay() {
        return is_autoplay;
    }

    public void setIs_autoplay(int is_autoplay) {
        this.is_autoplay = is_autoplay;
    }

    public String getAdd_play_num_action() {
        return add_play_num_action;
    }

    public void setAdd_play_num_action(String add_play_num_action) {
        this.add_play_num_action = add_play_num_action;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }
}

package com.quaneno.commonlib.bean;

/**
 * 视频列表相关
 */
public class Video extends VideoBaseBean {

    /**
     * source : HD sub
     * play_num : 4368
     * play_num_url : /api/post/add_play_num
     * action : /m/13/195
     */

    public String source;
    /**
     * play_num is an int, e.g. 4368; play_num_url is inherited from VideoBaseBean.
     */
    public int play_num;

    public String action;


}

/*
 * Extends SummariceBaseBean with a VideoBean list, a total count and an isStart flag; each
 * VideoBean holds url, text and play-count strings plus int duration and is_autoplay.
 */
package com.quaneno.business.bean;

import java.util.List;

public class VideoBaseBean extends SummariceBaseBean {

    public List<VideoBean> data;
    public int total;
    public boolean isStart;

    public static class VideoBean {

        public String url;
        public String cover_url;
        public String title;
        public int duration;
        public String source;
        public String action;
        public int is_autoplay;
        public String play_num_url;
        public String add_play_num_action;
        public String play_num;
    }
}

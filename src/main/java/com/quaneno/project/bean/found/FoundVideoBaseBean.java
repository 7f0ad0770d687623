/*
 * Adds one VideoBaseBean to the MultiItemBean base through a getter and setter; getVideo returns
 * null until setVideo is called.
 */
package com.quaneno.project.bean.found;

import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.commonlib.bean.VideoBaseBean;

/**
 * 描述	      发现页面头像，名字，分享，评论，点赞的基类
 */

public class FoundVideoBaseBean extends MultiItemBean {

    private VideoBaseBean video;

    public VideoBaseBean getVideo() {
        return video;
    }

    public void setVideo(VideoBaseBean video) {
        this.video = video;
    }
}

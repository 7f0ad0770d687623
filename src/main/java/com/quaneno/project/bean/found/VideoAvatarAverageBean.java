/*
 * Recommend-feed video row that adds a view count, held as a String, and project ownership data.
 */
package com.quaneno.project.bean.found;

/**
 * 描述	      视频---头像在下方
 */
public class VideoAvatarAverageBean extends FoundRecommendBaseBean {

    private String views;
    private ProjectBelongBean belong;

    public String getViews() {
        return views;
    }

    public ProjectBelongBean getBelong() {
        return belong;
    }
}

/*
 * Adds a ProjectBelongBean field, belong, with a getter and setter, to FoundRecommendBaseBean; it
 * stays null until setBelong runs.
 */
package com.quaneno.project.bean.found;

/**
 * 描述	      新榜视频
 */
public class RecommendVideoAvatarLeftBean extends FoundRecommendBaseBean {

    private ProjectBelongBean belong;

    public ProjectBelongBean getBelong() {
        return belong;
    }

    public void setBelong(ProjectBelongBean belong) {
        this.belong = belong;
    }

}

/*
 * Adds one ProjectBelongBean to FoundRecommendBaseBean through a getter and setter; it is null
 * until setBelong is called.
 */
package com.quaneno.project.bean.found;

public class RecommendOneTitleMultiPicAvatarBean extends FoundRecommendBaseBean {

    private ProjectBelongBean belong;

    public ProjectBelongBean getBelong() {
        return belong;
    }

    public void setBelong(ProjectBelongBean belong) {
        this.belong = belong;
    }
}

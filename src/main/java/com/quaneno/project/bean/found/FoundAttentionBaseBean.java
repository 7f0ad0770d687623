/*
 * Base of the follow-feed rows, adding to FoundVideoBaseBean the counts, the author data and two
 * request holders, one for liking and one for following. star and the flags inside
 * FollowActionBean are the only mutable parts, so a row can be changed in place.
 */
package com.quaneno.project.bean.found;

import java.util.List;

/**
 * 描述	      发现---关注列表的基类：标题、浏览、评论、点赞、所属、关注
 */
public class FoundAttentionBaseBean extends FoundVideoBaseBean {

    private String title;
    private int views;
    private int comment;
    private int star;
    private long ctime;
    private String industry;
    private ProjectBelongBean belong;
    private FollowActionBean star_action;
    private FollowActionBean follow_action;
    /**
     * Kept apart from follow_action, so the button's visibility does not depend on the follow
     * state.
     */
    private boolean follow_button_visible;
    private String action;
    /**
     * images holds several picture addresses, while img holds a single one.
     */
    private List<String> images;
    private String img;
    private String content;

    public String getTitle() {
        return title;
    }

    public int getViews() {
        return views;
    }

    public int getComment() {
        return comment;
    }

    public int getStar() {
        return star;
    }

    /**
     * The only setter of the outer class, so the like count can be changed locally.
     */
    public void setStar(int star) {
        this.star = star;
    }

    public long getCtime() {
        return ctime;
    }

    public String getIndustry() {
        return industry;
    }

    public ProjectBelongBean getBelong() {
        return belong;
    }

    public FollowActionBean getStar_action() {
        return star_action;
    }

    public FollowActionBean getFollow_action() {
        return follow_action;
    }

    public boolean isFollow_button_visible() {
        return follow_button_visible;
    }

    public String getAction() {
        return action;
    }

    public List<String> getImages() {
        return images;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    /**
     * 关注、点赞的请求参数和状态
     */
    public static class FollowActionBean {
        private int term;
        private long term_id;
        private String post_url;
        private boolean is_follow;
        private boolean is_star;

        public int getTerm() {
            return term;
        }

        public long getTerm_id() {
            return term_id;
        }

        public String getPost_url() {
            return post_url;
        }

        public boolean isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }

        public boolean isIs_star() {
            return is_star;
        }

        public void setIs_star(boolean is_star) {
            this.is_star = is_star;
        }
    }
}

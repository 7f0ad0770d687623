/*
 * Extends CommonProjectBaseBean with payback text, a nested follow action holding a post URL, a
 * numeric project id and an online flag, each with a getter and setter.
 */
package com.quaneno.project.bean.found;

/**
 * 描述	      发现---项目列表(路演列表和路演的推荐)
 */
public class ProjectPeriodBean extends CommonProjectBaseBean{

    private String payback;
    private FollowActionBean follow_action;
    /**
     * project_id is a long that reads as 0 when it is never set.
     */
    private long project_id;

    public boolean isIs_online() {
        return is_online;
    }

    public void setIs_online(boolean is_online) {
        this.is_online = is_online;
    }

    /**
     * is_online starts as true, so an instance whose flag is never set reads as online, unlike the
     * other fields, which start as null or 0.
     */
    private boolean is_online=true;

    public String getPayback() {
        return payback;
    }

    public void setPayback(String payback) {
        this.payback = payback;
    }

    public FollowActionBean getFollow_action() {
        return follow_action;
    }

    public void setFollow_action(FollowActionBean follow_action) {
        this.follow_action = follow_action;
    }

    public long getProject_id() {
        return project_id;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    /**
     * FollowActionBean carries only post_url; getFollow_action returns null when none was set.
     */
    public  static   class FollowActionBean {

        private String post_url;

        public String getPost_url() {
            return post_url;
        }

        public void setPost_url(String post_url) {
            this.post_url = post_url;
        }
    }
}

/*
 * Holds the project card shown at the top of a conversation, as a MessageBean whose tpl the
 * constructor fixes to "project_info". Every other field is a plain string that is set and read
 * through its own getter and setter, with no checks or conversion.
 */
package com.quaneno.message.release.bean;

/**
 * 描述: 会话顶部的项目信息卡片
 */
public class ProjectInfoBean extends MessageBean {

    /**
     * Every field is a String, investment included, so nothing here parses or checks a value.
     */
    private String project_id;
    private String project_name;
    private String project_category;
    private String project_action;
    private String avatar;
    private String investment;
    private String nickname;
    private String job;

    /**
     * Because the tpl is set here, any card made with new already carries "project_info" before a
     * caller fills in its fields.
     */
    public ProjectInfoBean() {
        setTpl("project_info");
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getProject_category() {
        return project_category;
    }

    public void setProject_category(String project_category) {
        this.project_category = project_category;
    }

    public String getProject_action() {
        return project_action;
    }

    public void setProject_action(String project_action) {
        this.project_action = project_action;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInvestment() {
        return investment;
    }

    public void setInvestment(String investment) {
        this.investment = investment;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }
}

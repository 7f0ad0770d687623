/*
 * Holds the data of one row of the message list: title, subtitle, avatar, unread count,
 * last-message time and two flags. It is a plain holder with getters and setters and no checks, so
 * each rule noted on a field is kept by whoever fills the row.
 */
package com.quaneno.message.release.bean;

/**
 * 消息列表的一行: the notices row on top (not deletable), then one row per conversation.
 */
public class MessageListBean {

    private String title;
    private String position;
    private String belong;
    private String subTitle;
    /**
     * Unread count as a decimal integer string.
     */
    private String count;
    /**
     * Stored as given. The class does not hide or reorder a blacklisted row itself.
     */
    private boolean inBlackList;
    /**
     * Time of the last message in epoch ms, 0 for none.
     */
    private long time;
    /**
     * No link to the other fields is enforced, so the row is deletable or not only as its builder
     * sets it.
     */
    private boolean deleteEnable;
    private String avatar;
    /**
     * The other side's openfire user name and the project of the conversation.
     */
    private String user;
    private String projectId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCount() {
        return count;
    }

    /**
     * Kept as text, so a count such as "12" must be parsed before any arithmetic or comparison.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public boolean isInBlackList() {
        return inBlackList;
    }

    public void setInBlackList(boolean inBlackList) {
        this.inBlackList = inBlackList;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isDeleteEnable() {
        return deleteEnable;
    }

    public void setDeleteEnable(boolean deleteEnable) {
        this.deleteEnable = deleteEnable;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}

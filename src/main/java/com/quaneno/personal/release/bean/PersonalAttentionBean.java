/*
 * Holds followed projects as a list of ProjectListItemBean entries, together with a date, a delete
 * URL, a follow count and a view string, each exposed by a getter and setter. The date here is a
 * long and the count an int, while PersonalHistoryBean stores its date and count as strings.
 */
package com.quaneno.personal.release.bean;

import java.util.List;

/**
 * <p>
 *     个人中心-关注项目 实体类
 *
 */
public class PersonalAttentionBean {
    private List<ProjectListItemBean> data;
    private long date;
    private String delUrl;
    private int followNum;
    private String view;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getDelUrl() {
        return delUrl;
    }

    public void setDelUrl(String delUrl) {
        this.delUrl = delUrl;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public List<ProjectListItemBean> getData() {
        return data;
    }

    public void setData(List<ProjectListItemBean> data) {
        this.data = data;
    }

}

/*
 * Holds a history page: a list of ProjectListItemBean entries with a date, a delete URL, a count
 * named trajectoryNum and a view string. Unlike PersonalAttentionBean, the date and count are
 * strings here, so callers must parse them before any arithmetic or comparison.
 */
package com.quaneno.personal.release.bean;

import java.util.List;

public class PersonalHistoryBean {
    private String date;
    private String delUrl;
    private String trajectoryNum;
    private String view;
    private List<ProjectListItemBean> data;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDelUrl() {
        return delUrl;
    }

    public void setDelUrl(String delUrl) {
        this.delUrl = delUrl;
    }

    public String getTrajectoryNum() {
        return trajectoryNum;
    }

    public void setTrajectoryNum(String trajectoryNum) {
        this.trajectoryNum = trajectoryNum;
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

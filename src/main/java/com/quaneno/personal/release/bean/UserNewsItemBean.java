package com.quaneno.personal.release.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

import java.util.List;

/**
 * One news item on a user's homepage (tpl "UserNews"). showDate is set by the adapter for the
 * first item of each day.
 */
public class UserNewsItemBean extends MultiItemBean {
    private List<String> top_img;
    private String title;
    private String view_num;
    private String comment_num;
    private String duration;
    private long udatetime;
    private String action;
    private boolean showDate;

    public List<String> getTop_img() {
        return top_img;
    }

    public String getTitle() {
        return title;
    }

    public String getView_num() {
        return view_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getDuration() {
        return duration;
    }

    public long getUdatetime() {
        return udatetime;
    }

    public String getAction() {
        return action;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean pShowDate) {
        showDate = pShowDate;
    }
}

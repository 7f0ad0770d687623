/*
 * Holds one activity or notice entry for a multi-type list. All six fields are private and have no
 * setters, so only reflection, such as a JSON parser's, can fill them, and an unfilled field reads
 * back as null.
 */
package com.quaneno.message.release.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

/**
 * 活动和公告通知 (tpl "activity" 和 "notice"). Getters only: filled from the notice list's JSON.
 */
public class ActiveBean extends MultiItemBean {

    private String tag;
    private String title;
    private String img;
    private String content;
    private String cdatetime;
    private String action;

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getCdatetime() {
        return cdatetime;
    }

    public String getAction() {
        return action;
    }
}

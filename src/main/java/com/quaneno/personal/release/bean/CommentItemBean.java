package com.quaneno.personal.release.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

/**
 * One of the user's comments (tpl "Comment"): the comment text and the item it was written on.
 */
public class CommentItemBean extends MultiItemBean {
    private String cover_img;
    private String comment;
    private String title;
    private long cdatetime;
    private String action;

    public String getCover_img() {
        return cover_img;
    }

    public String getComment() {
        return comment;
    }

    public String getTitle() {
        return title;
    }

    public long getCdatetime() {
        return cdatetime;
    }

    public String getAction() {
        return action;
    }
}

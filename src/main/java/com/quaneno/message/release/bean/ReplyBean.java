/*
 * Holds twelve strings for an item built on MultiItemBean: nickname and to_nickname, avatar,
 * comment and reply_comment, comment_id and pid, plus tag, title, img, action and cdatetime. Only
 * getters are declared and the class never assigns a field, so each getter returns null until the
 * value is written from outside this class.
 */
package com.quaneno.message.release.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

public class ReplyBean extends MultiItemBean{

    private String action;
    private String img;
    private String title;
    private String cdatetime;
    private String reply_comment;
    private String tag;
    private String comment_id;
    private String nickname;
    private String to_nickname;
    private String avatar;
    private String pid;
    private String comment;

    public String getTag() {
        return tag;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReply_comment() {
        return reply_comment;
    }

    public String getCdatetime() {
        return cdatetime;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }

    public String getComment() {
        return comment;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getPid() {
        return pid;
    }

}

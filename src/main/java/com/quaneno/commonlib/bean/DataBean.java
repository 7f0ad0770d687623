/*
 * Comment row data, routed by its inherited tpl, with author details, timestamps, a reply action
 * and nested replies.
 */
package com.quaneno.commonlib.bean;

import java.util.List;

public class DataBean extends MultiItemBean {


    /**
     * id : 118
     * user_id : 1751
     * term : 5
     * term_id : 118
     * comment : 获取好长时间了
     */

    public String ddatetime;
    public int id;
    public int user_id;
    public int term;
    public int term_id;
    public String comment;
    public String nickname;
    public int client;
    public String log_open_id;
    public String deleted;
    public String ip;
    public String udatetime;
    public String avatar;
    public String region;

    /**
     * Numeric timestamp, unlike the string fields ddatetime and udatetime.
     */
    public long cdatetime;
    public int state;

    public ReplyActionBean reply_action;
    /**
     * Typed as MultiItemBean, so each reply can be routed to a row delegate by its own tpl.
     */
    public List<MultiItemBean> replay;

    public static class ReplyActionBean {
        /**
         * post_url : api/List/reply
         * pid : 118
         * total : 4
         * comment_id : 118
         */

        public String post_url;
        public String reply_more_url;
        public int pid;
        public int total;
        public int comment_id;
    }
}

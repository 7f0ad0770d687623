package com.quaneno.commonlib.bean;

public class ReplyChildBean extends MultiItemBean {

    /**
     * id : 133
     * log_open_id :
     * comment_id : 0
     * left_id : 1
     * right_id : 4
     * pid : 0
     * user_id : 1442
     * region : null
     * from_avatar :
     * from_nickname :
     * to_avatar :
     * to_nickname :
     * to_user_id : 1450
     * ip :
     * state : 0
     * reply : 你好
     * deleted : -1
     * ddatetime : 2018-07-30 11:38:35
     * udatetime : 2018-07-30 11:38:35
     * cdatetime : 1532922507
     */

    public int id;
    public String log_open_id;
    public int comment_id;
    /**
     * left_id and right_id are kept as given, e.g. 1 and 4 in the sample.
     */
    public int left_id;
    public int right_id;
    public int pid;
    public int user_id;
    /**
     * Typed Object because the sample carries null here.
     */
    public Object region;
    public String from_avatar;
    public String from_nickname;
    public String to_avatar;
    public String to_nickname;
    public int to_user_id;
    public String ip;
    public int state;
    public String reply;
    /**
     * deleted is a String, shown as -1 in the sample.
     */
    public String deleted;
    public String ddatetime;
    public String udatetime;
    /**
     * A long; the sample 1532922507 has ten digits, while ddatetime and udatetime are text.
     */
    public long cdatetime;
    /**
     * In the sample, reply_action's pid and comment_id both equal this reply's id, 133.
     */
    public ReplyActionBean reply_action;

    public static class ReplyActionBean {
        /**
         * post_url : api/List/reply
         * pid : 133
         * comment_id : 133
         */

        public String post_url;
        public int pid;
        public int comment_id;
    }
}

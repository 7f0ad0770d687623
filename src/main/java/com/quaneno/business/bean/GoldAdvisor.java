/*
 * A MultiItemBean with profile strings for one advisor and two nested action objects. ChatAction
 * keeps its three fields private behind plain getters and setters, while PhoneAction exposes seven
 * public string fields directly.
 */
package com.quaneno.business.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

public class GoldAdvisor extends MultiItemBean {

    public String avatar;
    public String chat_adp;
    public String realname;
    public String slogan;
    public String phone;
    public String job_position;
    public String action;
    public ChatAction chat_action;

    public PhoneAction phone_action;

    public static class ChatAction{

        private String post_url;
        /**
         * An int here, whereas PhoneAction.project_id is a String, so callers must convert between
         * the two.
         */
        private int project_id;
        private String user_jid;

        public String getPost_url() {
            return post_url;
        }

        public void setPost_url(String post_url) {
            this.post_url = post_url;
        }

        public int getProject_id() {
            return project_id;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }

        public String getUser_jid() {
            return user_jid;
        }

        public void setUser_jid(String user_jid) {
            this.user_jid = user_jid;
        }
    }
    public static class PhoneAction{

        /**
         * Distinct from caller_id three lines below, and each is a separate field.
         */
        public String callerd_id;
        public String vpage;
        public String rpage;
        public String caller_id;
        public String referer;
        public String project_id;
        public String post_url;


    }
}

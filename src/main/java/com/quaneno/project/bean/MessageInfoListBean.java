/*
 * Groups three nested parts, Project, User and Openfire, each reached through its own outer
 * getter. None of the four classes has setters or constructors, so every field can be filled only
 * through reflection. Any part may be null when it was not filled in, so callers should check the
 * result of getProject, getUser and getOpenfire before reading from it.
 */
package com.quaneno.project.bean;

/**
 * 描述	      消息中心
 */
public class MessageInfoListBean {

    private Project project;
    private User user;
    private Openfire openfire;

    public Project getProject() {
        return project;
    }

    public User getUser() {
        return user;
    }

    public Openfire getOpenfire() {
        return openfire;
    }

    /**
     * Project holds six strings that its getters return unchanged; investment_ids is a single
     * string rather than a list, so callers must split it themselves.
     */
    public static class Project {

        private String title;
        private String logo;
        private String status;
        private String action;
        private String investment_ids;
        private String region_industry;


        public String getTitle() {
            return title;
        }

        public String getRegion_industry() {
            return region_industry;
        }

        public String getInvestment_ids() {
            return investment_ids;
        }

        public String getStatus() {
            return status;
        }

        public String getLogo() {
            return logo;
        }

        public String getAction() {
            return action;
        }

    }

    /**
     * User mixes five strings with the int is_shield, which reads as 0 when it was never set.
     */
    public static class User {

        private String name;
        private String avatar;
        private String realname;
        private String nickname;
        private int is_shield;
        private String custom_title;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        /**
         * The getter's name capitalises Title while the field is custom_title, so callers must use
         * getCustom_Title exactly as spelled.
         */
        public String getCustom_Title() {
            return custom_title;
        }

        public int getIs_shield() {
            return is_shield;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRealname() {
            return realname;
        }
    }

    /**
     * Openfire pairs a jid string with user_valid, which is also a string rather than a boolean,
     * so callers have to compare its text.
     */
    public static class Openfire {

        private String user_jid;
        private String user_valid;

        public String getUser_jid() {
            return user_jid;
        }

        public String getUser_valid() {
            return user_valid;
        }
    }
}

/*
 * Its only content is a nested Adviser, read through getAdviser. Neither class has setters or
 * constructors, so the private fields can be filled only through reflection, and every getter
 * returns null until then.
 */
package com.quaneno.project.bean;

/**
 * 描述	      顾问信息
 */
public class CounselorInfoBean {

    private Adviser adviser;

    public Adviser getAdviser() {
        return adviser;
    }


    /**
     * Adviser exposes six string getters that return the stored values unchanged; getAdviser
     * returns null when no adviser was filled in.
     */
    public static class Adviser {

        private String nickname;
        private String realname;
        private String custom_title;
        private String avatar;
        private String openfire_username;
        private String jid;

        public String getNickname() {
            return nickname;
        }

        public String getRealname() {
            return realname;
        }

        public String getCustom_title() {
            return custom_title;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getOpenfire_username() {
            return openfire_username;
        }

        public String getJid() {
            return jid;
        }
    }
}

/*
 * Holds fourteen private string fields of a login result, and each one has a getter. With no
 * setters or constructor, the fields can be filled only through reflection and read as null
 * otherwise. Values come back exactly as stored, without checks.
 */
package com.quaneno.project.bean;

/**
 * 描述	      微信登陆认证
 */
public class ThirdLoginBean {

    private String age_group;
    private String avatar;
    private String birthday;
    private String collect;
    private String follow;
    private String gender;
    private String history;
    /**
     * is_new is a string, not a boolean, so callers test its text; it has no counterpart in
     * FastLoginBean.
     */
    private String is_new;
    private String nickname;
    private String open_id;
    /**
     * Unlike FastLoginBean, this class has no openfire_resource, mobile, industrys or investments.
     */
    private String openfire_password;
    private String openfire_username;
    private String region;
    private String token;

    public String getAge_group() {
        return age_group;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getOpenfire_password() {
        return openfire_password;
    }

    public String getOpenfire_username() {
        return openfire_username;
    }

    public String getToken() {
        return token;
    }

    public String getRegion() {
        return region;
    }

    public String getFollow() {
        return follow;
    }

    public String getCollect() {
        return collect;
    }

    public String getHistory() {
        return history;
    }

    public String getIs_new() {
        return is_new;
    }
}

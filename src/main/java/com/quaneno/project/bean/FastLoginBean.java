/*
 * Holds seventeen private string fields of a login result, and each one has a getter. There is no
 * setter or constructor, so the fields can be filled only through reflection, and each getter
 * returns null until that happens. Nothing here validates or converts the values.
 */
package com.quaneno.project.bean;

/**
 * 描述	      快速登陆信息
 */
public class FastLoginBean {

    private String age_group;
    private String avatar;
    private String birthday;
    /**
     * collect, follow and history are strings rather than numbers, so any numeric use needs
     * parsing by the caller.
     */
    private String collect;
    private String follow;
    private String gender;
    private String history;


    private String nickname;
    private String open_id;
    /**
     * The three openfire_ fields are returned as stored; nothing here checks that they are present
     * or agree with each other.
     */
    private String openfire_password;
    private String openfire_resource;
    private String openfire_username;
    private String region;
    private String token;
    /**
     * Unlike ThirdLoginBean, this class has mobile, industrys, investments and openfire_resource
     * but no is_new.
     */
    private String industrys;
    private String investments;
    private String mobile;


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

    public String getOpenfire_resource() {
        return openfire_resource;
    }

    public String getToken() {
        return token;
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

    public String getRegion() {
        return region;
    }

    public String getInvestments() {
        return investments;
    }

    public String getIndustrys() {
        return industrys;
    }

    public String getMobile() {
        return mobile;
    }


}

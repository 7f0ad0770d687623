/*
 * Holds the logged-in user's profile, login token and openfire account fields as one entity,
 * registered with DaoMaster through UserDao. Every field except id is a String, including the
 * counts collect, follow and history, so numeric values arrive as text and need parsing before any
 * arithmetic. The class only stores and returns values. Keeping the table to a single row depends
 * on its callers.
 */
package com.quaneno.project.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/*
 * 当前登录的用户，表中只保存一行
 * */
@Entity
public class User {
    /**
     * A boxed Long, so null is a valid value and marks an object with no stored key.
     */
    @Id
    private Long id;   //主键id
    private String token;   //登录token
    private String nickname;   //昵称
    private String avatar;   //头像
    private String gender;   //性别
    /**
     * Field and accessor names keep the underscore form (age_group, open_id, openfire_username and
     * the rest), so any mapping by name must use these exact spellings.
     */
    private String age_group;   //年龄段
    private String birthday;   //生日
    /**
     * A String that holds a count. A null or empty value must be handled before Integer.parseInt,
     * which throws NumberFormatException on both.
     */
    private String collect;   //收藏数
    private String follow;   //关注数
    private String history;   //浏览历史数
    private String open_id;   //第三方openid
    private String openfire_username;   //openfire用户名
    private String openfire_password;   //openfire密码
    private String openfire_resource;   //openfire resource
    /**
     * A single String despite the plural name, so holding several values means encoding them into
     * one text.
     */
    private String industrys;   //感兴趣的行业
    private String investments;   //投资预算

    /**
     * Parameters follow field declaration order. Since nearly all of them are Strings, a swapped
     * pair still compiles and silently stores values in the wrong fields.
     */
    public User(Long id, String token, String nickname, String avatar, String gender, String age_group, String birthday, String collect, String follow, String history, String open_id, String openfire_username, String openfire_password, String openfire_resource, String industrys, String investments) {
        this.id = id;
        this.token = token;
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
        this.age_group = age_group;
        this.birthday = birthday;
        this.collect = collect;
        this.follow = follow;
        this.history = history;
        this.open_id = open_id;
        this.openfire_username = openfire_username;
        this.openfire_password = openfire_password;
        this.openfire_resource = openfire_resource;
        this.industrys = industrys;
        this.investments = investments;
    }

    /**
     * Starts every field as null, ready to be filled through setters.
     */
    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns whatever token was last set; nothing here checks whether it is empty or expired.
     */
    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge_group() {
        return this.age_group;
    }

    public void setAge_group(String age_group) {
        this.age_group = age_group;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCollect() {
        return this.collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getFollow() {
        return this.follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getHistory() {
        return this.history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getOpen_id() {
        return this.open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getOpenfire_username() {
        return this.openfire_username;
    }

    public void setOpenfire_username(String openfire_username) {
        this.openfire_username = openfire_username;
    }

    public String getOpenfire_password() {
        return this.openfire_password;
    }

    public void setOpenfire_password(String openfire_password) {
        this.openfire_password = openfire_password;
    }

    public String getOpenfire_resource() {
        return this.openfire_resource;
    }

    public void setOpenfire_resource(String openfire_resource) {
        this.openfire_resource = openfire_resource;
    }

    public String getIndustrys() {
        return this.industrys;
    }

    public void setIndustrys(String industrys) {
        this.industrys = industrys;
    }

    public String getInvestments() {
        return this.investments;
    }

    public void setInvestments(String investments) {
        this.investments = investments;
    }
}

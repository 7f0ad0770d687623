/*
 * Holds a user profile record alongside option lists for its values. Eight lists of UserOptionBean
 * entries sit next to the profile's current values, which are stored as plain fields, and each
 * entry has a title, an int value and a String selected marker. The class only stores and returns
 * these fields. No method links the option lists to the scalar fields, or checks that any selected
 * marker agrees with a stored value.
 */
package com.quaneno.personal.release.bean;

import java.util.List;

public class PersonalMessageBean {

    /**
     * All eight list fields share the same element type and start null. Each setter keeps the
     * passed list reference, not a copy.
     */
    private List<UserOptionBean> userOptAge;

    private List<UserOptionBean> userOptBelong;

    private List<UserOptionBean> userOptIndustrys;

    private List<UserOptionBean> userOptInvestments;

    private List<UserOptionBean> userOptIsWork;

    private List<UserOptionBean> userOptSex;

    private List<UserOptionBean> userOptxperience;

    private List<UserOptionBean> user_attribute;

    /**
     * These current values are Strings while UserOptionBean.value is an int, so relating an option
     * entry to one of these fields needs a conversion between the two types.
     */
    private String age;
    private String belong;
    /**
     * An int, unlike the String fields around it. It reads 0 when never set.
     */
    private int birthday;
    private String experience;
    private String industrys;
    private String investments;

    /**
     * These accessors appear above the is_passvalid declaration. Java resolves fields by name
     * across the whole class body, so that order has no effect. The int defaults to 0.
     */
    public int getIs_passvalid() {
        return is_passvalid;
    }

    public void setIs_passvalid(int is_passvalid) {
        this.is_passvalid = is_passvalid;
    }

    private int is_passvalid;
    private String is_work;
    /**
     * An int that reads 0 when unset. This class does not fix the unit of its value.
     */
    private int last_time;
    private String mobile;
    private String nickname;
    private String sex;
    private String toppic;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getIndustrys() {
        return industrys;
    }

    public void setIndustrys(String industrys) {
        this.industrys = industrys;
    }

    public String getInvestments() {
        return investments;
    }

    public void setInvestments(String investments) {
        this.investments = investments;
    }

    public String getIs_work() {
        return is_work;
    }

    public void setIs_work(String is_work) {
        this.is_work = is_work;
    }

    public int getLast_time() {
        return last_time;
    }

    public void setLast_time(int last_time) {
        this.last_time = last_time;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getToppic() {
        return toppic;
    }

    public void setToppic(String toppic) {
        this.toppic = toppic;
    }

    public List<UserOptionBean> getUserOptAge() {
        return userOptAge;
    }

    public void setUserOptAge(List<UserOptionBean> userOptAge) {
        this.userOptAge = userOptAge;
    }

    public List<UserOptionBean> getUserOptBelong() {
        return userOptBelong;
    }

    public void setUserOptBelong(List<UserOptionBean> userOptBelong) {
        this.userOptBelong = userOptBelong;
    }

    public List<UserOptionBean> getUserOptIndustrys() {
        return userOptIndustrys;
    }

    public void setUserOptIndustrys(List<UserOptionBean> userOptIndustrys) {
        this.userOptIndustrys = userOptIndustrys;
    }

    public List<UserOptionBean> getUserOptInvestments() {
        return userOptInvestments;
    }

    public void setUserOptInvestments(List<UserOptionBean> userOptInvestments) {
        this.userOptInvestments = userOptInvestments;
    }

    public List<UserOptionBean> getUserOptIsWork() {
        return userOptIsWork;
    }

    public void setUserOptIsWork(List<UserOptionBean> userOptIsWork) {
        this.userOptIsWork = userOptIsWork;
    }

    public List<UserOptionBean> getUserOptSex() {
        return userOptSex;
    }

    public void setUserOptSex(List<UserOptionBean> userOptSex) {
        this.userOptSex = userOptSex;
    }

    public List<UserOptionBean> getUserOptxperience() {
        return userOptxperience;
    }

    public void setUserOptxperience(List<UserOptionBean> userOptxperience) {
        this.userOptxperience = userOptxperience;
    }

    public List<UserOptionBean> getUser_attribute() {
        return user_attribute;
    }

    public void setUser_attribute(List<UserOptionBean> user_attribute) {
        this.user_attribute = user_attribute;
    }

    /**
     * One option entry. Being static, it exists without any PersonalMessageBean instance.
     */
    public static class UserOptionBean {

        /**
         * A String, not a boolean. Whatever text is set is kept as it is, and nothing here
         * interprets it.
         */
        private String selected;
        private String title;
        /**
         * A primitive int, so an entry never given a value reads as 0 rather than null.
         */
        private int value;

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}

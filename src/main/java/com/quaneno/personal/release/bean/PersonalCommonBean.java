/*
 * Holds the avatar URL string for the avatar upload, read and written through its getter and
 * setter.
 */
package com.quaneno.personal.release.bean;

/**
* <p>
*      个人中心-上传头像
* <p>
*/
public class PersonalCommonBean {
    private String avatarUrls;

    public String getAvatarUrls() {
        return avatarUrls;
    }

    public void setAvatarUrls(String avatarUrls) {
        this.avatarUrls = avatarUrls;
    }
}

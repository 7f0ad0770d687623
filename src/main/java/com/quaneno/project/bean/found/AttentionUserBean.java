/*
 * A user row in a multi-type list: display name, signature, avatar and an action string, all
 * read-only once filled.
 */
package com.quaneno.project.bean.found;

import com.quaneno.commonlib.bean.MultiItemBean;

/**
 * 描述	      用户
 */
public class AttentionUserBean extends MultiItemBean {

    private String nickname;
    private String signature;
    private String avatar;
    private String action;

    public String getNickname() {
        return nickname;
    }

    public String getSignature() {
        return signature;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAction() {
        return action;
    }
}

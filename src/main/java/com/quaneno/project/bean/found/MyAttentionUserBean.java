/*
 * A followed user in a multi-type list: like AttentionUserBean plus a numeric user_id and a
 * FollowActionBean, whose setIs_follow is the only way to change the row after it is filled.
 */
package com.quaneno.project.bean.found;

import com.quaneno.commonlib.bean.MultiItemBean;

/**
 * 描述	      我关注的用户
 */
public class MyAttentionUserBean extends MultiItemBean {

    private String nickname;
    private String signature;
    private String avatar;
    private String action;
    private int user_id;
    private FoundAttentionBaseBean.FollowActionBean follow_action;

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

    public int getUser_id() {
        return user_id;
    }

    public FoundAttentionBaseBean.FollowActionBean getFollow_action() {
        return follow_action;
    }
}

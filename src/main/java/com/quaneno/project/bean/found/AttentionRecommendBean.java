/*
 * One list row holding a title and a horizontal list of recommended items, each with its own
 * follow data reused from FoundAttentionBaseBean.
 */
package com.quaneno.project.bean.found;

import com.quaneno.commonlib.bean.MultiItemBean;

import java.util.List;

/**
 * 描述	      关注---推荐关注（横向列表）
 */
public class AttentionRecommendBean extends MultiItemBean {

    private String title;
    /**
     * Has no initial value, so it stays null unless filled; the getter hands out the stored list
     * itself.
     */
    private List<RecommendItemBean> list;

    public String getTitle() {
        return title;
    }

    public List<RecommendItemBean> getList() {
        return list;
    }

    public static class RecommendItemBean {
        private String logo;
        private String title;
        private String content;
        private String action;
        /**
         * Shares FollowActionBean with the feed rows, so its follow state changes the same way,
         * through setIs_follow.
         */
        private FoundAttentionBaseBean.FollowActionBean follow_action;

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAction() {
            return action;
        }

        public FoundAttentionBaseBean.FollowActionBean getFollow_action() {
            return follow_action;
        }
    }
}

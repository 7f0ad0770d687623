/*
 * Holds a user's homepage header and two nested groups: FollowActionBean, with the follow state
 * and the address a follow request is posted to, and ShareBean, with what is needed to share the
 * page. Only is_follow can change after loading, so the screen can flip the follow state without
 * fetching the header again; every other field has only a getter.
 */
package com.quaneno.personal.release.bean;

/**
 * Header of a user's homepage. news_list_url is where the user's news list is fetched from; term
 * and term_id identify the user for following.
 */
public class HomePageBean {
    private String nickname;
    private String avatar;
    private String signature;
    private int followed;
    private int news_num;
    private String news_list_url;
    private int term;
    private long term_id;
    private FollowActionBean follow_action;
    private ShareBean share;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSignature() {
        return signature;
    }

    public int getFollowed() {
        return followed;
    }

    public int getNews_num() {
        return news_num;
    }

    public String getNews_list_url() {
        return news_list_url;
    }

    public int getTerm() {
        return term;
    }

    public long getTerm_id() {
        return term_id;
    }

    public FollowActionBean getFollow_action() {
        return follow_action;
    }

    public ShareBean getShare() {
        return share;
    }

    public static class FollowActionBean {
        private boolean is_follow;
        private String post_url;

        public boolean isIs_follow() {
            return is_follow;
        }

        /**
         * The only setter in this class and its nested classes, so the follow state can change
         * without reloading the header.
         */
        public void setIs_follow(boolean pIs_follow) {
            is_follow = pIs_follow;
        }

        public String getPost_url() {
            return post_url;
        }
    }

    public static class ShareBean {
        private String url;
        private String img;
        private String title;
        private String description;
        /**
         * ShareBean keeps its own post_url, separate from the follow action's.
         */
        private String post_url;

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPost_url() {
            return post_url;
        }
    }
}

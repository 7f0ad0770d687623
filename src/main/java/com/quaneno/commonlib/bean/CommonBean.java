package com.quaneno.commonlib.bean;

/**
 * 通用bean
 * 包含 评论、收藏、默认参数
 */
public class CommonBean {

    /**
     * title
     * name
     * avatar
     * signature
     * from
     * publish_time
     * content_url
     * look_num
     * action
     */
    public String title;
    public String name;
    public String avatar;
    public String signature;
    public String from;
    public String publish_time;
    public String content_url;
    /**
     * Kept as a String, unlike the int counters in the action beans.
     */
    public String look_num;
    public String action;
    /**
     * term_type : 5
     * list : {"size":2,"data":[{"tpl":"infomtion","source":"HD Sub.","title":"卖相太好，歌曲一开唱会尴尬","img":"","action":"/m/noplayed"}]}
     */

    public int term_type;
    /**
     * Holds only the sample's size and data keys; the sample shows one item although size is 2.
     */
    public CommonListBean list;
    /**
     * Each nested action bean stays null when the response leaves its key out.
     */
    public CommentActionBean comment_action;
    public CollectActionBean collect_action;
    public Video video;
    public FollowActionBean follow_action;
    public StarActionBean star_action;
    public ShareBean share;

    /**
     * Adds nothing to MultiListBean; it exists so the list field has its own named type.
     */
    public static class CommonListBean extends MultiListBean {


    }

    public static class CommentActionBean {
        /**
         * total : 4
         * term : 5
         * term_id : 1
         * post_url : /api/List/add_comment
         */

        public int total;
        public int term;
        public int term_id;
        /**
         * Sample post_url values are relative paths.
         */
        public String post_url;
    }

    public static class CollectActionBean {
        /**
         * is_collect : false
         * term : 5
         * term_id : 1
         * term_content : 普通项目
         * term_title : 拥堵不堪，业主选择了回避地铁交通问题！
         * post_url : /api/List/add_comment
         */

        public boolean is_collect;
        public int term;
        public int term_id;
        public String term_content;
        public String term_title;
        public String post_url;
    }

    public static class FollowActionBean {
        /**
         * is_follow : false
         * term : 1
         * term_id : 15298055850402971
         * term_content :
         * term_title :
         * post_url : /api/follow/post_data_form
         */

        public boolean is_follow;
        /**
         * term and term_id are Strings here, unlike the other action beans: the sample term_id
         * 15298055850402971 exceeds the int maximum 2147483647.
         */
        public String term;
        public String term_id;
        public String term_content;
        public String term_title;
        public String post_url;
    }

    public static class StarActionBean {

        /**
         * is_star : false
         * term : 5
         * term_id : 1
         * term_content : 普通项目
         * term_title : 拥堵不堪，业主选择了回避地铁交通问题！
         * post_url : /api/List/do_star
         * total : 4
         */

        public boolean is_star;
        public int term;
        public int term_id;
        public String term_content;
        public String term_title;
        public String post_url;
        /**
         * total sits beside is_star, matching the sample.
         */
        public int total;
    }

    public static class ShareBean {
        /**
         * title :
         * description :
         * img :
         * url :
         * post_url :
         */

        public String title;
        public String description;
        public String img;
        public String url;
        public String post_url;

    }
}

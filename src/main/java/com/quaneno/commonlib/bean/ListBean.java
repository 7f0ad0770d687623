/*
 * Response holder for a list screen. It carries the project id, a list of multi-item rows,
 * navigation entries, a footer with follow, gbook and chat actions, and share data. The nested
 * classes mirror the sample JSON above.
 */
package com.quaneno.commonlib.bean;

import java.util.List;

/**
 * 列表界面
 */
public class ListBean {

    /**
     * size : 3
     * project_id : abcd
     * list : [{"image":"","title":"折叠标题","content":"全部展示内容"},{"image":"","title":"折叠标题","content":"全部展示内容"},{"image":"","title":"折叠标题","content":"全部展示内容"}]
     * footer : {"follow_action":{"project_id":123,"term":1,"term_id":195,"is_follow":false,"post_url":"/api/follow/post_data_form"},"gbook_action":{"project_id":6888,"post_url":"/m/31"},"chat_action":{"info_chat_url":"","fast_chat_url":"/m/quick-advisory/1000","project_id":2382,"post_url":"/m/chat"}}
     * navigation : [{"name":"会议服务","action":"/m/31"},{"name":"靠谱活动1","action":"/m/32"}]
     * share : {"title":"","description":"","img":"","url":"","post_url":""}
     */

    public String project_id;
    public FooterBean footer;
    /**
     * Declared as MultiItemBean, so every row carries a tpl for delegate lookup.
     */
    public List<MultiItemBean> list;
    public List<NavigationAction> navigation;
    public Share share;

    /**
     * Public and also settable through setSize; nothing here keeps it equal to the size of list.
     */
    public int size;

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * One navigation entry: a display name and its action path.
     */
    public static class NavigationAction {
        /**
         * name : 会议服务
         * action : /m/31
         */

        public String name;
        public String action;
    }

    /**
     * Groups the three footer actions, each with its own project_id.
     */
    public static class FooterBean {
        /**
         * follow_action : {"project_id":123,"term":1,"term_id":195,"is_follow":false,"post_url":"/api/follow/post_data_form"}
         * gbook_action : {"project_id":6888,"post_url":"/m/31"}
         * chat_action : {"info_chat_url":"","fast_chat_url":"/m/quick-advisory/1000","project_id":2382,"post_url":"/m/chat"}
         */

        public FollowActionBean follow_action;
        public GbookActionBean gbook_action;
        public ChatActionBean chat_action;

        /**
         * Separate from CommonBean.FollowActionBean: here project_id, term and term_id are ints.
         */
        public static class FollowActionBean {
            /**
             * project_id : 123
             * term : 1
             * term_id : 195
             * is_follow : false
             * post_url : /api/follow/post_data_form
             */

            public int project_id;
            public int term;
            public int term_id;
            public boolean is_follow;
            public String post_url;
        }

        /**
         * Holds only a project id and a post path.
         */
        public static class GbookActionBean {
            /**
             * project_id : 6888
             * post_url : /m/31
             */

            public int project_id;
            public String post_url;
        }

        /**
         * Holds two chat URLs besides post_url; info_chat_url is empty in the sample.
         */
        public static class ChatActionBean {
            /**
             * info_chat_url :
             * fast_chat_url : /m/quick-advisory/1000
             * project_id : 2382
             * post_url : /m/chat
             */

            public String info_chat_url;
            public String fast_chat_url;
            public int project_id;
            public String post_url;
        }
    }

    /**
     * Share payload; all five fields are strings, and all are empty in the sample.
     */
    public static class Share {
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

    /**
     * Banner广告列表
     */
    public static class BannerBaseBean {
        /**
         * Private, and this class gives it no accessors.
         */
        private String view;

    }
}

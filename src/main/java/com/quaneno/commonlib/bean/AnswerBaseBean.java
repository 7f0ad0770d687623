/*
 * Data holder for a question-and-answer list response: the posting action, a paged list of answers
 * and the project id.
 */
package com.quaneno.commonlib.bean;

/**
 * 问答列表相关
 */
public class AnswerBaseBean {

    /**
     * ask_action : {"post_url":"/api/Receipt/ask","project_id":"abcd","company_id":"abcd"}
     * data : {"size":1,"has_refresh":true,"refresh":"","has_load_more":false,"load_more":"","ddatetime":"2018-06-21 12:00:00","project_id":"abcd","term":"","list":[{"question":"test","answer":"yes","answer_datetime":1529136900,"dddatetime":""}]}
     * project_id : 1231232131
     */

    public AskActionBean ask_action;
    public AnswerListBean data;
    public String project_id;


    public static class AskActionBean {
        public String post_url;
        public String project_id;
        public String company_id;
    }

    public static class AnswerListBean extends MultiListBean {

        /**
         * Extends MultiItemBean, so each answer carries a tpl and can be routed to a row delegate.
         */
        public static class AnswerBean extends MultiItemBean {

            /**
             * question : 你们这里有的卖。
             * answer : 有的,已给您添加TGZ_ZONE号
             * answer_datetime : 01500管理员参数1,500管理员参数1,500管理员参数,1500管理员参数
             */

            public String question;
            public String answer;
            public long answer_datetime;
            /**
             * Not in the sample response; a client-side flag that starts out false.
             */
            public boolean isExpanded;

        }
    }
}

/*
 * A MultiItemBean holding an itemView string and one nested CommentItemBean, which carries an
 * unread count, two names, content and its own itemView.
 */
package com.quaneno.business.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

public class CommentBean extends MultiItemBean {

    public String itemView;
    public CommentItemBean commentItemBean;


    public static class CommentItemBean{
        public int unReadCount;
        public String fromName;
        public String toName;
        public String commentContent;
        public String itemView;
    }
}

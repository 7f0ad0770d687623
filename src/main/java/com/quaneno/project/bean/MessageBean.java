/*
 * Four private string fields that are reachable only through getters, with no setters, so their
 * values can come in only through reflection.
 */
package com.quaneno.project.bean;

/**
 * 描述	      消息中心
 */
public class MessageBean {

    private String notify_time;
    private String img;
    /**
     * notify_num is a string, not a number, so callers must parse it before using it as a count.
     */
    private String notify_num;
    private String notify_msg;


    public String getNotify_time() {
        return notify_time;
    }

    public String getImg() {
        return img;
    }

    public String getNotify_num() {
        return notify_num;
    }

    public String getNotify_msg() {
        return notify_msg;
    }

}

/*
 * Message bean with a settable content string; its constructor sets the tpl value to
 * "request_plan".
 */
package com.quaneno.message.release.bean;

/**
 * 描述: 请求开店方案消息
 */
public class RequestPlanBean extends MessageBean {

    private String content;

    public RequestPlanBean() {
        setTpl("request_plan");
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

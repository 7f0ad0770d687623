/*
 * Message bean with no fields; its constructor sets tpl to "opposite_request".
 */
package com.quaneno.message.release.bean;

/**
 * 描述: 请求交换手机号消息
 */
public class RequestBean extends MessageBean {

    public RequestBean() {
        setTpl("opposite_request");
    }
}

/*
 * Message bean whose constructor sets the tpl value to "unknown_type".
 */
package com.quaneno.message.release.bean;

/**
 * 描述: 未知类型的消息
 */
public class UnknownTypeBean extends MessageBean {

    public UnknownTypeBean() {
        setTpl("unknown_type");
    }
}

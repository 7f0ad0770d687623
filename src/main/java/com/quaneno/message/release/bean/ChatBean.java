package com.quaneno.message.release.bean;

/**
 * 描述: 文字消息 (tpl "self_text" 或 "opposite_text", set by whoever creates it)
 */
public class ChatBean extends MessageBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

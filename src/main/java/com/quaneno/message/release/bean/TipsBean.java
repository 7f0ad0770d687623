/*
 * Carries one line of text, content, in a MessageBean whose tpl the constructor fixes to "tips".
 */
package com.quaneno.message.release.bean;

/**
 * 描述: 灰色提示消息
 */
public class TipsBean extends MessageBean {

    private String content;

    public TipsBean() {
        setTpl("tips");
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

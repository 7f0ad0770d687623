/*
 * Holds a text message that comes with a phone number and is shown as its own list row type.
 */
package com.quaneno.message.release.bean;

/**
 * 描述: 对方询问开店方案, 带电话的文字消息
 */
public class ChatPhoneBean extends MessageBean {

    private String phone;
    private String content;

    public ChatPhoneBean() {
        // Fixed in the constructor, so every instance has this tpl without its creator setting it.
        setTpl("opposite_text_phone");
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

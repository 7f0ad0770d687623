/*
 * Message bean carrying a phone string; its constructor sets the tpl value to "opposite_phone".
 */
package com.quaneno.message.release.bean;

/**
 * 描述: 交换手机号消息
 */
public class PhoneBean extends MessageBean {

    private String phone;

    public PhoneBean() {
        setTpl("opposite_phone");
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

package com.quaneno.message.release.bean;

/**
 * 描述: 时间分隔, the time is MessageBean's
 */
public class TimeBean extends MessageBean {

    public TimeBean() {
        setTpl("time");
    }
}

/*
 * Two public string fields, name and url, with no methods; both start null.
 */
package com.quaneno.project.bean;

/**
 * 描述	      频道
 */
public class ChannelBean {
    public String name;
    public String url;
}

/*
 * Four public string fields and no methods; each starts null until assigned.
 */
package com.quaneno.project.bean;

/**
 * 描述	      获取基本数据
 */
public class BasicDataBean {

    public String respondcode;
    public String responddesc;
    public String url;
    public String action;
}

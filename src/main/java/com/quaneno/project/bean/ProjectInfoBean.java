/*
 * One public string field, logo, with no methods; it starts as null.
 */
package com.quaneno.project.bean;

/**
 * 项目详情
 */
public class ProjectInfoBean {

    public String logo;


}

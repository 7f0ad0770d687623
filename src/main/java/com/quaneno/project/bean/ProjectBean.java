/*
 * One public string field, title, with no methods; it starts as null.
 */
package com.quaneno.project.bean;

/**
 * 描述	      项目id等类型的详情
 */
public class ProjectBean {

    public String title;


}

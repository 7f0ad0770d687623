/*
 * One public string field, image, with no methods; it is null until assigned.
 */
package com.quaneno.project.bean;

/**
 * 描述	      多图的内容
 */
public class MultiImageBean {

    public String image;

}

/*
 * One public string field, image, with no methods; it is null until assigned.
 */
package com.quaneno.project.bean;

public class GuideBean {

    public String image;
}

/*
 * A boolean and an int as public fields; they default to false and 0.
 */
package com.quaneno.project.bean;

/**
 * 描述	     空页面
 */
public class EmptyBean {
    public boolean state;
    public int total;


}

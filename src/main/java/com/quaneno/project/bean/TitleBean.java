/*
 * One public string field, titlex, with no methods; it starts as null.
 */
package com.quaneno.project.bean;

public class TitleBean {
    public String titlex;


}

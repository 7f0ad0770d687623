/*
 * Pairs a tpl string with one CompanyInfoBean payload and has no logic.
 */
package com.quaneno.business.bean;

public class CompanyDataBean {

    public String tpl;
    public CompanyInfoBean data;

}

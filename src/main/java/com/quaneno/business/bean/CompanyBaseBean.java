/*
 * Extends SummariceBaseBean with one data object of title, desc and action strings; this nested
 * CompanyBean is a different type from the top-level one.
 */
package com.quaneno.business.bean;

public class CompanyBaseBean extends SummariceBaseBean{

    public CompanyBean data;

    public static class CompanyBean{
        public String title;
        public String desc;
        public String action;
    }
}

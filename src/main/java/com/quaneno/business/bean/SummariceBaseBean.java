/*
 * Adds name, view and url strings to MultiItemBean; classes in this package that extend it inherit
 * them.
 */
package com.quaneno.business.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

public class SummariceBaseBean extends MultiItemBean {

    public String name;
    public String view;
    public String url;

}

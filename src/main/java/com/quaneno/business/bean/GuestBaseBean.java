/*
 * Extends SummariceBaseBean with a GuestBean list, action and sources strings, and a total count.
 */
package com.quaneno.business.bean;

import java.util.List;

public class GuestBaseBean extends SummariceBaseBean {

    public List<GuestBean> data;
    public String action;
    public String sources;
    public int total;
}

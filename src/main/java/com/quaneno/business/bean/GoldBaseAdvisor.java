/*
 * Extends SummariceBaseBean with a list of GoldAdvisor entries, a total count and an action
 * string.
 */
package com.quaneno.business.bean;

import java.util.List;

public class GoldBaseAdvisor extends SummariceBaseBean{

    public List<GoldAdvisor> data;
    public int total;
    public String action;
}

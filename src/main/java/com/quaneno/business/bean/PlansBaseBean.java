/*
 * Extends SummariceBaseBean with header strings, a list of PlansBean rows and a total count.
 */
package com.quaneno.business.bean;

import java.util.List;

public class  PlansBaseBean extends SummariceBaseBean {

    public String year;
    public String desc;
    public String region_name;
    /**
     * A String, unlike the int counts held in each PlansBean row.
     */
    public String plans_count;
    public String plan_name;
    public String surplus_name;
    public List<PlansBean> data;
    public int total;

    public static class PlansBean{
        public String region;
        public int surplus_num;
        public String action;
        public int plan_num;
    }
}

/*
 * Extends SummariceBaseBean with one data object whose six figures, such as month_sales and
 * investment, are all held as strings rather than numbers.
 */
package com.quaneno.business.bean;

public class EvaluateBean extends SummariceBaseBean{

    public EvaluateDataBean data;

    public static class EvaluateDataBean{

        public String month_sales;
        public String upv;
        public String pct;
        public String payback;
        public String investment;
        public String store_area;
    }

}

/*
 * Extends SummariceBaseBean with one nested ProjectBean of eight string fields, a type distinct
 * from CompanyInfoBean.ProjectBean.
 */
package com.quaneno.business.bean;

public class ProjectDescBean extends SummariceBaseBean{

    public ProjectBean data;


    public static class ProjectBean {

        public String industry;
        public String industry_pid;
        public String region_industry;
        public String investment;
        public String teamwork;
        public String join_store;
        public String apply_store;
        public String direct_store;

    }
}

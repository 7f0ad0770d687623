/*
 * Groups company details, namely descriptive strings, coloured tags, images and registration
 * strings, with a nested list of ProjectBean rows and a total count, all as public fields.
 */
package com.quaneno.business.bean;

import com.quaneno.project.bean.ImageBean;

import java.util.List;

public class CompanyInfoBean {

    public String desc;
    public List<TagsBean> tags;
    public String project_desc;
    public String address;
    public String title;
    public String excellence;
    public String join_condition;
    public List<ImageBean> imgs;
    public String registered_capital;
    public String legal_person;
    public boolean isExpanded;
    public String policy;
    public long  founded_time;
    public String license_code;
    public String website;
    public List<ProjectBean> data;
    /**
     * Kept apart from data, so it need not equal data.size().
     */
    public int total;

    /**
     * Each tag holds its name and colours as plain strings with no format check.
     */
    public static class TagsBean {

        public String background_color;
        public String font_color;
        public String name;
    }

    public static class ProjectBean {

        public String investment;
        public String region;
        public String industry_parent_name;
        public String industry_name;
        public String payback;
        public String title;
        public String action;

    }


}

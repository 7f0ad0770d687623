/*
 * Extends SummariceBaseBean with a ProjectMainProduct payload: title and time strings, a
 * main-product image list, a ProjectImageBean that splits images into product and store lists, and
 * ProjectTag groups.
 */
package com.quaneno.business.bean;

import com.quaneno.project.bean.ImageBean;

import java.util.List;

public class ProjectInfoBean extends SummariceBaseBean{

    public ProjectMainProduct data;

    public static class ProjectMainProduct{

        public String title;
        public String investment_target;
        /**
         * A String here, unlike the long founded_time in CompanyInfoBean, GuestBean and MerchBean.
         */
        public String founded_time;
        public String main_product_title;
        public ProjectImageBean media_img_data;
        public List<ImageBean> main_product_data;
        public List<ProjectTag> tags;

        public static class ProjectImageBean{
            public List<ImageBean> productData;
            public List<ImageBean> storeData;
        }
    }

    public static class ProjectTag{

        public String title;
        public List<ProjectTagBean> main_product;

        public static class ProjectTagBean{

            public String name;
            public String background_color;
            public String font_color;
        }
    }
}

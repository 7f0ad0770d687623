/*
 * Carries a list of ImageBean entries; the nested BannerImageBean pairs a url string with an img
 * string.
 */
package com.quaneno.business.bean;

import com.quaneno.project.bean.ImageBean;

import java.util.List;

public class BannerBean extends SummariceBaseBean {

    public List<ImageBean> data;

    public static class BannerImageBean{
        public String url;
        public String img;
    }

}

/*
 * Web page data: the address to load and the share details, nested as ShareBean; with no setters,
 * the fields are filled only by reflection.
 */
package com.quaneno.project.bean;

/**
 * 描述	      web页面信息：页面地址和分享内容
 */
public class WebBean {

    private String contentUrl;
    private ShareBean share;

    public String getContentUrl() {
        return contentUrl;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * Static nested, so it can be created on its own without an enclosing WebBean.
     */
    public static class ShareBean {
        private String url;
        private String img;
        private String title;
        private String description;
        private String post_url;

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPost_url() {
            return post_url;
        }
    }
}

/*
 * Three URL strings behind getters only, with no setters; each stays null unless it is filled in
 * through reflection.
 */
package com.quaneno.project.bean;

/**
 * 描述	      上传后的信息
 */
public class UploadBean {

    private String real_img_url;
    private String real_amr_url;
    private String real_mp3_url;

    public String getReal_img_url() {
        return real_img_url;
    }

    public String getReal_amr_url() {
        return real_amr_url;
    }

    public String getReal_mp3_url() {
        return real_mp3_url;
    }

}

/*
 * Shared read-only fields of a project list row, extended by ProjectTagBean; as a MultiItemBean it
 * can sit in mixed-type lists.
 */
package com.quaneno.project.bean.found;

import com.quaneno.commonlib.bean.MultiItemBean;

/**
 * 描述	      项目列表的基类
 */
public class CommonProjectBaseBean extends MultiItemBean {

    private String title;
    private String img;
    private String investment;
    /**
     * A boolean that stays false when not filled; read through isHas_cert_sn.
     */
    private boolean has_cert_sn;
    private String action;
    private String region;
    private String slogan;
    private String industry;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getInvestment() {
        return investment;
    }

    public boolean isHas_cert_sn() {
        return has_cert_sn;
    }

    public String getAction() {
        return action;
    }

    public String getRegion() {
        return region;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getIndustry() {
        return industry;
    }
}

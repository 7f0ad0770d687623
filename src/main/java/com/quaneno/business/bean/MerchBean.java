/*
 * A MultiItemBean for one entry: region, title, avatar, area, content and cost strings, a long
 * founded_time, images, an action and an isExpanded flag.
 */
package com.quaneno.business.bean;

import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.project.bean.ImageBean;

import java.util.List;

public class MerchBean extends MultiItemBean {
    public String region;
    public long founded_time;
    public String title;
    public String avatar;
    public String floor_area;
    public String content;
    public String investment_costs;
    public boolean isExpanded;
    public List<ImageBean> data;
    public String action;

}

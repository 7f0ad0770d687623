/*
 * A MultiItemBean holding images, title, avatar, a score kept as a string, content, a long
 * founded_time and an isExpanded flag that starts false.
 */
package com.quaneno.business.bean;

import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.project.bean.ImageBean;

import java.util.List;

public class GuestBean extends MultiItemBean {

    public List<ImageBean> data;
    public long founded_time;
    public String title;
    public String avatar;
    public String score;
    public String content;
    public boolean isExpanded;

}

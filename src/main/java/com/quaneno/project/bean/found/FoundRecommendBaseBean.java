/*
 * Base of the recommend-feed rows, extending FoundVideoBaseBean with read-only title, tag,
 * creation time, comment, action and image fields.
 */
package com.quaneno.project.bean.found;

import java.util.List;

/**
 * 描述	      发现---推荐列表的基类：标题、标签、时间、评论
 */
public class FoundRecommendBaseBean extends FoundVideoBaseBean {

    private String title;
    private String tag;
    private long createTime;
    /**
     * Here comment is a String, whereas the attention feed stores it as an int.
     */
    private String comment;
    private String action;
    private String bigImg;
    private List<String> images;

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getComment() {
        return comment;
    }

    public String getAction() {
        return action;
    }

    public String getBigImg() {
        return bigImg;
    }

    public List<String> getImages() {
        return images;
    }
}

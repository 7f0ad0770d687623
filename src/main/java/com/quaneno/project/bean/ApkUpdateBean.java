/*
 * Read-only update answer: whether an update exists, plus a title and content to show; the fields
 * have no setters.
 */
package com.quaneno.project.bean;

/**
 * 描述	      版本更新信息
 */
public class ApkUpdateBean {

    private boolean update;
    private String title;
    private String content;

    public boolean isUpdate() {
        return update;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Extends CommonProjectBaseBean with one apply_store string, kept as text and null until set.
 */
package com.quaneno.project.bean.found;

/**
 * 描述	      发现---分类列表
 */
public class ProjectCategoryBean extends CommonProjectBaseBean{

    private String apply_store;

    public String getApply_store() {
        return apply_store;
    }

    public void setApply_store(String apply_store) {
        this.apply_store = apply_store;
    }
}

/*
 * Base class for list rows; the tpl string selects which row delegate handles the item.
 */
package com.quaneno.commonlib.bean;

/**
 * 基础多条目类
 */
public class MultiItemBean {
    protected String tpl;

    public String getTpl() {
        return tpl;
    }

    public void setTpl(String pTpl) {
        this.tpl = pTpl;
    }
}

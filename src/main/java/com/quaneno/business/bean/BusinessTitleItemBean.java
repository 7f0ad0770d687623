/*
 * A MultiItemBean subclass carrying one string, read and written through getTilte and setTilte
 * with no checks.
 */
package com.quaneno.business.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

public class BusinessTitleItemBean extends MultiItemBean {

    private String tilte;

    public String getTilte() {
        return tilte;
    }

    public void setTilte(String tilte) {
        this.tilte = tilte;
    }
}

/*
 * Wraps one MultiListBean in the field list, kept and returned as passed; it stays null until set.
 */
package com.quaneno.personal.release.bean;

import com.quaneno.commonlib.bean.MultiListBean;

public class UserNewsBean {

    private MultiListBean list;

    public MultiListBean getList() {
        return list;
    }

    public void setList(MultiListBean pList) {
        list = pList;
    }
}

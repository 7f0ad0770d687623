/*
 * Holds one MultiListBean reference; it is null until setList stores whatever is passed to it,
 * including null.
 */
package com.quaneno.project.bean;

import com.quaneno.commonlib.bean.MultiListBean;

public class BusinessBean {


    private MultiListBean list;

    public MultiListBean getList() {
        return list;
    }


    public void setList(MultiListBean pList) {
        this.list = pList;
    }
}

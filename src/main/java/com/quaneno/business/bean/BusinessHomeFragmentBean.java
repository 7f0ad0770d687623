/*
 * Holds one MultiListBean in a private field behind a plain getter and setter that do no checks.
 */
package com.quaneno.business.bean;

import com.quaneno.commonlib.bean.MultiListBean;

public class BusinessHomeFragmentBean {
    private MultiListBean list;

    public MultiListBean getList() {
        return list;
    }

    public void setList(MultiListBean list) {
        this.list = list;
    }
}

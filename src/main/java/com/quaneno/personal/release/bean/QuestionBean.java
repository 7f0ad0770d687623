/*
 * Wraps one MultiListBean in the field list, stored and returned as given; it stays null until
 * set.
 */
package com.quaneno.personal.release.bean;

import com.quaneno.commonlib.bean.MultiListBean;

public class QuestionBean {

    private MultiListBean list;

    public MultiListBean getList() {
        return list;
    }

    public void setList(MultiListBean pList) {
        list = pList;
    }
}

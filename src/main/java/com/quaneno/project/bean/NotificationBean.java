/*
 * Holds one MultiListBean reference through a getter and setter; it stays null until setList is
 * called.
 */
package com.quaneno.project.bean;

import com.quaneno.commonlib.bean.MultiListBean;

/**
 * 描述	      通知栏
 */
public class NotificationBean {

    private MultiListBean list;

    public MultiListBean getList() {
        return list;
    }

    public void setList(MultiListBean list) {
        this.list = list;
    }


}

/*
 * Holds a single MultiListBean, read and replaced through getList and setList.
 */
package com.quaneno.personal.release.bean;

import com.quaneno.commonlib.bean.MultiListBean;

public class HistoryBean {
    private MultiListBean list;
    public MultiListBean getList() {
        return list;
    }

    public void setList(MultiListBean pList) {
        list = pList;
    }
}

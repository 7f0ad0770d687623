/*
 * Holds one MultiListBean for the personal center list. The list field is null until setList is
 * called or a parser fills it.
 */
package com.quaneno.personal.release.bean;

import com.quaneno.commonlib.bean.MultiListBean;

/**
 * <p>
 *     个人中心列表实体
 * <p>
 *
 */
public class CollectBean {
    private MultiListBean list;
    public MultiListBean getList() {
        return list;
    }
    public void setList(MultiListBean pList) {
        list = pList;
    }
}

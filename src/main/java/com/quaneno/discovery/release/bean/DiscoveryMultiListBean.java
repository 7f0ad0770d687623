/*
 * Holds one MultiListBean in the field list; getListBean returns whatever setList stored.
 */
package com.quaneno.discovery.release.bean;

import com.quaneno.commonlib.bean.MultiListBean;

public class DiscoveryMultiListBean {
    private MultiListBean list;

    public MultiListBean getListBean() {
        return list;
    }

    public void setList(MultiListBean list) {
        this.list = list;
    }
}

/*
 * Wraps a single MultiListBean; the explicit constructor does nothing beyond the default one.
 */
package com.quaneno.business.bean;

import com.quaneno.commonlib.bean.MultiListBean;

public class BaseDateBean {
    public MultiListBean list;
    public BaseDateBean() {
    }

}

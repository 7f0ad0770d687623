/*
 * Exposes a single public MultiListBean field and has no methods.
 */
package com.quaneno.business.bean;

import com.quaneno.commonlib.bean.MultiListBean;

public class ReplyBaseBean {

    public MultiListBean list;
}

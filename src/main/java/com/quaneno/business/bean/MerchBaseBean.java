/*
 * Extends SummariceBaseBean with a single list of MerchBean entries.
 */
package com.quaneno.business.bean;

import java.util.List;

public class MerchBaseBean extends SummariceBaseBean {

    public List<MerchBean> data;

}

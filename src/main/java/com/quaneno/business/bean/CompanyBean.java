/*
 * Holds a list of CompanyDataBean entries, each pairing a tpl string with CompanyInfoBean data.
 */
package com.quaneno.business.bean;

import java.util.List;

public class CompanyBean {

    public List<CompanyDataBean> list;

}

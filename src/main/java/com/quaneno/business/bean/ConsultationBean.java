/*
 * Holds one CommonBean in a package-private field with no accessors.
 */
package com.quaneno.business.bean;

import com.quaneno.commonlib.bean.CommonBean;

public class ConsultationBean {

    CommonBean data;

}

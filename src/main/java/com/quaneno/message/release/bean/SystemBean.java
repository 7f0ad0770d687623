/*
 * MultiItemBean subtype that declares no members and does not extend MessageBean.
 */
package com.quaneno.message.release.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

public class SystemBean extends MultiItemBean{
}

package com.quaneno.project.bean.found;

import com.quaneno.commonlib.bean.MultiItemBean;

/**
 * 描述	      关注未登录，或没有数据的时候拍的占位的
 */
public class AttentionLoginBean extends MultiItemBean {


}

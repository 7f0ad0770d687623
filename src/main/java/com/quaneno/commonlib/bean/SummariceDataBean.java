package com.quaneno.commonlib.bean;

/**
 * 简洁数据类
 */
public class SummariceDataBean extends ListBean {

}

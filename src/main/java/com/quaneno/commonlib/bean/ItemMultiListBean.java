package com.quaneno.commonlib.bean;

import java.util.ArrayList;

/**
 * 多条目列表
 */
public class ItemMultiListBean extends ArrayList<MultiItemBean> {
}

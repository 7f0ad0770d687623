/*
 * Assigns templates to incoming MultiItemBean lists before the adapter stores them, or matches by
 * flag.
 */
package com.quaneno.commonlib.base.adapter;

import com.quaneno.commonlib.bean.MultiItemBean;

import java.util.List;

public interface ItemMatchManager {
    void match(List<? extends MultiItemBean> list);

    void match(String flag);
}

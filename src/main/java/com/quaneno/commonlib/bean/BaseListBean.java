/*
 * Generic page of list data. It holds the items, a size count, and refresh and load_more strings,
 * each paired with a has_ flag.
 */
package com.quaneno.commonlib.bean;

import java.util.List;

/**
 * 列表适用
 */
public class BaseListBean<E> {
    /**
     * size
     * has_refresh
     * refresh
     * has_load_more
     * load_more
     * ddatetime
     */

    private int size;
    private String refresh;
    private boolean has_refresh;
    private String load_more;
    private boolean has_load_more;
    /**
     * Public and also exposed through getData and setData, so both routes read and write the same
     * list. The size field is separate and is not derived from this list.
     */
    public List<E> data;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getRefresh() {
        return refresh;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public String getLoad_more() {
        return load_more;
    }

    public void setLoad_more(String load_more) {
        this.load_more = load_more;
    }

    public boolean isHas_refresh() {
        return has_refresh;
    }

    public void setHas_refresh(boolean has_refresh) {
        this.has_refresh = has_refresh;
    }

    public boolean isHas_load_more() {
        return has_load_more;
    }

    public void setHas_load_more(boolean has_load_more) {
        this.has_load_more = has_load_more;
    }

    public List<E> getData() {
        return data;
    }

    public void setData(List<E> data) {
        this.data = data;
    }
}

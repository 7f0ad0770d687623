/*
 * One section of the search page, filled with either history rows or hot search words. The
 * presenter builds two of them: history at index 0 and hot words at index 1.
 */
package com.quaneno.discovery.release.bean;

import com.quaneno.project.db.bean.SearchHistoryBean;

import java.util.List;

public class SearchActivityBean {

    /**
     * Stored history rows, which the presenter keeps newest first and caps at four.
     */
    List<SearchHistoryBean> project;
    List<HotSearchBean.HotBean> hotSearchBeans;

    public List<SearchHistoryBean> getProject() {
        return project;
    }

    public void setProject(List<SearchHistoryBean> project) {
        this.project = project;
    }

    public List<HotSearchBean.HotBean> getHotSearchBeans() {
        return hotSearchBeans;
    }

    public void setHotSearchBeans(List<HotSearchBean.HotBean> hotSearchBeans) {
        this.hotSearchBeans = hotSearchBeans;
    }
}

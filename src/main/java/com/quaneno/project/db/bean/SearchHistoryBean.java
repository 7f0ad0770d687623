/*
 * Holds one stored search query for the SEARCH_HISTORY_BEAN table, which SearchHistoryBeanDao maps
 * column by column in field order; id stays null until an insert assigns it.
 */
package com.quaneno.project.db.bean;

import java.util.Date;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/*
 * 搜索历史
 * */
@Entity
public class SearchHistoryBean {
    @Id
    private Long id;   //主键id
    private String searchContent;   //搜索内容
    /**
     * Stored as milliseconds since the epoch; a null Date is kept as SQL NULL rather than a
     * default time.
     */
    private Date date;   //搜索时间
    private String type;   //类型
    /**
     * The accessors are named getIsDiscovery and setIsDiscovery, which are the names
     * SearchHistoryBeanDao calls; the value is stored as 1 or 0.
     */
    private boolean isDiscovery;   //true：探索搜索，false：商圈搜索

    public SearchHistoryBean(Long id, String searchContent, Date date, String type, boolean isDiscovery) {
        this.id = id;
        this.searchContent = searchContent;
        this.date = date;
        this.type = type;
        this.isDiscovery = isDiscovery;
    }

    public SearchHistoryBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchContent() {
        return this.searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getIsDiscovery() {
        return this.isDiscovery;
    }

    public void setIsDiscovery(boolean isDiscovery) {
        this.isDiscovery = isDiscovery;
    }
}

/*
 * Holds one browsing record: title, term_title, udatetime and an action string, all read-only
 * through getters.
 */
package com.quaneno.personal.release.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

/**
 * One browsing record (tpl "History").
 */
public class HistoryItemBean extends MultiItemBean {
    private String title;
    private String term_title;
    private long udatetime;
    private String action;

    public String getTitle() {
        return title;
    }

    public String getTerm_title() {
        return term_title;
    }

    public long getUdatetime() {
        return udatetime;
    }

    public String getAction() {
        return action;
    }
}

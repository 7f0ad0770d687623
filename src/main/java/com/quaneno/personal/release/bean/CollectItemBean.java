/*
 * Holds one collected entry from the server, whose fields are read-only, plus two flags that the
 * collection page switches while editing.
 */
package com.quaneno.personal.release.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

/**
 * One collected item (tpl "Collect"). editStatus and selected are screen state of the collection
 * page, not sent by the server.
 */
public class CollectItemBean extends MultiItemBean {
    private int id;
    private String title;
    private String nickname;
    private long cdatetime;
    /**
     * duration is kept as a string; nothing here parses it.
     */
    private String duration;
    private String top_img;
    private String action;
    /**
     * Both flags start false and, unlike the server fields, have setters, so the page can put rows
     * into edit mode and mark which ones are selected.
     */
    private boolean editStatus;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public long getCdatetime() {
        return cdatetime;
    }

    public String getDuration() {
        return duration;
    }

    public String getTop_img() {
        return top_img;
    }

    public String getAction() {
        return action;
    }

    public boolean isEditStatus() {
        return editStatus;
    }

    public void setEditStatus(boolean pEditStatus) {
        editStatus = pEditStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean pSelected) {
        selected = pSelected;
    }
}

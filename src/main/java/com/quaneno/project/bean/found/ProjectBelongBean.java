/*
 * A mutable holder for an action string, two ints and two strings, each with a plain getter and
 * setter.
 */
package com.quaneno.project.bean.found;

import com.google.gson.annotations.SerializedName;

/**
 * 描述	      所属分类
 */
public class ProjectBelongBean {

    private String action;
    /**
     * term and term_id are ints, so they read as 0 when never set, and an unset value cannot be
     * told from a real zero.
     */
    private int term;
    private int term_id;
    /**
     * Gson's SerializedName maps the JSON key title to titleX and img to imgX, so the Java names
     * can change without affecting Gson, but the annotation values must keep matching the JSON
     * keys.
     */
    @SerializedName("title")
    private String titleX;
    @SerializedName("img")
    private String imgX;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public int getTerm_id() {
        return term_id;
    }

    public void setTerm_id(int term_id) {
        this.term_id = term_id;
    }

    public String getTitleX() {
        return titleX;
    }

    public void setTitleX(String titleX) {
        this.titleX = titleX;
    }

    public String getImgX() {
        return imgX;
    }

    public void setImgX(String imgX) {
        this.imgX = imgX;
    }
}

/*
 * Holds one question entry: its text, answer, project name and cover image, two long time values,
 * an action string and two boolean flags. These are added to whatever MultiItemBean provides. All
 * methods here only store and return fields.
 */
package com.quaneno.personal.release.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

public class QuestionItemBean extends MultiItemBean {
    private String action;
    /**
     * Starts false on construction. Its accessors are named isShow and setShow.
     */
    private boolean isShow;

    private int id;
    private String question;
    private String answer;
    private String project_name;
    private String project_cover_img;
    /**
     * Both time values are longs that read 0 until set. The class does not fix their unit.
     */
    private long cdatetime;
    private long udatetime;
    /**
     * Initialized to true, unlike isShow, so an instance that never has setIs_online called
     * reports true. Only setIs_online(false) clears it.
     */
    private boolean is_online = true;

    public boolean isIs_online() {
        return is_online;
    }

    public void setIs_online(boolean pIs_online) {
        is_online = pIs_online;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String pAction) {
        action = pAction;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean pShow) {
        isShow = pShow;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getProject_cover_img() {
        return project_cover_img;
    }

    public void setProject_cover_img(String project_cover_img) {
        this.project_cover_img = project_cover_img;
    }

    public long getCdatetime() {
        return cdatetime;
    }

    public void setCdatetime(long cdatetime) {
        this.cdatetime = cdatetime;
    }

    public long getUdatetime() {
        return udatetime;
    }

    public void setUdatetime(long udatetime) {
        this.udatetime = udatetime;
    }
}

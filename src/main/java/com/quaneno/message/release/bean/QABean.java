/*
 * Holds nine strings for an item built on MultiItemBean: tag, answer and question, plus title,
 * view, content, cdatetime, img and action. Only getters are declared and the class never assigns
 * a field itself, so each value reads null unless other code writes it.
 */
package com.quaneno.message.release.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

public class QABean extends MultiItemBean{

    private String tag;
    private String answer;
    private String question;

    private String title;
    private String view;
    private String content;
    private String cdatetime;
    private String img;
    private String action;

    public String getTitle() {
        return title;
    }

    public String getView() {
        return view;
    }

    public String getContent() {
        return content;
    }

    public String getCdatetime() {
        return cdatetime;
    }

    public String getImg() {
        return img;
    }

    public String getAction() {
        return action;
    }

    public String getTag() {
        return tag;
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }


}

/*
 * Holds a list of question-and-answer entries plus total and lineCount ints and two booleans, on
 * top of SummariceBaseBean's fields.
 */
package com.quaneno.business.bean;

import java.util.List;

public class AskBaseBean extends SummariceBaseBean {

    public List<AskBean> data;
    public String action;
    public int total;
    public int lineCount;
    public boolean isZhanKai;
    public boolean isRead;

    public static class AskBean {
        public String question;
        public String answer;
        public long answer_datetime;
    }
}

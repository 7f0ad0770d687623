/*
 * A MultiItemBean with question and answer text, a long answer time and an isShow flag.
 */
package com.quaneno.business.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

public class HotQuestBean extends MultiItemBean {
    public String question;
    public long answer_datetime;
    public String answer;
    public boolean isShow;
}

/*
 * Holds five independent boolean flags, all false after the empty constructor, and nothing links
 * them.
 */
package com.quaneno.business.bean;

public class SummariceVideoBean {

    public boolean isStart;
    public boolean isStop;
    public boolean isPause;
    public boolean isResume;
    public boolean isDestory;

    public SummariceVideoBean() {

    }
}

/*
 * Holds what its message-bean subclasses share, on top of MultiItemBean: a string id, a
 * send-finished flag, a send-failed flag and a long time. Subclasses such as PhoneBean and
 * RequestBean set their own tpl value in their constructors.
 */
package com.quaneno.message.release.bean;

import com.quaneno.commonlib.bean.MultiItemBean;

/**
 * 描述: 消息的基类
 */
public class MessageBean extends MultiItemBean {
    private String messageId;
    private boolean sendFinished;
    /**
     * Starts false, the same as Java's default for an unassigned boolean.
     */
    private boolean sendFailed = false;
    private long time;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public boolean isSendFinished() {
        return sendFinished;
    }

    public void setSendFinished(boolean sendFinished) {
        this.sendFinished = sendFinished;
    }

    public boolean isSendFailed() {
        return sendFailed;
    }

    public void setSendFailed(boolean sendFailed) {
        this.sendFailed = sendFailed;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

/*
 * Immutable event carrying an unread-message count, fixed at construction and only read
 * afterwards.
 */
package com.quaneno.project.bean;

/**
 * 描述	      消息未读数事件
 */
public class RedPointEvent {

    private int unReadCount;

    public RedPointEvent(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}

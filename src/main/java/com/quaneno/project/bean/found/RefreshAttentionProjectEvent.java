/*
 * Has the same three constructor-set fields and getters as RefreshAttentionEvent, but as a
 * separate type, which is all that lets code tell the two events apart.
 */
package com.quaneno.project.bean.found;

/**
 * 描述	     关注/取消关注（项目）
 */
public class RefreshAttentionProjectEvent {
    private long attentionUserId;
    private int term;
    private boolean isFollow;

    public RefreshAttentionProjectEvent(long pAttentionUserId, int pTerm, boolean pisFllow) {
        this.attentionUserId = pAttentionUserId;
        this.term = pTerm;
        this.isFollow = pisFllow;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public int getTerm() {
        return term;
    }

    public long getAttentionUserId() {
        return attentionUserId;
    }
}

/*
 * An event that carries a user id, a term and a follow flag. All three are set once in the
 * constructor, stored without checks and read through getters, with no setters.
 */
package com.quaneno.project.bean.found;

/**
 * 描述	      关注/取消关注
 */
public class RefreshAttentionEvent {
    private long attentionUserId;
    private int term;
    private boolean isFollow;

    public RefreshAttentionEvent(long pAttentionUserId, int pTerm, boolean pisFllow) {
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

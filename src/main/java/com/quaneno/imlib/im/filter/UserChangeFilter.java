/*
 * Stanza filter whose accept returns false for every stanza, so it matches nothing.
 */
package com.quaneno.imlib.im.filter;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

/**
 * 用户信息改变过滤器
 */

public class UserChangeFilter implements StanzaFilter {
    @Override
    public boolean accept(Stanza stanza) {
        return false;
    }
}

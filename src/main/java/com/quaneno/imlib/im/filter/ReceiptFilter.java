/*
 * Passes only stanzas that carry a DeliveryReceipt extension and come from a sender address with
 * no resource part.
 */
package com.quaneno.imlib.im.filter;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jxmpp.jid.Jid;

/**
 * 回执过滤器
 */

public class ReceiptFilter implements StanzaFilter {
    public static final String NAMESPACE = "urn:xmpp:receipts";

    @Override
    public boolean accept(Stanza stanza) {
        ExtensionElement extension = stanza.getExtension(NAMESPACE);
        if (extension instanceof DeliveryReceipt) {
            Jid jid = stanza.getFrom();
            if (jid != null) {
                // Splitting on the slash separates a resource: user@host yields one piece and is
                // accepted, user@host/phone yields two and is rejected; a null sender is rejected
                // too.
                String[] splits = jid.toString().split("/");
                return splits.length <= 1;
            }
        }
        return false;
    }
}

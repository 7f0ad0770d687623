/*
 * Hand-built XMPP ping request: toXML writes an iq of type get in the jabber:client namespace,
 * with this instance's id and the server set through setToServer, holding an empty urn:xmpp:ping
 * child.
 */
package com.quaneno.imlib.im.extension;

import java.util.UUID;

import org.jivesoftware.smack.packet.Stanza;

public class IQStanza extends Stanza {

    private static final String ELEMENT = "iq";
    private static final String XMLNS = "jabber:client";
    private static final String PING_XMLNS = "urn:xmpp:ping";
    private static final String PING = "ping";

    private String id = "";
    private String fromJid;
    private String toServer;

    public IQStanza() {
        // Each instance gets a fresh random UUID once, so repeated toXML calls on one object reuse
        // the same id.
        id = UUID.randomUUID().toString();
    }

    public void setFromJid(String fromJid) {
        this.fromJid = fromJid;
    }


    public void setToServer(String to) {
        this.toServer = to;
    }

    public String getId() {
        return id;
    }

    @Override
    public CharSequence toXML() {
        StringBuilder iqXMLBuilder = new StringBuilder();
        iqXMLBuilder.append("<iq");
        iqXMLBuilder.append(" xmlns=\"").append(XMLNS).append("\"");
        iqXMLBuilder.append(" type=\"get\"");
        iqXMLBuilder.append(" id=\"").append(id).append("\"");
        // setToServer must run first; with toServer still null, StringBuilder writes the text null
        // into the attribute.
        iqXMLBuilder.append(" to=\"").append(toServer).append("\"");
        iqXMLBuilder.append(">");
        iqXMLBuilder.append("<").append(PING).append(" xmlns=").append("\"").append(PING_XMLNS).append("\"").append("/>");
        iqXMLBuilder.append("</iq>");
        return iqXMLBuilder.toString();
    }

    @Override
    public String toString() {
        return this.toXML().toString();
    }
}

/*
 * Handles received IQ stanzas: a result-type IQ whose stanza id equals the service's last heart
 * request id is stored back as its last heart respond id, and all other IQs are ignored.
 */
package com.quaneno.imlib.im.util;

import com.quaneno.imlib.im.IMService;

import org.jivesoftware.smack.packet.IQ;

public class IQParser implements Parser<IQ>{
    private final IMService service;

    public IQParser(IMService service) {
        this.service = service;
    }

    @Override
    public void parse(IQ iq) {
        if (iq.getType() == IQ.Type.result) {
            if (iq.getStanzaId().equals(service.getLastHeartRequestId()))
                service.setLastHeartRespondId(iq.getStanzaId());
        }
    }
}

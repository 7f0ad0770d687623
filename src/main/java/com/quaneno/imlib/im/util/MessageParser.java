/*
 * Turns an incoming XMPP Message into an IMMessage built from its custom extensions and, when the
 * service allows, broadcasts it. parse reads the timestamp extension first, then the sync
 * extension. A sync message has its payload parsed inside parseSync, so parse calls parsePayload
 * itself only for non-sync messages, and each message is handled once. The recipient is cut to the
 * part before "@", taken either from the sync element's to attribute or from the stanza's own to
 * address.
 */
package com.quaneno.imlib.im.util;

import com.google.gson.Gson;
import com.quaneno.imlib.im.IMService;
import com.quaneno.imlib.im.bean.Body;
import com.quaneno.imlib.im.bean.IMMessage;
import com.quaneno.imlib.im.bean.Payload;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;

public class MessageParser implements Parser<Message>{

    /**
     * Element names and namespaces of the custom extensions; the payload below is looked up by
     * namespace alone.
     */
    private static final String SYNC = "sync";
    private static final String SYNC_NAMESPACE = "com:qudao:sync";
    private static final String TIMESTAMP = "timestamp";
    private static final String TIMESTAMP_NAMESPACE = "com:qudao:timestamp";

    private final IMService service;

    public MessageParser(IMService service) {
        this.service = service;
    }

    @Override
    public void parse(Message message) {
        IMMessage immessage = new IMMessage();
        parseTimestamp(message, immessage);
        // parseSync must run before parsePayload, because parsePayload reads isSyncMessage to
        // decide whether to overwrite the recipient.
        boolean syncBool = parseSync(message, immessage);

        if (!syncBool) {
            parsePayload(message, immessage);
        }
    }

    /**
     * 解析消息时间
     */
    private void parseTimestamp(Message message, IMMessage immessage) {
        ExtensionElement extensionElement = message.getExtension(TIMESTAMP, TIMESTAMP_NAMESPACE);
        // Only a StandardExtensionElement yields text; any other case leaves the time unset.
        if (extensionElement != null && extensionElement instanceof StandardExtensionElement) {
            String time = ((StandardExtensionElement) extensionElement).getText();
            immessage.setTime(time);
        }
    }

    /**
     * 解析是否是同步消息
     */
    private boolean parseSync(Message message, IMMessage immessage) {
        ExtensionElement syncEle = message.getExtension(SYNC, SYNC_NAMESPACE);
        if (syncEle == null) {
            immessage.setSyncMessage(false);
            return false;
        }

        immessage.setSyncMessage(true);

        // For a to attribute of the form name@domain this stores name; an element of another class
        // falls back to the stanza's own to address.
        if (syncEle instanceof StandardExtensionElement) {
            String to = ((StandardExtensionElement) syncEle).getAttributes().get("to");
            immessage.setTo(to.substring(0, to.indexOf("@")));
        } else
            immessage.setTo(message.getTo().toString().substring(0, message.getTo().toString().indexOf("@")));

        parsePayload(message, immessage);

        return true;
    }

    /**
     * 解析消息内容
     */
    private void parsePayload(Message message, IMMessage immessage) {
        ExtensionElement payloadEle = message.getExtension("com:qudao:payload");
        // Without a standard payload element nothing is filled in or broadcast, so the IMMessage
        // built so far is dropped.
        if (payloadEle != null && payloadEle instanceof StandardExtensionElement) {
            StandardExtensionElement payloadStdEle = (StandardExtensionElement) payloadEle;
            Payload payload = new Gson().fromJson(payloadStdEle.getText(), Payload.class);
            Body body = payload.getBody();
            immessage.setContent(body.getText());
            immessage.setFrom(message.getFrom().toString());
            immessage.setMessageId(message.getStanzaId());
            immessage.setType(payload.getType());
            immessage.setDuration(body.getDuration());
            immessage.setWidth(body.getWidth());
            immessage.setHeight(body.getHeight());
            immessage.setAmr(body.getAmr());
            immessage.setMp3(body.getMp3());
            immessage.setBig(body.getBig());
            immessage.setOriginal(body.getOriginal());
            immessage.setThumb(body.getThumb());
            immessage.setPhone(body.getPhone());
            immessage.setProjectId(payload.getVars().getProject_id());
            // Sync messages keep the recipient already set in parseSync.
            if (!immessage.isSyncMessage())
                immessage.setTo(message.getTo().toString().substring(0, message.getTo().toString().indexOf("@")));
            immessage.setXml(message.toXML().toString());
            // Broadcasting needs both service flags to be true.
            if (service.isBroadcastEnable() && service.isChatListenerAdded())
                service.sendMessageBroadCast(immessage);
        }
    }
}

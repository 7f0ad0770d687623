/*
 * Smack extension element that carries a chat payload inside a stanza: toXML serialises the
 * current Payload to JSON with Gson and wraps it through XmlBuilder under the payload element in
 * the com:qudao:payload namespace. The nested Type constants name the payload kinds that
 * IMListenerManager switches on.
 */
package com.quaneno.imlib.im.extension;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.imlib.im.bean.Payload;
import com.quaneno.imlib.im.util.XmlBuilder;

import org.jivesoftware.smack.packet.ExtensionElement;

public class IMPayloadExtension implements ExtensionElement {

    public static final String NAME_SPACE = "com:qudao:payload";
    private static final String ELEMENT = "payload";
    /**
     * Starts as a fresh Payload, so toXML before any setPayload serialises a default Payload;
     * after setPayload(null) Gson emits the JSON literal null instead.
     */
    private Payload payload = new Payload();

    @Override
    public String getNamespace() {
        return NAME_SPACE;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @Override
    public CharSequence toXML() {
        XmlBuilder builder = new XmlBuilder();
        XmlBuilder default_builder = builder.addElement(ELEMENT, NAME_SPACE)
                .withValue("payload", new Gson().toJson(payload));
        return default_builder.build();
    }


    @SuppressLint("HardwareIds")
    private String getUUID() {
        return android.provider.Settings.Secure.getString(CommonApplication.getInstance().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * Values compared with IMMessage.getType() in IMListenerManager; rtxt, video and sync have no
     * case there and reach its default branch.
     */
    public class Type {
        public static final String TXT = "txt";
        public static final String RTXT = "rtxt";
        public static final String AUDIO = "audio";
        public static final String IMAGE = "image";
        public static final String VIDEO = "video";
        public static final String REQUEST_PLAN = "request_plan";
        public static final String REQUEST_PHONE = "request_phone";
        public static final String AGREE_SEND_PHONE = "agree_send_phone";
        public static final String REFUSE_SEND_PHONE = "refuse_send_phone";
        public static final String SYNC = "sync";
        public static final String FAILED = "failed";
    }
}

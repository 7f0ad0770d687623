/*
 * Callbacks for incoming chat content, send failures, phone and plan requests, and delivery
 * receipts; IMListenerManager picks one method per message from its payload type and sync flag.
 */
package com.quaneno.imlib.im.listener;

import com.quaneno.imlib.im.bean.IMMessage;

import org.jivesoftware.smackx.receipts.DeliveryReceipt;

public interface IMListener {

    void onReceiveText(IMMessage imMessage);

    void onReceiveAudio(IMMessage imMessage);

    void onReceivePic(IMMessage imMessage);

    void onSendMessageFailed(IMMessage imMessage);

    void onReceiveAgreePhone(IMMessage imMessage);

    void onReceiveRefusePhone(IMMessage imMessage);

    void onReceiveRequestPhone(IMMessage imMessage);

    void onReceiveRequestPlan(IMMessage imMessage);

    void onReceiveUnknownTypeMessage(IMMessage imMessage);

    /**
     * The Sync variants receive text, audio and image messages whose isSyncMessage() is true, in
     * place of the plain onReceive methods.
     */
    void onReceiveSyncText(IMMessage imMessage);

    void onReceiveSyncAudio(IMMessage imMessage);

    void onReceiveSyncPic(IMMessage imMessage);

    void onReceiveReceipt(DeliveryReceipt receipt);
}

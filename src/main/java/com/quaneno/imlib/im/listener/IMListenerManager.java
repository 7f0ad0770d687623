/*
 * Static dispatch helpers that turn an event into calls on listener interfaces. Connection events
 * arrive as one of the string keys below and reach a single ConnectionListener. Chat messages and
 * delivery receipts are fanned out to every entry of a list of IMListener, in list order. Null
 * listeners are skipped in every method, so callers may pass lists with null entries, or a null
 * connection listener.
 */
package com.quaneno.imlib.im.listener;

import com.quaneno.imlib.im.bean.IMMessage;
import com.quaneno.imlib.im.extension.IMPayloadExtension;

import java.util.List;

import org.jivesoftware.smackx.receipts.DeliveryReceipt;

/**
 * IMListener监听管理
 */

public class IMListenerManager {
    public static final String KEY = "IMListenerManageKey";
    /**
     * Event keys for listener(String, ConnectionListener); each maps to exactly one
     * ConnectionListener method, for example connection_closed_on_error_conflict to
     * connectionConflict.
     */
    public static final String CONNECTION_CONNECTED = "connection_connected";
    public static final String CONNECTION_AUTHENTICATED = "connection_authenticated";
    public static final String CONNECTION_CONNECTION_CLOSED = "connection_connection_closed";
    public static final String CONNECTION_TIME_OUT = "connection_time_out";
    public static final String CONNECTION_CLOSED_ON_ERROR_CONFLICT = "connection_closed_on_error_conflict";
    public static final String RECONNECTION_SUCCESSFUL = "reconnection_successful";
    public static final String RECONNECTING_IN = "reconnecting_in";
    public static final String RECONNECTION_FAILED = "reconnection_failed";
    public static final String CONNECTION_EXCEPTION = "connection_exception";

    /**
     * Calls the one method matching key; a key outside these constants matches no case and does
     * nothing, and a null key throws NullPointerException because Java's string switch calls
     * hashCode on it.
     */
    public static void listener(String key, ConnectionListener listener) {
        switch (key) {
            case CONNECTION_CONNECTED:
                if (listener != null) {
                    listener.connected();
                }
                break;
            case CONNECTION_AUTHENTICATED:
                if (listener != null) {
                    listener.authenticated();
                }
                break;
            case CONNECTION_CONNECTION_CLOSED:
                if (listener != null) {
                    listener.connectionClosed();
                }
                break;
            case CONNECTION_TIME_OUT:
                if (listener != null) {
                    listener.connectionTimeOut();
                }
                break;
            case CONNECTION_CLOSED_ON_ERROR_CONFLICT:
                if (listener != null) {
                    listener.connectionConflict();
                }
                break;
            case RECONNECTION_SUCCESSFUL:
                if (listener != null) {
                    listener.reconnectionSuccessful();
                }
                break;
            case RECONNECTING_IN:
                if (listener != null) {
                    listener.reconnectingIn();
                }
                break;
            case RECONNECTION_FAILED:
                if (listener != null) {
                    listener.reconnectionFailed();
                }
                break;
            case CONNECTION_EXCEPTION:
                if (listener != null) {
                    listener.connectionException();
                }
                break;
        }
    }

    /**
     * For each listener, chooses a callback from the message type and, for text, audio and image,
     * from isSyncMessage as well: a non-sync image goes to onReceivePic, a sync image to
     * onReceiveSyncPic. Any other type without a case, such as rtxt, video or sync, goes to
     * onReceiveUnknownTypeMessage. An empty list calls nothing, while a null list, or a null type
     * when the list is not empty, throws NullPointerException.
     */
    public static void listener(List<IMListener> listeners, IMMessage imMessage) {
        for (IMListener listener : listeners) {
            // The switch runs inside the loop, so each listener gets exactly one callback per
            // message.
            switch (imMessage.getType()) {
                case IMPayloadExtension.Type.TXT:
                    if (imMessage.isSyncMessage()) {
                        if (listener != null) {
                            listener.onReceiveSyncText(imMessage);
                        }
                    } else {
                        if (listener != null) {
                            listener.onReceiveText(imMessage);
                        }
                    }
                    break;
                case IMPayloadExtension.Type.AUDIO:
                    if (imMessage.isSyncMessage()) {
                        if (listener != null) {
                            listener.onReceiveSyncAudio(imMessage);
                        }
                    } else {
                        if (listener != null) {
                            listener.onReceiveAudio(imMessage);
                        }
                    }
                    break;
                case IMPayloadExtension.Type.IMAGE:
                    if (imMessage.isSyncMessage()) {
                        if (listener != null) {
                            listener.onReceiveSyncPic(imMessage);
                        }
                    } else {
                        if (listener != null) {
                            listener.onReceivePic(imMessage);
                        }
                    }
                    break;
                // A failed type reports a send failure rather than a received message, and is
                // delivered whether or not the message is a sync one, as are the phone and plan
                // types below.
                case IMPayloadExtension.Type.FAILED:
                    if (listener != null) {
                        listener.onSendMessageFailed(imMessage);
                    }
                    break;
                case IMPayloadExtension.Type.AGREE_SEND_PHONE:
                    if (listener != null) {
                        listener.onReceiveAgreePhone(imMessage);
                    }
                    break;
                case IMPayloadExtension.Type.REFUSE_SEND_PHONE:
                    if (listener != null) {
                        listener.onReceiveRefusePhone(imMessage);
                    }
                    break;
                case IMPayloadExtension.Type.REQUEST_PHONE:
                    if (listener != null) {
                        listener.onReceiveRequestPhone(imMessage);
                    }
                    break;
                case IMPayloadExtension.Type.REQUEST_PLAN:
                    if (listener != null) {
                        listener.onReceiveRequestPlan(imMessage);
                    }
                    break;
                default:
                    if (listener != null) {
                        listener.onReceiveUnknownTypeMessage(imMessage);
                    }
                    break;
            }

        }
    }

    /**
     * Hands the same receipt object to each non-null listener in list order; an empty list calls
     * nothing.
     */
    public static void listener(List<IMListener> listeners, DeliveryReceipt deliveryReceipt) {
        for (IMListener listener : listeners) {
            if (listener != null) {
                listener.onReceiveReceipt(deliveryReceipt);
            }
        }
    }
}

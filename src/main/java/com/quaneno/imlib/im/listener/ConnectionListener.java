/*
 * Callbacks for connection lifecycle events; IMListenerManager.listener(key, listener) calls one
 * of them per event key.
 */
package com.quaneno.imlib.im.listener;

public interface ConnectionListener {
    void connected();

    void authenticated();

    void connectionClosed();

    void connectionTimeOut();

    void connectionConflict();

    void reconnectionSuccessful();

    void reconnectingIn();

    void reconnectionFailed();

    void connectionException();
}

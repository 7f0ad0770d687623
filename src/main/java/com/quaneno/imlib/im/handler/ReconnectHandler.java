/*
 * Heartbeat loop on an Android Handler: a HEART message sends a heartbeat through
 * InstantMessaging, checks the reply 6 seconds later and repeats every 20 seconds. The loop only
 * starts when a HEART message is posted from outside.
 */
package com.quaneno.imlib.im.handler;

import android.os.Handler;
import android.os.Message;

import com.quaneno.imlib.im.InstantMessaging;

public class ReconnectHandler extends Handler {
    public static final int HEART = 0;
    private static final int CHECK_HEART = 2;

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == HEART) {
            InstantMessaging.with().sendHeart();
            this.sendEmptyMessageDelayed(CHECK_HEART, 6000);
            this.sendEmptyMessageDelayed(HEART, 20000);
        } else if (msg.what == CHECK_HEART) {
            String rid = InstantMessaging.with().getLastHeartRequestId();
            String sid = InstantMessaging.with().getLastHeartRespondId();
            // Reconnects unless the last request id equals the last response id; a null request id
            // also reconnects, as does a response still carrying an older id.
            if (rid != null && rid.equals(sid)) {
            } else {
                InstantMessaging.with().reconnectAndLogin();
            }
        }
    }

}

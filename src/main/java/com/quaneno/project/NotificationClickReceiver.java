/*
 * Handles each received broadcast by passing one fixed route string to RouteManager, without
 * reading the intent.
 */
package com.quaneno.project;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaneno.project.manager.RouteManager;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        RouteManager.route("action://route/main?type=message");


    }
}

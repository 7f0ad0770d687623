package com.umeng.socialize.utils;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Stand-in for the Umeng Social SDK (com.umeng.umsdk:share-core, not served by any registry).
 * Gives the running application's context.
 */
public class ContextUtil {

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}

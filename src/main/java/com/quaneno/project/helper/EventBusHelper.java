/*
 * Posts refresh events for attention, collection and followed-project data to the default
 * greenrobot EventBus. Subscribers registered for each event type are notified. Each method is a
 * single post made on the caller's thread, and the event object passes through unchanged.
 */
package com.quaneno.project.helper;

import com.quaneno.project.bean.found.RefreshAttentionEvent;
import com.quaneno.project.bean.found.RefreshAttentionProjectEvent;
import com.quaneno.project.bean.found.RefreshCollectEvent;

import de.greenrobot.event.EventBus;

public class EventBusHelper {

    public static void refreshAttentionData(RefreshAttentionEvent refreshAttentionEvent){

        EventBus.getDefault().post(refreshAttentionEvent);
    }

    public static void refreshCollectData(RefreshCollectEvent refreshAttentionEvent){

        EventBus.getDefault().post(refreshAttentionEvent);
    }
    public static void refreshAttentionProjectData(RefreshAttentionProjectEvent refreshAttentionEvent){

        EventBus.getDefault().post(refreshAttentionEvent);
    }
}

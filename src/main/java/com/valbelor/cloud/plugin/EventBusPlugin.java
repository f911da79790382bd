/*
 * Builds the process-wide default EventBus with the generated MyEventBusIndex, without logging or
 * posting events that have no subscriber.
 */
package com.valbelor.cloud.plugin;

import cn.brarano.fhtcx.MyEventBusIndex;

import com.valbelor.cloud.base.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBusUtil
 */
public class EventBusPlugin {

    private static EventBusPlugin eventBusPlugin = new EventBusPlugin();

    public static EventBusPlugin getInstance() {
        return eventBusPlugin;
    }

    private EventBusPlugin() {

    }

    public void init() {

        // installDefaultEventBus fails if the default bus already exists, so init must run once,
        // before any EventBus.getDefault() call.
        EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).
                throwSubscriberException(AppUtils.isDebug())
                .addIndex(new MyEventBusIndex())
                .installDefaultEventBus();
    }
}

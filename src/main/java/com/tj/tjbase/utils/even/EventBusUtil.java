/*
 * Registers and unregisters subscribers with the default EventBus, checking isRegistered first so
 * a repeated call does nothing.
 */
package com.tj.tjbase.utils.even;

import org.greenrobot.eventbus.EventBus;

/** (Un)registers a subscriber with the default EventBus, at most once. */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}

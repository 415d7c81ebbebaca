/*
 * Keeps one Baidu LocationClient, created lazily on the application context. Every getInstance
 * call rewrites the options on that shared client, so the most recent caller's GPS and address
 * choices apply. Listeners added through registerListener receive each fix, until
 * unregisterListener removes them. start() either starts the client or, when it is already
 * running, asks for another fix; stop() stops it.
 */
package com.tj.liblocation.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One Baidu LocationClient for the app. getInstance sets the options of the next request (use GPS,
 * resolve the address); listeners registered here receive the fixes between start and stop.
 */
public class LocationServiceHelp {

    /**
     * Volatile so the double-checked locking below never hands out a half-built instance.
     */
    private static volatile LocationServiceHelp instance;
    private final LocationClient client;

    private LocationServiceHelp(Context context) {
        // The application context is used so the singleton does not hold on to the Activity that
        // created it.
        client = new LocationClient(context.getApplicationContext());
    }

    public static LocationServiceHelp getInstance(Context context, boolean openGps, boolean needAddress) {
        if (instance == null) {
            synchronized (LocationServiceHelp.class) {
                if (instance == null) {
                    instance = new LocationServiceHelp(context);
                }
            }
        }
        // New options are applied on every call, not only the first, replacing those of earlier
        // callers.
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setOpenGps(openGps);
        option.setIsNeedAddress(needAddress);
        // A span of 0 asks for one fix per start or request, not periodic updates.
        option.setScanSpan(0);
        instance.client.setLocOption(option);
        return instance;
    }

    public void registerListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public void start() {
        // A running client is not restarted; requestLocation asks it for a fresh fix instead.
        if (!client.isStarted()) {
            client.start();
        } else {
            client.requestLocation();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}

/*
 * Wraps a single location client that is created once and configured once, so every caller shares
 * one listener slot. getInstance builds it on the first call, requestLocation swaps in the
 * caller's listener and then starts or re-polls the client, and stop halts it and empties the
 * slot. The instance methods lock the shared object, so a swap and a stop cannot interleave.
 */
package com.dornevex.mobileplus.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one Baidu location client. requestLocation starts it with the given listener (which
 * replaces the previous one) and fixes keep arriving every few seconds until stop.
 */
public class LocationService {
    /**
     * Milliseconds between fixes, passed to setScanSpan: 3000 gives a fix about every 3 seconds.
     */
    private static final int SCAN_SPAN = 3000;
    private static LocationService instance;

    private final LocationClient client;
    private BDLocationListener listener;

    private LocationService(Context context) {
        // The application context is used, so the singleton never keeps the first caller's
        // Activity alive.
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setScanSpan(SCAN_SPAN);
        client.setLocOption(option);
    }

    public static synchronized LocationService getInstance(Context context) {
        if (instance == null) {
            instance = new LocationService(context);
        }
        return instance;
    }

    public synchronized void requestLocation(BDLocationListener locationListener) {
        // The old listener is unregistered first, so only the newest caller gets fixes; a null
        // argument only clears the slot, and the client still runs.
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
        listener = locationListener;
        if (listener != null) {
            client.registerLocationListener(listener);
        }
        // A client that is already running is asked for a fresh fix instead of being started
        // again.
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    public synchronized void stop() {
        client.stop();
        if (listener != null) {
            client.unRegisterLocationListener(listener);
            listener = null;
        }
    }
}

// Stand-in for the Baidu location SDK (com.baidu.location): no positioning is done; each fix reports the
// place given by system properties stub.location.lat / .lng / .province / .city / .address
// (default: Nanning, Guangxi). Fixes are delivered on the main thread after start() or requestLocation().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixes repeat every scanSpan ms only when it is at least 1000, as in the Baidu SDK.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is not used here, unlike the Baidu client.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        registerLocationListener((BDLocationListener) listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(deliver);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one more fix while started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.removeCallbacks(deliver);
        handler.post(deliver);
        return 0;
    }

    /**
     * setCoorType and setIsNeedAddress are ignored: the coordinates never change with the type
     * asked for and the address is always filled, unlike the Baidu SDK.
     */
    static BDLocation currentLocation() {
        double lat = parse(System.getProperty("stub.location.lat"), 22.817);
        double lng = parse(System.getProperty("stub.location.lng"), 108.366);
        String province = System.getProperty("stub.location.province", "广西壮族自治区");
        String city = System.getProperty("stub.location.city", "南宁市");
        String address = System.getProperty("stub.location.address", "中国" + province + city + "青秀区民族大道");
        return new BDLocation(lat, lng, province, city, address);
    }

    private static double parse(String value, double fallback) {
        try {
            return value == null ? fallback : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

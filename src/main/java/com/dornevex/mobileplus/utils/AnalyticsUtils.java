/*
 * Measures how long a content item stays open. comeIn stamps the time for each content id in a
 * shared map, and getOut takes that stamp back out and reports the whole seconds in between. All
 * three public events go through track, which builds the properties and sends them to the Sensors
 * Data SDK.
 */
package com.dornevex.mobileplus.utils;

import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reading events of a content item (open, leave with the time spent, share), sent to the
 * analytics SDK.
 */
public class AnalyticsUtils {
    private static final String TAG = "AnalyticsUtils";
    private static final Map<String, Long> ENTERED = new HashMap<>();

    public static void comeIn(String contentId, boolean isNews) {
        // Puts and removes happen under the map's lock so callers on different threads don't
        // corrupt it; a second comeIn for the same id overwrites the earlier start.
        synchronized (ENTERED) {
            ENTERED.put(contentId, System.currentTimeMillis());
        }
        track("contentComeIn", contentId, isNews, -1);
    }

    public static void getOut(String contentId, boolean isNews) {
        Long start;
        synchronized (ENTERED) {
            start = ENTERED.remove(contentId);
        }
        // A getOut with no matching comeIn gives -1, which track leaves out; for example, 12,900
        // ms apart gives 12 seconds.
        long seconds = start == null ? -1 : (System.currentTimeMillis() - start) / 1000;
        track("contentGetOut", contentId, isNews, seconds);
    }

    public static void share(String contentId, boolean isNews) {
        track("contentShare", contentId, isNews, -1);
    }

    private static void track(String event, String contentId, boolean isNews, long staySeconds) {
        try {
            JSONObject props = new JSONObject();
            props.put("contentId", contentId);
            props.put("isNews", isNews);
            if (staySeconds >= 0) {
                props.put("staySeconds", staySeconds);
            }
            Log.i(TAG, event + " " + props);
            SensorsDataAPI.sharedInstance().track(event, props);
        } catch (JSONException | RuntimeException e) {
            Log.w(TAG, event, e);
        }
    }
}

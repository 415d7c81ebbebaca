/*
 * Keeps the live Activities in creation order (registered by App through
 * registerActivityLifecycleCallbacks) so screens can unwind the stack back to MainActivity, and
 * notes when the whole app went to the background.
 */
package com.dornevex.mobileplus.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.dornevex.mobileplus.modules.LiveListActivity;
import com.dornevex.mobileplus.ui.basic.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    /**
     * Intent extra (int) for MainActivity: the bottom tab to select when it is brought back.
     */
    public static final String EXTRA_MAIN_TAB_INDEX = "main_tab_index";
    /**
     * Intent extra (boolean) for SplashActivity: shown again after a return from the background,
     * so it only closes itself after the ad instead of opening MainActivity.
     */
    public static final String EXTRA_FROM_BACKGROUND = "from_background";

    private final List<Activity> activities = new ArrayList<>();
    private int startedCount;
    private long backgroundSince;
    private long lastBackgroundDuration;

    /**
     * Finishes every live Activity except MainActivity.
     */
    public void finishAllActivityExceptMain() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!(activity instanceof MainActivity) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Unwinds to MainActivity and opens the live list on top of it.
     */
    public void finishAllActivityExceptMainToLiveRoom(Context context) {
        finishAllActivityExceptMain();
        Intent intent = new Intent(context, LiveListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Unwinds to MainActivity and asks it to show the bottom tab at tabIndex.
     */
    public void finishAllActivityForMain(int tabIndex) {
        finishAllActivityExceptMain();
        Context context = App.getInstance();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_MAIN_TAB_INDEX, tabIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * True once after the app came back from a stay in the background of at least minMs.
     */
    public boolean takeReturnFromBackground(long minMs) {
        boolean result = lastBackgroundDuration >= minMs;
        lastBackgroundDuration = 0;
        return result;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0 && backgroundSince > 0) {
            lastBackgroundDuration = SystemClock.elapsedRealtime() - backgroundSince;
            backgroundSince = 0;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0) {
            backgroundSince = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}

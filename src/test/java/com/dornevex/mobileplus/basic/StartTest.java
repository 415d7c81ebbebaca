package com.dornevex.mobileplus.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.modules.CompositeFragment;
import com.dornevex.mobileplus.modules.NewMineFragment;
import com.dornevex.mobileplus.ui.basic.MainActivity;
import com.dornevex.mobileplus.ui.basic.SplashActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app's start: launcher activity, start ad, then the main tabs the server's theme names. */
public class StartTest extends AppTestCase {

    /** Opens the launcher activity as Android would, waits out the ad and returns the main screen. */
    static MainActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
            sleep();
        }
        assertNotNull("the splash opens the main screen", next);
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void launcherOpensTheTabsOfTheServersTheme() {
        MainActivity main = start();
        TabLayout tabs = main.findViewById(R.id.main_bottom_tabs);
        JsonArray navs = server().store().object("appTheme").getAsJsonObject("bottomStyle").getAsJsonArray("navList");
        assertEquals(navs.size(), tabs.getTabCount());
        for (int i = 0; i < navs.size(); i++) {
            JsonObject nav = navs.get(i).getAsJsonObject();
            assertEquals(nav.get("navName").getAsString(), String.valueOf(tabs.getTabAt(i).getText()));
        }
        Fragment first = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(first instanceof CompositeFragment);
    }

    @Test
    public void mainTabEventSwitchesToTheTabWithThatNavId() {
        MainActivity main = start();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.dornevex.mobileplus.event.MainTabEvent(7));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getTabCount() - 1, main.getCurrentTab());
        main.selectModule("news");
        assertEquals(0, main.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewMineFragment));
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}

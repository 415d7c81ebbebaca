package com.dornevex.mobileplus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Base of the app's Robolectric tests: one server stand-in per test JVM, started before the first
 * Application is created and named to the app through the "mobileplus.server" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static StubServer server;

    @BeforeClass
    public static synchronized void startServer() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("mobileplus.server", server.url());
        }
    }

    /**
     * xUtils drops an @Event click that comes within 300 ms (real time) of the last one, which it keeps in a
     * static field: forgotten here, so the last click of the test before cannot swallow this test's first.
     */
    @Before
    public void forgetLastXutilsClick() throws ReflectiveOperationException {
        java.lang.reflect.Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler")
                .getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /**
     * xUtils keeps its open database per DaoConfig in a static map, and the App's DaoConfig is static too:
     * closed here, so each test gets the database of its own fresh app data (no likes left by another test).
     */
    @Before
    public void closeTheLastTestsDatabase() throws java.io.IOException {
        org.xutils.x.getDb(com.dornevex.mobileplus.base.App.getDaoConfig()).close();
    }

    protected static StubServer server() {
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

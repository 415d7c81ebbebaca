/*
 * Starts the stub server, puts its URL in the mobileplus.server system property, and only then
 * runs the nested Run class through JUnitCore, so the app starts in the same JVM after the
 * property is set. Run follows the package's launch intent to SplashActivity. It advances the main
 * looper until the splash starts the main screen, then builds MainActivity from that intent. It
 * lets the screen settle, prints its visible texts and draws the decor view into a PNG. main
 * prints any failure traces, stops the server and exits with 0 on success, 1 otherwise.
 */
package com.dornevex.mobileplus.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornevex.mobileplus.ui.basic.MainActivity;
import com.dornevex.mobileplus.ui.basic.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The README's start command: starts the server stand-in, then runs the app under Robolectric
 * from the manifest's launcher activity as Android would (Application, SplashActivity, then
 * MainActivity), prints the texts on the screen and saves a screenshot to
 * target/screenshots/start.png. Not a test: it is run through JUnit only because Robolectric is.
 */
public class StartApp {

    public static void main(String[] args) {
        // The port comes from the first argument when one is given, otherwise 0 is passed.
        StubServer server = StubServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("mobileplus.server", server.url());
        System.out.println("server stand-in on " + server.url());
        Result result = new JUnitCore().run(Run.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        // The exit code reflects the JUnit result, so a script can tell whether the screen came
        // up.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics make draw produce real pixels. The qualifiers fix a 360x640dp xhdpi screen,
     * which gives the decor view its size for the bitmap.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Run {
        @Test
        public void start() throws Exception {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            Intent next = null;
            // Waits at most 300 rounds of 100 ms of looper time (30 s simulated) plus a short real
            // sleep, which gives background work time to post back.
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(splash).getNextStartedActivity();
                Thread.sleep(20);
            }
            // The splash must have started some activity. That intent is then used to build
            // MainActivity.
            if (next == null) {
                throw new AssertionError("the splash screen did not open the main screen");
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Advances 100 rounds of 50 ms, 5 s of looper time in all, so the main screen's loads
            // can finish before it is printed and drawn.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            View root = main.getWindow().getDecorView();
            System.out.println("screen texts:");
            printTexts(root);
            // The bitmap takes the decor view's laid-out size.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screenshots/start.png");
            // Creates target/screenshots if missing so the stream can open.
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }

        /**
         * Walks the tree depth first and skips any view that is not shown, together with its
         * children. It prints every TextView with text, which includes subclasses such as buttons.
         */
        private static void printTexts(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}

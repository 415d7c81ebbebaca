/*
 * Shared steps of the tip tests: before each test the app theme is loaded and the camera and
 * storage permissions are granted. Helpers sign in a member, build a host activity, bring up the
 * activity another one started, search the view tree for shown text, write a picture file and read
 * stored tips. next() consumes the started intent, so each started screen can be brought up only
 * once.
 */
package com.dornevex.mobileplus.baoliao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornevex.mobileplus.AppTestCase;
import com.google.gson.JsonObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Shared steps of the tip tests: the theme the start-up loads, a member, screens the router starts (a tall
 * screen, so whole lists are laid out). */
@Config(qualifiers = "h2000dp")
abstract class BaoliaoTestSupport extends AppTestCase {

    @Before
    public void loadTheme() {
        // A one-element array lets the lambda set a flag that the test thread then waits on.
        boolean[] done = {false};
        AppThemeManager.getInstance().loadAppTheme(new CompositeDisposable(), "APP_ID_PLACEHOLDER", () -> done[0] = true);
        waitFor(() -> done[0]);
        // Granted before each test, so screens that check these permissions find them already
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void signIn(int memberId) {
        User user = User.getInstance();
        // Cleared first so that no field of an earlier user survives; member 1 gets the phone
        // 13800000001.
        user.clearUserInfo();
        user.setUserId(memberId);
        user.setUsername("member" + memberId);
        user.setPhone("1380000000" + memberId);
        user.setIsLogined(true);
    }

    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen from last started, brought up. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails on a screen of the wrong class instead of building it; the same intent is passed
        // on so that its extras reach the new activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static boolean shows(View v, String text) {
        // isShown also requires every ancestor to be visible, so text inside hidden parts does not
        // count; the match is a substring.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** A small picture file as the album hands it over. */
    static String picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes a 40 by 30 PNG into the cache dir; the returned absolute path is what the
            // tests pass to the album through a system property.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** Tips of the stand-in whose description is text (read under the store's lock). */
    static List<JsonObject> tips(String text) {
        synchronized (server().store()) {
            // Matches on exact equality of the description, so each test uses its own text for the
            // counts to hold.
            return server().store().where("baoliaos", t -> text.equals(t.get("description").getAsString()));
        }
    }
}

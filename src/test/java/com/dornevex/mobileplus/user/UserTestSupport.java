package com.dornevex.mobileplus.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the Mine-area tests: sessions made on the stand-in, typing, the screen started next. */
abstract class UserTestSupport extends AppTestCase {

    /** A request to the stand-in; the body as text. */
    static String http(String method, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().url() + path).openConnection();
            c.setRequestMethod(method);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The SMS code the stand-in last sent to phone. */
    static String smsCode(String phone) {
        try {
            return new JSONObject(http("GET", "_stub/sms?phone=" + phone)).getString("code");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Signs phone in (registering it when new) as the login screen does: token, member, SharedUser. */
    static User signIn(String phone) {
        http("GET", "member/anonymous/amc/getAuthCode?mobilephone=" + phone);
        String body = http("POST", "oauth/token?grant_type=register&username=" + phone + "&password=" + smsCode(phone));
        User.getInstance().clearUserInfo();
        try {
            SPUtils.put(RuntimeEnvironment.getApplication(), User.KEY_ACCESS_TOKEN, new JSONObject(body).getString("access_token"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        User user = JsonParser.memberLogin(body);
        user.setIsLogined(true);
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
        return user;
    }

    static void signOut() {
        User.getInstance().clearUserInfo();
        SPUtils.remove(RuntimeEnvironment.getApplication(), User.KEY_ACCESS_TOKEN);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** A user's tap: xUtils drops a click that follows another within 300 ms (real time). */
    static void tap(View v) {
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        frames();
    }

    /** Lets the main looper run its frames (layout, view pager pages) and short delays. */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity `from` started last, created and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

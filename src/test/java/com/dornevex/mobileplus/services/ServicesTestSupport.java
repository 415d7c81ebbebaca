package com.dornevex.mobileplus.services;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared set-up of the service-hall and column-page tests. */
final class ServicesTestSupport {

    /** Seeded member 1..3 (phone 1380000000N) signed in with a stand-in token, as after a login. */
    static void signIn(int memberId) {
        try (InputStream in = new URL(System.getProperty("mobileplus.server") + "_stub/token?phone=1380000000" + memberId).openStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            SPUtils.put(RuntimeEnvironment.getApplication(), User.KEY_ACCESS_TOKEN,
                    new JSONObject(body).getJSONObject("data").getString("access_token"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        User user = User.getInstance();
        user.clearUserInfo();
        user.setUserId(memberId);
        user.setUsername("member" + memberId);
        user.setIsLogined(true);
    }

    static void signOut() {
        User.getInstance().clearUserInfo();
        SPUtils.remove(RuntimeEnvironment.getApplication(), User.KEY_ACCESS_TOKEN);
    }

    /** Shows a tab or column page the way its host does: alone in an activity. */
    static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Taps the view under root that shows text (e.g. a toolbar's text button). */
    static void clickText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private ServicesTestSupport() {
    }
}

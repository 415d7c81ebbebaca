package com.dornevex.mobileplus.media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.tj.tjbase.bean.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared set-up of the media tests: members, items of the stand-in's seed, and the router. */
final class MediaTestSupport {

    static void signIn(int memberId) {
        User user = User.getInstance();
        user.clearUserInfo();
        user.setUserId(memberId);
        user.setUsername("member" + memberId);
        user.setIsLogined(true);
    }

    static void signOut() {
        User.getInstance().clearUserInfo();
    }

    /** An item as a list row hands it to the router. */
    static Content item(int id, int contentType) {
        Content content = new Content();
        content.setId(id);
        content.setContentId(id);
        content.setContentType(contentType);
        content.setTitle("item " + id);
        return content;
    }

    /** Opens the item through OpenHandler from a screen, as a list row does; the screen's intent or null. */
    static Intent open(Content content) {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OpenHandler.openContent(page, content);
        return next();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the screen the intent names, as the system would start it. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A launch(Intent intent) throws ClassNotFoundException {
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Shows a tab or column page alone in an activity, as its host does. */
    static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Whether the stand-in has seen a request whose line contains the text. */
    static boolean requested(String text) {
        try (java.io.InputStream in = new java.net.URL(System.getProperty("mobileplus.server") + "_stub/requests").openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains(text);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the stand-in's collection holds a matching item (read while the server may be writing). */
    static boolean stored(stubserver.Store db, String collection, java.util.function.Predicate<com.google.gson.JsonObject> match) {
        try {
            return !db.where(collection, match).isEmpty();
        } catch (java.util.ConcurrentModificationException e) {
            return false;
        }
    }

    private MediaTestSupport() {
    }
}

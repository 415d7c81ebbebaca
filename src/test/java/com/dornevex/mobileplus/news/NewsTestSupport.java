package com.dornevex.mobileplus.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Env;
import stubserver.Store;

/** Shared set-up of the home-tab and news tests. */
final class NewsTestSupport {

    static void signIn(int memberId) {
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

    /** A signed-in member whose requests carry a token the stand-in knows (as after a login). */
    static void signInWithToken(Store store, int memberId) {
        signIn(memberId);
        String token = "news-test-" + memberId;
        store.add("tokens", Env.obj("token", token, "memberId", memberId));
        SPUtils.put(RuntimeEnvironment.getApplication(), User.KEY_ACCESS_TOKEN, token);
    }

    /** Shows a page alone in an activity, the way a container screen does. */
    static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Clicks a view whose handler xUtils binds (@Event): xUtils drops a click that follows another
     * one within 300 ms, so a user's pace is kept.
     */
    static void tap(View view) {
        try {
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Scrolls the list to the position and returns that row's view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private NewsTestSupport() {
    }
}

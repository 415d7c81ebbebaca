package com.dornevex.mobileplus.services;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.bean.User;

import org.robolectric.Robolectric;

/** Shared set-up of the service-hall and column-page tests. */
final class ServicesTestSupport {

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

    /** Shows a tab or column page the way its host does: alone in an activity. */
    static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private ServicesTestSupport() {
    }
}

/*
 * Static helpers shared by the activity, vote, survey and raffle tests. They set up the User
 * singleton as a signed-in member, host fragments and screens in Robolectric activities, and catch
 * the intents that screens start. They also walk view trees and lay RecyclerViews out so their
 * rows can be found. count runs a predicate query over one collection of the test server's store.
 */
package com.dornevex.mobileplus.huodong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tj.tjbase.bean.User;

import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** Shared set-up of the activities, votes, surveys and raffle tests. */
final class HuodongTestSupport {

    /** A signed-in seed member with a bound phone (votes need one). */
    static void signIn(int memberId) {
        // Clears the singleton first so no field of an earlier member carries over. The phone is
        // the prefix plus the id: member 3 gets 13800000003, which is eleven digits only for
        // single-digit ids.
        User user = User.getInstance();
        user.clearUserInfo();
        user.setUserId(memberId);
        user.setUsername("member" + memberId);
        user.setPhone("1380000000" + memberId);
        user.setIsLogined(true);
    }

    static void signOut() {
        User.getInstance().clearUserInfo();
    }

    static FragmentActivity host() {
        // Each call builds a new FragmentActivity and runs it through setup to the resumed state,
        // so every call gives a separate host.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    static <F extends Fragment> F host(F fragment) {
        // commitNow adds the fragment at once, so its view exists by the time the caller calls
        // getView.
        host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The next screen started anywhere in the app that is of this class, or null. */
    static Intent started(Class<? extends Activity> type) {
        Intent intent;
        // Pops intents from the application's queue of started screens until one matches. Intents
        // of other classes popped along the way are dropped and can't be found later. Returns null
        // when the queue runs out.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Opens the screen the intent names, as the system would. */
    static <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup runs the screen through create, start and resume, with the intent as its
        // getIntent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Pre-order and depth-first: root itself comes first if it matches, then each child subtree in
     * child-index order.
     */
    static <T extends View> void collect(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
    }

    /** Lays the list out and returns the row at the position. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView binds rows only after measure and layout. A fixed 1080 by 30000 px size
        // lays out as many rows as fit in that height, and idling the main looper runs the tasks
        // that loading posted. A row past that height has no holder, and null is returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The row that shows the text, or null. */
    static View rowWithText(RecyclerView list, String text) {
        // Checks the adapter again on each pass, returns null when the adapter is missing, and
        // otherwise returns the first row whose subtree shows the text.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row != null && com.dornevex.mobileplus.AppTestCase.withText(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    static int count(Store store, String collection, Predicate<JsonObject> p) {
        return store.where(collection, p).size();
    }

    private HuodongTestSupport() {
    }
}

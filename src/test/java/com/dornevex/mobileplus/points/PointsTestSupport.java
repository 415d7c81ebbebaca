package com.dornevex.mobileplus.points;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.AppTestCase;
import com.google.gson.JsonObject;
import com.tj.tjbase.bean.User;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** Shared steps of the points and mall tests: a signed-in seed member, started screens, list rows. */
abstract class PointsTestSupport extends AppTestCase {

    @After
    public void signOut() {
        User.getInstance().clearUserInfo();
    }

    static void signIn(int memberId) {
        User user = User.getInstance();
        user.clearUserInfo();
        user.setUserId(memberId);
        user.setUsername("member" + memberId);
        user.setIsLogined(true);
    }

    static Store store() {
        return server().store();
    }

    static JsonObject member(int id) {
        return store().get("members", id);
    }

    static int score(int memberId) {
        return Store.num(member(memberId), "score");
    }

    static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The intent of the next screen of this class started anywhere in the app. */
    static Intent started(Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** That screen, opened as the system would. */
    static <A extends Activity> A opened(Class<A> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The laid-out row of the list that shows the text, or null. */
    static View rowWithText(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idle(); // before the tall layout, which a pending window layout would undo
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && withText(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        return null;
    }
}

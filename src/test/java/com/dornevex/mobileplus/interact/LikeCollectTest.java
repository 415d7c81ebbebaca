/*
 * Tests liking and collecting content against the stub server through the handlers the app uses.
 * TopHandler.easyTop binds a like button and counter, TopHandler.handleTop enforces one like per
 * member, and CollectHelper's collects feed MineCollectActivity's list. Every handler receives the
 * same CompositeDisposable. Each test compares the store's "likes", "contents" or "collects" rows
 * with what the views show.
 */
package com.dornevex.mobileplus.interact;

import static com.dornevex.mobileplus.interact.InteractTestSupport.count;
import static com.dornevex.mobileplus.interact.InteractTestSupport.field;
import static com.dornevex.mobileplus.interact.InteractTestSupport.news;
import static com.dornevex.mobileplus.interact.InteractTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static stubserver.Store.num;
import static stubserver.Store.str;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Top;
import com.dornevex.mobileplus.ui.base.CollectCallback;
import com.dornevex.mobileplus.ui.collect.MineCollectActivity;
import com.dornevex.mobileplus.ui.handler.CollectHelper;
import com.dornevex.mobileplus.ui.handler.TopHandler;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Like a content item, collect it and see "my collection". */
public class LikeCollectTest extends AppTestCase {

    /**
     * Handed to every handler call, so the subscriptions they start are held in one place.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Matches likes whose target ends with the id's digits. An id of 10 would also match a target
     * ending in "110".
     */
    private int likesOf(int contentId) {
        return count(server().store(), "likes", m -> str(m, "target").endsWith(String.valueOf(contentId)));
    }

    @Test
    public void likeButton_togglesOnTheServer() {
        signIn(2);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Top top = news(104).toTop();
        top.setLikeType("09");
        ImageView button = new ImageView(activity);
        TextView count = new TextView(activity);
        // The counter is compared with the stored topCount, so earlier likes from other tests do
        // not matter.
        int before = field(server().store(), "contents", 104, "topCount");
        // easyTop first fills the counter from the server. The wait makes sure the button is bound
        // before it is tapped.
        TopHandler.easyTop(disposable, activity, top, button, count, null);
        waitFor(() -> String.valueOf(before).equals(count.getText().toString()));

        // The first tap likes: the counter goes to before+1 and one like row exists. The second
        // tap undoes it, and both the counter and the rows return.
        button.performClick();
        waitFor(() -> String.valueOf(before + 1).equals(count.getText().toString()));
        assertEquals(1, likesOf(104));

        button.performClick();
        waitFor(() -> String.valueOf(before).equals(count.getText().toString()));
        assertEquals(0, likesOf(104));
    }

    @Test
    public void likeOnce_secondTapIsRefusedLocally() {
        signIn(2);
        Content content = news(110);
        AtomicInteger done = new AtomicInteger();
        // handleTop calls back once the like succeeds. done counts those callbacks.
        TopHandler.handleTop(disposable, content, ok -> done.incrementAndGet());
        waitFor(() -> done.get() == 1);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // A second like on the same content is refused with a toast and no request. The callback
        // count stays 1 and the store still holds one like.
        TopHandler.handleTop(disposable, content, ok -> done.incrementAndGet());
        waitFor(() -> "已经点过点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, done.get());
        assertEquals(1, likesOf(110));
    }

    /**
     * Waits until onAdd reports success. A failed add leaves done at 0, so the wait does not pass.
     */
    private void collect(int contentId) {
        AtomicInteger done = new AtomicInteger();
        CollectHelper.collecteHandler(disposable, news(contentId), 0, new CollectCallback() {
            @Override
            public void onAdd(boolean success) {
                if (success) done.incrementAndGet();
            }

            @Override
            public void oncancel(boolean success) {
            }
        });
        waitFor(() -> done.get() == 1);
    }

    @Test
    public void myCollection_listsCollectedItems_deletesAndFollowsNewCollects() {
        signIn(3);
        collect(111);
        collect(112);
        MineCollectActivity activity = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Member 3 has collected two items, so the list must hold two entries.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // collecting elsewhere refreshes the open list
        collect(201);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Tapping the clear label switches the list to edit mode and relabels it. The wait for
        // three laid-out rows comes before the first row's delete icon is tapped.
        activity.findViewById(R.id.tv_user_clear).performClick();
        assertEquals("完成", ((TextView) activity.findViewById(R.id.tv_user_clear)).getText().toString());
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(0).findViewById(R.id.img_delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // After deleting one entry, two collect rows with owner m3 remain in the store.
        assertEquals(2, count(server().store(), "collects", m -> "m3".equals(str(m, "owner"))));
    }
}

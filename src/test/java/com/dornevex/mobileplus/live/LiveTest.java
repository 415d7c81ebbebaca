/*
 * Drives the live list and the live-room screens under Robolectric and checks what the screens
 * show once the server's answers arrive. A test either hosts a fragment or activity directly, or
 * routes a built Content through OpenHandler. It then picks up the intent that was started with
 * next() and builds that screen with launch(). The helpers share the global User singleton and the
 * application's queue of started activities. So next() must come after the call that starts a
 * screen, and each call takes one intent off the queue. tap() spaces out clicks so that clicks in
 * a row on the same screen all register.
 */
package com.dornevex.mobileplus.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.str;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.modules.LiveFragment;
import com.dornevex.mobileplus.modules.LiveListActivity;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.liveroom.LiveAudioRoomTemplateActivity;
import com.dornevex.mobileplus.ui.liveroom.LiveRoomTabTemplateFragment;
import com.dornevex.mobileplus.ui.liveroom.NewLiveRoomSceneActivity;
import com.dornevex.mobileplus.ui.liveroom.adapter.LiveRoomGenZongBaoDaoAdapter;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Live rooms and the live list. */
public class LiveTest extends AppTestCase {

    /**
     * Builds whatever activity the intent names explicitly, so the intent must carry a component.
     * A missing class is rethrown as AssertionError, which fails the test without callers needing
     * a throws clause.
     */
    static <A extends Activity> A launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<A> c = (Class<A>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume, so views and their
            // first requests exist on return.
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Takes the next intent queued on the application's shadow; it is null when nothing was
     * started, and each call consumes one.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Clearing first keeps fields of a previously signed-in member from carrying over before the
     * new id and name are set.
     */
    static void signIn(int memberId, String name) {
        User user = User.getInstance();
        user.clearUserInfo();
        user.setUserId(memberId);
        user.setUsername(name);
        user.setIsLogined(true);
    }

    /** A tap some time after the last one (xUtils drops a second click within 300 ms). */
    static void tap(View view) {
        // This is 350 ms from now, 50 ms past the 300 ms window. Because every tap waits this long
        // before clicking, any two taps are at least 350 ms apart, whatever happened in between.
        long at = System.currentTimeMillis() + 350;
        waitFor(() -> System.currentTimeMillis() > at);
        view.performClick();
    }

    /**
     * -1 keeps "no adapter yet" apart from an empty list, so a wait for 0 rows cannot pass before
     * the adapter is attached.
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static View row(RecyclerView list, int position) {
        // The exact 1080 x 20000 measure and layout give the list room to bind rows down the page.
        // Without a layout, findViewHolderForAdapterPosition returns null and .itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Builds a live-room item the way a list row hands it to the router. In these tests liveType 0
     * leads to NewLiveRoomSceneActivity and 1 leads to LiveAudioRoomTemplateActivity.
     */
    private static Content room(int id, int liveType, String title) {
        Content c = new Content();
        c.setTitle(title);
        c.setId(id);
        c.setContentType(4);
        c.setType(Content.Type.LIVEROOM);
        c.setLiveType(liveType);
        return c;
    }

    @Test
    public void liveTab_listsTheRooms_showsTheFloatingEntry_andOpensARoom() {
        // a home tab / column page: the host is no LiveListActivity
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveFragment tab = new LiveFragment();
        // commitNow attaches the fragment synchronously, so tab.getView() is non-null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // The floating entry is checked only after the four rows have come, and waitFor polls
        // until each condition holds.
        waitFor(() -> count(list) == 4);
        waitFor(() -> tab.getView().findViewById(R.id.float_button1).getVisibility() == View.VISIBLE);

        // Row 0 is the audio room 2202 and row 1 is the scene room 2201, so clicking position 1
        // must start a scene room with roomId 2201.
        row(list, 1).performClick(); // newest first: 广播直播：早安新闻, 直播：端午龙舟赛, ...
        Intent room = next();
        assertEquals(NewLiveRoomSceneActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(2201, room.getIntExtra("roomId", 0));
    }

    @Test
    public void mallEntryOfTheServiceHall_listsOnlyMallLives() {
        // liveType 3 selects the mall lives; the single page's list should then hold exactly one
        // room.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveListActivity.class).putExtra("liveType", 3);
        LiveListActivity activity = Robolectric.buildActivity(LiveListActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.column_view_pager);
        assertEquals("直播", pager.getAdapter().getPageTitle(0));
        waitFor(() -> {
            // The list is looked up again on each poll because the pager's page may not have
            // created its view yet, hence the null check.
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            return list != null && count(list) == 1;
        });
    }

    @Test
    public void sceneRoom_showsTheRoom_reportsComments_andMoreRooms() {
        // Starts signed out so no earlier test's member affects the room.
        User.getInstance().clearUserInfo();
        OpenHandler.openContent(RuntimeEnvironment.getApplication(), room(2201, 0, "直播：端午龙舟赛"));
        NewLiveRoomSceneActivity activity = launch(next());
        TextView title = activity.findViewById(R.id.tv_live_title);
        // The later assertions read the read count, notice and player right after the title shows,
        // so they rely on the room details having arrived together with it.
        waitFor(() -> "直播：端午龙舟赛".contentEquals(title.getText()));
        assertEquals("356", ((TextView) activity.findViewById(R.id.tv_live_room_read_count)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_live_notice).getVisibility());
        ViewGroup player = activity.findViewById(R.id.ll_video_player);
        // The first child of the player container is the video player, and its URL ending in
        // live-2201.m3u8 ties the stream to the room id.
        assertTrue(((com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer) player.getChildAt(0)).getOriginUrl().endsWith("live-2201.m3u8"));

        // The reports list sits inside a SmartRefreshView, so the RecyclerView is reached through
        // getRecyclerView().
        RecyclerView reports = ((SmartRefreshView) activity.findViewById(R.id.rcv_bottom_gzbd)).getRecyclerView();
        waitFor(() -> count(reports) == 3);
        RecyclerView comments = activity.findViewById(R.id.rcv_comment);
        waitFor(() -> count(comments) == 2);
        // The "more rooms" list is the fourth request awaited: three reports, two comments and
        // four rooms.
        waitFor(() -> count(activity.findViewById(R.id.rcv_bottom_gdjc)) == 4);

        // the second tab shows the comments instead of the reports
        tap(activity.findViewById(R.id.ll_live_gdjc));
        // After the second tab is tapped, the reports list is hidden and the comment container is
        // shown.
        assertEquals(View.GONE, activity.findViewById(R.id.rcv_bottom_gzbd).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_comment_container).getVisibility());
        // reports in the other order: oldest first
        tap(activity.findViewById(R.id.ll_live_gzbd));
        // Three taps in a row are each spaced by tap(). The sort button then shows the label of
        // the order it would switch back to, and the list reloads, so its first report becomes the
        // oldest one.
        tap(activity.findViewById(R.id.btn_live_shunxu));
        assertEquals("倒序浏览", ((TextView) activity.findViewById(R.id.btn_live_shunxu)).getText().toString());
        waitFor(() -> "各队已在起点就位，现场观众超过两万人。".equals(
                ((LiveRoomGenZongBaoDaoAdapter) reports.getAdapter()).getmList().get(0).getText()));
    }

    @Test
    public void unknownRoom_leavesThePageEmpty() {
        // Id 9999 is a room the server does not know.
        OpenHandler.openContent(RuntimeEnvironment.getApplication(), room(9999, 0, "已删除的直播"));
        NewLiveRoomSceneActivity activity = launch(next());
        waitFor(() -> count(activity.findViewById(R.id.rcv_bottom_gdjc)) == 4); // the other answers have come
        // The "more rooms" answer shows the other requests have returned. The extra 500 ms gives a
        // late room answer time to land before asserting that nothing was filled in.
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_live_room_read_count)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_live_notice).getVisibility());
    }

    @Test
    public void audioRoom_showsItsTabs_programmes_andGuestPosts() {
        // liveType 1 must route to the audio room screen, which the next assertion checks.
        OpenHandler.openContent(RuntimeEnvironment.getApplication(), room(2202, 1, "广播直播：早安新闻"));
        Intent intent = next();
        assertEquals(LiveAudioRoomTemplateActivity.class.getName(), intent.getComponent().getClassName());
        LiveAudioRoomTemplateActivity activity = launch(intent);
        ViewPager pager = activity.findViewById(R.id.live_room_view_pager);
        // the room adds its programme list after the server's first tab and shows it
        waitFor(() -> pager.getAdapter().getCount() == 4);
        assertEquals("节目单", pager.getAdapter().getPageTitle(1));
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> {
            RecyclerView programmes = pager.findViewById(R.id.recyclerView);
            return programmes != null && count(programmes) == 3;
        });

        // This moves to the third page. The loop checks the first tab fragment that has a view and
        // returns false until one exists, so polling continues.
        pager.setCurrentItem(2);
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveRoomTabTemplateFragment && f.getView() != null) {
                    return count(((SmartRefreshView) f.getView()).getRecyclerView()) == 1;
                }
            }
            return false;
        });
    }

    @Test
    public void audioRoom_allowingComments_showsTheCommentButton() {
        OpenHandler.openContent(RuntimeEnvironment.getApplication(), room(2202, 1, "广播直播：早安新闻"));
        LiveAudioRoomTemplateActivity activity = launch(next());
        ViewPager pager = activity.findViewById(R.id.live_room_view_pager);
        // Four pages shows that the room details have loaded, so the comment button's visibility
        // can be read.
        waitFor(() -> pager.getAdapter().getCount() == 4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_comment_publish).getVisibility());
    }

    @Test
    public void unknownAudioRoom_showsOnlyTheProgrammeTab() {
        OpenHandler.openContent(RuntimeEnvironment.getApplication(), room(9999, 1, "已删除的广播"));
        LiveAudioRoomTemplateActivity activity = launch(next());
        ViewPager pager = activity.findViewById(R.id.live_room_view_pager);
        // For an unknown audio room no server tabs come back, leaving only the programme tab at
        // index 0.
        waitFor(() -> pager.getAdapter().getCount() == 1);
        assertEquals("节目单", pager.getAdapter().getPageTitle(0));
    }
}

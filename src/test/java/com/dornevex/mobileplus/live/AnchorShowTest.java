/*
 * Tests anchor shows from the anchor module: the anchor home needs a login, a live page chats and
 * likes over the barrage WebSocket, the live's counts show on opening, and a replay's comment
 * sheet survives recreation. lives() opens the home through the provider and returns its list once
 * both seeded shows are in it. Tests pick a row, build the started activity and wait on the views.
 * The live test connects a second WebSocket client to the same node, so messages and viewer counts
 * are checked in both directions.
 */
package com.dornevex.mobileplus.live;

import static com.dornevex.mobileplus.live.LiveTest.count;
import static com.dornevex.mobileplus.live.LiveTest.launch;
import static com.dornevex.mobileplus.live.LiveTest.next;
import static com.dornevex.mobileplus.live.LiveTest.row;
import static com.dornevex.mobileplus.live.LiveTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.str;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.AppTestCase;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.pull.AnchorLiveActivity;
import com.tj.tjanchorshow.pull.AnchorReviewActivity;
import com.tj.tjanchorshow.pull.AnchorShowHomeActivity;
import com.tj.tjanchorshow.view.AnchorShowMsg;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.websocket.WebSocketService2;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Anchor shows: the anchor's home ("我是主播"), watching a live with its chat, a replay. */
public class AnchorShowTest extends AppTestCase {

    /**
     * Opens the anchor home through TJAnchorShowProviderImplWrap and builds the activity that call
     * started. It waits until the list holds the two seeded shows: row 0 is on now and row 1 has
     * ended.
     */
    private static RecyclerView lives() {
        TJAnchorShowProviderImplWrap.getInstance().launcAnchorShowPushHome(RuntimeEnvironment.getApplication());
        AnchorShowHomeActivity home = launch(next());
        RecyclerView list = ((SmartRefreshView) home.findViewById(R.id.smart_refresh_layout)).getRecyclerView();
        waitFor(() -> count(list) == 2);
        return list;
    }

    /** The dialog the activity shows, its view and send button: types the text and sends it. */
    private static void say(FragmentActivity activity, String text) {
        // Opens the input dialog and waits for the fragment tagged JDialog to have a view. After
        // sending, it waits until the fragment is gone, so each call returns only after the dialog
        // closed, even for empty text.
        activity.findViewById(R.id.tv_send_danmu).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("JDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("JDialog").getView() != null);
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("JDialog").getView();
        ((EditText) dialog.findViewById(R.id.edt_input_comment)).setText(text);
        dialog.findViewById(R.id.tv_send_comment).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("JDialog") == null);
    }

    private static String line(AnchorShowMsg chat, int i) {
        // Each chat line is a TextView child of AnchorShowMsg.
        return ((TextView) chat.getChildAt(i)).getText().toString();
    }

    @Test
    public void anchorHome_needsALogin() {
        User.getInstance().clearUserInfo();
        FragmentActivity mine = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TJAnchorShowProviderImplWrap.getInstance().launcAnchorShowPushHome(mine);
        // With no user, the home must not be the next started activity. next() must still return
        // some intent for this check.
        assertNotEquals(AnchorShowHomeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void live_chatsAndLikesWithTheOtherViewers() throws Exception {
        signIn(1, "江边晨跑");
        row(lives(), 0).performClick(); // 晨跑打卡直播, on now
        AnchorLiveActivity live = launch(next());
        TextView anchor = live.findViewById(R.id.tv_anchor_name);
        TextView people = live.findViewById(R.id.tv_anchor_num);
        // the page's own count comes first, so a late answer cannot overwrite the chat's count
        waitFor(() -> "江边晨跑".contentEquals(anchor.getText()) && people.getText().toString().endsWith("人在看"));
        // The live page starts WebSocketService2. Robolectric only records the intent, so the test
        // builds the service and starts it itself.
        Intent barrage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WebSocketService2.class.getName(), barrage.getComponent().getClassName());
        Robolectric.buildService(WebSocketService2.class, barrage).create().startCommand(0, 1);
        // Once the service's connection is up, the page shows one viewer.
        waitFor(() -> "1人在看".contentEquals(people.getText()));

        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        // A second viewer on the same barrage node and live 1. It keeps only messages containing
        // "type":1, the chat type this test sends.
        WebSocketClient other = new WebSocketClient(URI.create(barrage.getStringExtra("barrage_node_url") + "?anchorLiveId=1")) {
            @Override public void onOpen(ServerHandshake h) { }
            @Override public void onMessage(String m) { if (m.contains("\"type\":1")) heard.add(m); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception e) { }
        };
        other.connectBlocking(5, TimeUnit.SECONDS);
        // The page's viewer count follows the node, so the second connection makes it two.
        waitFor(() -> "2人在看".contentEquals(people.getText()));

        // A chat from the other viewer appears on the page as nickname, full-width colon, text.
        other.send("{\"type\":1,\"memberNickname\":\"老街记者\",\"content\":{\"textContent\":\"早上好\"}}");
        AnchorShowMsg chat = live.findViewById(R.id.asm_view);
        waitFor(() -> chat.getChildCount() == 1 && "老街记者：早上好".equals(line(chat, 0)));

        say(live, "");                                   // nothing to send
        // An empty send must not reach the other viewer within 500 ms.
        assertNull(heard.poll(500, TimeUnit.MILLISECONDS));
        say(live, "加油");
        // A real send reaches the other viewer within 5 s. It is shown as the page's own line and
        // stored once in "textBarrages".
        assertTrue(heard.poll(5, TimeUnit.SECONDS).contains("加油"));
        waitFor(() -> chat.getChildCount() == 2 && "江边晨跑：加油".equals(line(chat, 1)));
        waitFor(() -> server().store().where("textBarrages", b -> "加油".equals(str(b, "textContent"))).size() == 1);

        TextView likes = live.findViewById(R.id.tv_top_count);
        live.findViewById(R.id.iv_top).performClick();   // seeded 12 likes + this one
        waitFor(() -> "13".contentEquals(likes.getText()));
        // Closes the second connection so later tests see the node's own counts.
        other.closeBlocking();
    }

    @Test
    public void live_showsItsLikesAndViewersOnOpening() {
        signIn(1, "江边晨跑");
        row(lives(), 0).performClick(); // 晨跑打卡直播, seeded 12 likes + those logged so far
        // Likes stored by earlier tests for live 1 add to the seeded 12. If one like was logged
        // before, the page must show 13.
        int logged = server().store().where("topLogs", l -> "1".equals(str(l, "anchorLiveId"))).size();
        AnchorLiveActivity live = launch(next());
        TextView likes = live.findViewById(R.id.tv_top_count);
        TextView people = live.findViewById(R.id.tv_anchor_num);
        waitFor(() -> String.valueOf(12 + logged).contentEquals(likes.getText())
                && people.getText().toString().endsWith("人在看"));
    }

    @Test
    public void replay_listsTheChatOfTheLive() {
        signIn(1, "江边晨跑");
        row(lives(), 1).performClick(); // 江边夜景漫步, ended
        // The controller is kept so the replay screen can be recreated later.
        ActivityController<AnchorReviewActivity> screen = Robolectric.buildActivity(AnchorReviewActivity.class, next()).setup();
        AnchorReviewActivity replay = screen.get();
        // Tapping the comment count opens the sheet as the JDialog fragment. Its list and count
        // label must both show the replay's two comments.
        replay.findViewById(R.id.cnl_comment_num).performClick();
        waitFor(() -> replay.getSupportFragmentManager().findFragmentByTag("JDialog") != null
                && replay.getSupportFragmentManager().findFragmentByTag("JDialog").getView() != null);
        View sheet = replay.getSupportFragmentManager().findFragmentByTag("JDialog").getView();
        RecyclerView list = ((SmartRefreshView) sheet.findViewById(R.id.smart_refresh_layout)).getRecyclerView();
        waitFor(() -> count(list) == 2);
        assertEquals("2", ((TextView) sheet.findViewById(R.id.tv_comment_count)).getText().toString());

        screen.recreate(); // the screen turns with the sheet open
        // After recreation, the fragment manager of the new activity must again hold the sheet
        // with a view.
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("JDialog").getView());
    }
}

/*
 * Drives tip publishing end to end: a column with id 5, opened through OpenHandler, leads to the
 * tip home. The home's publish button starts the publisher. There the test enters text, may attach
 * an album picture, and taps the toolbar to submit. What the server stored is read back with
 * tips() by the exact description, and the first test then follows the home menu's dialogs to the
 * member's own tips. Each test sets the user first, because a guest tapping publish gets the login
 * screen instead of the publisher.
 */
package com.dornevex.mobileplus.baoliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.dornevex.mobileplus.ui.baoliao.activity.NewMyBaoliaoActivity;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.google.gson.JsonObject;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.zhongjh.albumcamerarecorder.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing a tip with a picture, and "my tips". */
public class BaoliaoPublishTest extends BaoliaoTestSupport {

    /**
     * Opens the tip home from a blank host by routing column id 5 through openHomeColumn; next
     * asserts the started class, so if id 5 routed elsewhere the test fails here.
     */
    private NewBaoliaoMainListActivity tipHome() {
        Activity host = host();
        Column column = new Column();
        column.setId(5);
        OpenHandler.openHomeColumn(host, column);
        return next(host, NewBaoliaoMainListActivity.class);
    }

    /**
     * Every call sleeps first, even a test's first tap, because the last-tap time is static and
     * may carry over from an earlier screen.
     */
    private static void publish(PublishBaoLiaoActivity publisher) throws InterruptedException {
        Thread.sleep(500); // the screen ignores a tap within 500 ms of the last one, kept in a static field
        WrapToolbar bar = publisher.findViewById(R.id.wrapToolbar);
        // The submit button is taken to be the toolbar's last child; a view added after it would
        // get this tap instead.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
    }

    @Test
    public void publishWithPicture_awaitsReviewAndShowsInMyTips() throws Exception {
        signIn(1);
        NewBaoliaoMainListActivity home = tipHome();
        home.findViewById(R.id.baoliao_intent_btn).performClick();
        PublishBaoLiaoActivity publisher = next(home, PublishBaoLiaoActivity.class);
        waitFor(() -> shows(publisher, "社会民生"));
        ((EditText) publisher.findViewById(R.id.messageEdit)).setText("路口红绿灯不亮了");

        // the album hands back one picture
        System.setProperty("stub.album.files", picture("tip-1.png"));
        // The picture button starts the album for a result; that exact intent is replayed into a
        // real album activity built next.
        publisher.findViewById(R.id.imgBtn).performClick();
        Intent albumIntent = shadowOf(publisher).getNextStartedActivityForResult().intent;
        MainActivity album = Robolectric.buildActivity(MainActivity.class, albumIntent).setup().get();
        // 400 ms of main-looper time lets the album return the file named by the system property
        // and finish.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue(album.isFinishing());
        // Hands the album's result intent back to the publisher as the result of the request it
        // started.
        shadowOf(publisher).receiveResult(albumIntent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        RecyclerView grid = publisher.findViewById(R.id.rv_image_list);
        // One returned picture gives the grid's adapter a count of 2.
        assertEquals(2, grid.getAdapter().getItemCount());

        publish(publisher);
        publish(publisher);   // tapped again while the picture uploads: still one tip
        // After the screen finishes, 500 ms more of wall time passes, so a second tip from the
        // double tap would already be stored before the count.
        waitFor(publisher::isFinishing);
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        List<JsonObject> tips = tips("路口红绿灯不亮了");
        assertEquals(1, tips.size());
        // Status 0 is the state that the member's list below shows with the unreviewed label.
        assertEquals(0, tips.get(0).get("status").getAsInt());
        assertEquals(1, tips.get(0).getAsJsonArray("pictures").size());
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());

        // my tips: the menu of the tip home, then "my tips" of the tip menu
        home.findViewById(R.id.baoliao_main_menu).performClick();
        // Each click opens a new dialog, so the latest dialog is looked up again before each tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.baoliao_home_mine).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mybaoliao_intent_btn).performClick();
        // The member's tip screen counts as started by the tip home activity, not by the dialogs.
        NewMyBaoliaoActivity mine = next(home, NewMyBaoliaoActivity.class);
        waitFor(() -> shows(mine, "路口红绿灯不亮了"));
        assertTrue(shows(mine, "未审核"));
    }

    @Test
    public void publishWithLocationRefused_sendsNoAddress() throws Exception {
        signIn(1);
        // Stores the current time as the last request time of the location permission; with it,
        // the address tap shows the no-permission text instead of a location.
        ConfigKeep.putString("permission_access_fine_location_request_time_news_integration",
                String.valueOf(System.currentTimeMillis()));
        NewBaoliaoMainListActivity home = tipHome();
        home.findViewById(R.id.baoliao_intent_btn).performClick();
        PublishBaoLiaoActivity publisher = next(home, PublishBaoLiaoActivity.class);
        waitFor(() -> shows(publisher, "社会民生"));
        ((EditText) publisher.findViewById(R.id.messageEdit)).setText("桥下积水没过脚踝");
        publisher.findViewById(R.id.tv_address).performClick();
        assertTrue(shows(publisher, "未开启定位权限"));

        publish(publisher);
        waitFor(publisher::isFinishing);
        // The stored tip's address is present as the empty string.
        assertEquals("", tips("桥下积水没过脚踝").get(0).get("address").getAsString());
    }

    @Test
    public void publishRules_loginAndTextRequired() throws InterruptedException {
        User.getInstance().clearUserInfo();
        NewBaoliaoMainListActivity home = tipHome();
        home.findViewById(R.id.baoliao_intent_btn).performClick();
        // As a guest, the publish button starts the login screen in place of the publisher.
        Intent login = shadowOf(home).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().endsWith("UserLoginActivity"));

        signIn(2);
        home.findViewById(R.id.baoliao_intent_btn).performClick();
        PublishBaoLiaoActivity publisher = next(home, PublishBaoLiaoActivity.class);
        // With no text entered, publishing shows the empty-content toast and leaves the screen
        // open.
        publish(publisher);
        assertEquals("投稿内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!publisher.isFinishing());
    }
}

/*
 * Tests the raffle chance a member wins and the games that spend it, against the prize data in the
 * server's store. In the first test member 3 gets a chance in raffle 932 through
 * ShakeChanceHandler, accepts it in the dialog and lands on the scratch-card page. There
 * drawOnPage does the page script's part through the JavaScript bridge: one draw wins and takes
 * the prize stock to zero, a second draw is refused, and the prize shows in the member's records.
 * In the second test member 2 shakes until the label counts down to zero and a further shake is
 * refused, leaving two stored draws in raffle 934.
 */
package com.dornevex.mobileplus.huodong;

import static com.dornevex.mobileplus.huodong.HuodongTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.ShakeChanceHandler;
import com.dornevex.mobileplus.ui.shake.ShakeActivity;
import com.dornevex.mobileplus.ui.shake.ShakeListActivity;
import com.dornevex.mobileplus.ui.shake.WebShakeActivity;
import com.dornevex.mobileplus.ui.user.MyLotteryRecordActivity;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** A won draw chance, the scratch card drawn against the server's prize stock, the prize records, the shake game. */
public class LotteryTest extends AppTestCase {

    @After
    public void tearDown() {
        signOut();
    }

    /** What the raffle page's script does: asks the bridge for a draw and reads the result back. */
    private static String drawOnPage(WebView web) throws Exception {
        // The bridge is the object registered for the page under the name java. Its methods are
        // found by name through reflection, and setAccessible allows the calls even when its class
        // is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("java");
        Method draw = bridge.getClass().getMethod("onClickGetRaffleResult");
        Method result = bridge.getClass().getMethod("getRaffleResult");
        draw.setAccessible(true);
        result.setAccessible(true);
        // The draw is asynchronous, so the result string is read before the draw and the test
        // waits until it changes. The string must not be null here, and a draw that leaves it
        // unchanged never ends the wait.
        String before = (String) result.invoke(bridge);
        draw.invoke(bridge);
        waitFor(() -> {
            try {
                return !before.equals(result.invoke(bridge));
            } catch (Exception e) {
                // Reflection throws checked exceptions, which the condition lambda can't throw, so
                // they are rethrown as AssertionError.
                throw new AssertionError(e);
            }
        });
        return (String) result.invoke(bridge);
    }

    @Test
    public void wonChanceIsDrawnOnTheScratchCardAndRecorded() throws Exception {
        Store store = server().store();
        signIn(3);
        FragmentActivity from = host();
        ShakeChanceHandler.getDrawRaffleChance(new CompositeDisposable(), from, 932, 911, 3, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ObtainRaffleDialog);
        List<Button> buttons = new ArrayList<>();
        // The dialog's buttons are collected from its window's decor view, and the first one is
        // clicked to go on to the game.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, buttons);
        buttons.get(0).performClick();

        WebShakeActivity[] game = new WebShakeActivity[1];
        // Each intent can be taken from the queue only once, so the one found is kept in game[0]
        // and opened a single time.
        waitFor(() -> {
            android.content.Intent intent = started(WebShakeActivity.class);
            if (intent != null) {
                game[0] = open(WebShakeActivity.class, intent);
            }
            return game[0] != null;
        });
        assertEquals(2, game[0].getIntent().getIntExtra(WebShakeActivity.EXTRA_RAFFLEFORM, 0));
        WebView web = game[0].findViewById(R.id.webview);
        // The screen has to load the scratch-card page from the app's assets before the bridge is
        // used.
        waitFor(() -> "file:///android_asset/raffle_gua.html".equals(shadowOf(web).getLastLoadedUrl()));

        String won = drawOnPage(web);
        // The whole result string is the failure message, so a failed check shows what the bridge
        // returned; result 1 is the win.
        assertTrue(won, won.contains("\"result\":1"));
        // The win takes the first award's stock of raffle 932 to zero and writes one award log for
        // member 3.
        assertEquals(0, Store.num(store.get("raffles", 932).getAsJsonArray("awards").get(0).getAsJsonObject(), "stock"));
        assertEquals(1, count(store, "awardLogs", l -> Store.num(l, "memberId") == 3 && Store.num(l, "raffleId") == 932));
        // A second draw on the same page returns result 2 and must not change the counts checked
        // above.
        String refused = drawOnPage(web);
        assertTrue(refused, refused.contains("\"result\":2"));

        OpenHandler.openMyShakeActivity(from);
        MyLotteryRecordActivity records = open(MyLotteryRecordActivity.class, started(MyLotteryRecordActivity.class));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The single row of the member's records must show the award won above.
        assertNotNull(withText(row(list, 0), "纪念奖"));
    }

    @Test
    public void shakeDrawsUntilTheChancesRunOut() {
        Store store = server().store();
        signIn(2);
        FragmentActivity from = host();
        OpenHandler.openFindItemActivity(from, 3);
        ShakeListActivity list = open(ShakeListActivity.class, started(ShakeListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The shake list for item 3 has four rows once loaded.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        rowWithText(rows, "摇一摇赢积分").performClick();

        ShakeActivity[] game = new ShakeActivity[1];
        waitFor(() -> {
            android.content.Intent intent = started(ShakeActivity.class);
            if (intent != null) {
                game[0] = open(ShakeActivity.class, intent);
            }
            return game[0] != null;
        });
        TextView times = game[0].findViewById(R.id.shake_times);
        View shake = game[0].findViewById(R.id.shake_button);
        // Each click waits for the label to count down before the next one, so no shake starts
        // before the previous one is done.
        waitFor(() -> "您还有2次抽奖机会".contentEquals(times.getText()));
        shake.performClick();
        waitFor(() -> "您还有1次抽奖机会".contentEquals(times.getText()));
        shake.performClick();
        waitFor(() -> "您还有0次抽奖机会".contentEquals(times.getText()));
        shake.performClick();
        // At zero the refusal toast comes at once, and only the two accepted shakes are stored as
        // draws for member 2 in raffle 934.
        assertEquals("您的抽奖机会已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(store, "raffleDraws", d -> Store.num(d, "memberId") == 2 && Store.num(d, "raffleId") == 934));
    }
}

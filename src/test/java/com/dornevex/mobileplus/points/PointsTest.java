/*
 * Drives the points screens end to end in Robolectric against the in-process server store. Each
 * assertion is computed from the same store the app reads: balance, rank, today's task count and
 * the record rows. The first test earns one point as member 1 and then walks from the points home
 * to the reading task and to the records list. The second test shows that without a signed-in user
 * the earn call changes nothing and the records screen asks for a login.
 */
package com.dornevex.mobileplus.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.ui.basic.MainActivity;
import com.dornevex.mobileplus.ui.user.UserLoginActivity;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.activity.UserIntegralActivity2;
import com.tj.tjjifeng.activity.UserIntegralDetailActivity;

import java.time.LocalDate;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** My points — balance, rank, sign-in row, tasks with today's progress, points for an action, the records. */
public class PointsTest extends PointsTestSupport {

    @Test
    public void anActionEarnsPointsThatTheHomeAndTheRecordsShow() {
        // Member 1 has to be signed in before the earn call, because the score change is checked
        // on that member's row in the store.
        signIn(1);
        int before = score(1);
        // The earn request is asynchronous, so the next line polls the store until exactly one
        // point has been added to the value read just before.
        BaseApi.addUnifiedScore(new CompositeDisposable(), "lnr", 1, 101, "新闻", "阅读新闻");
        waitFor(() -> score(1) == before + 1);

        // host() gives a bare activity to launch from, and opened() builds the screen from the
        // intent it started.
        TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(host()); // Mine's 我的积分 row
        UserIntegralActivity2 home = opened(UserIntegralActivity2.class);
        waitFor(() -> text(home, R.id.integral_score).equals(String.valueOf(score(1))));
        // Rank is one plus the number of members with a strictly higher score. For example, two
        // members above member 1 give a rank of 3, and members with equal scores share a rank.
        long higher = store().where("members", m -> Store.num(m, "score") > score(1)).size();
        waitFor(() -> text(home, R.id.tv_integral_rank).equals(String.valueOf(higher + 1)));
        String today = LocalDate.now().toString();
        // Counts member 1's "lnr" log entries whose creationTime starts with today's ISO
        // yyyy-MM-dd date. The task row must show that count over 10.
        long readToday = store().where("scoreLogs", l -> Store.num(l, "memberId") == 1 && "lnr".equals(Store.str(l, "code"))
                && Store.str(l, "creationTime").startsWith(today)).size();
        View read = rowWithText(home.findViewById(R.id.srv_refresh), "阅读新闻");
        assertNotNull(withText(read, "次数" + readToday + "/10"));
        assertEquals(7, ((RecyclerView) home.findViewById(R.id.recycleView_sign)).getAdapter().getItemCount());

        // started() skips any other started intents until it finds MainActivity's intent, which
        // must ask for the news tab.
        click(withText(read, "去完成")); // the reading task leads to the news tab
        assertEquals("news", started(MainActivity.class).getStringExtra(MainActivity.EXTRA_MAIN_TAB));

        click(home.findViewById(R.id.tv_detail));
        UserIntegralDetailActivity records = opened(UserIntegralDetailActivity.class);
        RecyclerView list = ((SmartRefreshView) records.findViewById(R.id.srv_refresh)).getRecyclerView();
        // The exchange record is not added by this test, so waiting for it also shows that the
        // records list has loaded the store's entries.
        waitFor(() -> rowWithText(list, "积分兑换：蓝牙耳机") != null);
        assertNotNull(withText(rowWithText(list, "阅读新闻"), "+1"));
        assertNotNull(withText(rowWithText(list, "积分兑换：蓝牙耳机"), "-100"));
    }

    @Test
    public void recordsNeedALoginAndAGuestEarnsNothing() {
        int before = score(2);
        // No signIn here, and the @After of any earlier test has cleared the user, so this call
        // runs as a guest.
        BaseApi.addUnifiedScore(new CompositeDisposable(), "lnr", 1, 101, "新闻", "阅读新闻");
        TJJiFengProviderImplWrap.getInstance().launchJiFengDetailActivity(host());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNotNull(opened(UserLoginActivity.class));
        assertEquals(before, score(2));
    }
}

/*
 * Drives the activities feature through its real screens as a seed member and checks each step
 * against both the views and the server's store. Each test signs a member in and moves from screen
 * to screen by catching the intent the last screen started and opening it. It waits for content
 * that loads asynchronously before it clicks anything, then asserts on toasts, labels and stored
 * records. The three tests cover signing up from the tab with the raffle chance it earns, the
 * checks on the sign-up form, and voting for entries once per member.
 */
package com.dornevex.mobileplus.huodong;

import static com.dornevex.mobileplus.huodong.HuodongTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.modules.HuodongFragment;
import com.google.gson.JsonObject;
import com.tj.huodong.R;
import com.tj.huodong.activity.HotEventsActivity;
import com.tj.huodong.activity.HuodongApplyActivity;
import com.tj.huodong.activity.HuodongDetailActivity;
import com.tj.huodong.activity.HuodongJoinItemDetailActivity;
import com.tj.huodong.activity.HuodongJoinListActivity;
import com.tj.huodong.activity.MyHuodongListActivity;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The activities tab, an activity, signing up, its entries and voting for them, my activities. */
public class HuodongTest extends AppTestCase {

    @After
    public void tearDown() {
        // User is a process-wide singleton, so without this the next test would start with this
        // test's member still signed in.
        signOut();
    }

    /**
     * Returns every EditText under root in depth-first order, so index 0 is the first field in
     * layout order. It is recomputed on each call because the form builds its fields only after
     * its definition has loaded.
     */
    private static List<EditText> edits(View root) {
        List<EditText> out = new ArrayList<>();
        collect(root, EditText.class, out);
        return out;
    }

    /**
     * Member 1 signs up for activity 901 from the tab and earns one chance for raffle 932. The
     * test then opens the hot events list through its provider, with a failed offline load and a
     * retry, and finally opens the member's own list.
     */
    @Test
    public void tabActivityIsSignedUpForWithARaffleChanceAndListed() {
        Store store = server().store();
        signIn(1);
        HuodongFragment tab = host(new HuodongFragment());
        RecyclerView list = ((SmartRefreshView) tab.getView().findViewById(R.id.refreshLayout)).getRecyclerView();
        // The tab loads asynchronously, so rowWithText returns null until the rows are bound;
        // waiting on one row first makes the later lookup of another row succeed.
        waitFor(() -> rowWithText(list, "春季植树志愿行") != null);
        rowWithText(list, "城市风光摄影大赛").performClick();

        // The row click must have started the detail screen with id 901 as its extra; started
        // skips any other screens queued before it.
        Intent detailIntent = started(HuodongDetailActivity.class);
        assertEquals(901, detailIntent.getIntExtra(HuodongDetailActivity.EXTRA_ID, 0));
        HuodongDetailActivity detail = open(HuodongDetailActivity.class, detailIntent);
        TextView apply = detail.findViewById(R.id.huodong_detail_apply);
        // The apply label shows this text only once the details have loaded, so clicking earlier
        // could act on an empty screen.
        waitFor(() -> "我要报名".contentEquals(apply.getText()));
        apply.performClick();

        HuodongApplyActivity form = open(HuodongApplyActivity.class, started(HuodongApplyActivity.class));
        View fields = form.findViewById(R.id.huodong_apply_form);
        // This activity's form shows three text fields. Only the first two are filled, and the
        // submit is still expected to go through.
        waitFor(() -> edits(fields).size() == 3);
        edits(fields).get(0).setText("南湖晨曦");
        edits(fields).get(1).setText("13800000001");
        form.findViewById(R.id.huodong_apply_submit).performClick();

        // A successful sign-up is confirmed by the raffle chance dialog. By then the store holds
        // the form, titled with the first field's text, and exactly one chance for member 1 in
        // raffle 932.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ObtainRaffleDialog);
        JsonObject entry = store.first("applyForms", f -> Store.num(f, "activityId") == 901 && Store.num(f, "memberId") == 1);
        assertEquals("南湖晨曦", Store.str(entry, "title"));
        assertEquals(1, count(store, "raffleChances", c -> Store.num(c, "memberId") == 1 && Store.num(c, "raffleId") == 932));

        // with no network the events list says it failed; a retry once it is back lists them
        TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(host());
        Intent hotIntent = started(HotEventsActivity.class);
        // The view is found inside the offline block but used after it, so it is passed out
        // through a one-element array that the lambda can assign.
        SmartRefreshView[] hotView = new SmartRefreshView[1];
        offline(() -> {
            hotView[0] = open(HotEventsActivity.class, hotIntent).findViewById(R.id.refreshLayout);
            waitFor(() -> find(hotView[0], EmptyLayout.class).getEmptyStatus() == EmptyLayout.STATUS_DATA_FAILED);
        });
        // Clicking the failed empty layout retries the load, now with the network back, and the
        // list then fills with the three events.
        find(hotView[0], EmptyLayout.class).performClick();
        RecyclerView hotList = hotView[0].getRecyclerView();
        waitFor(() -> hotList.getAdapter().getItemCount() == 3);

        TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(host());
        MyHuodongListActivity mine = open(MyHuodongListActivity.class, started(MyHuodongListActivity.class));
        RecyclerView mineList = ((SmartRefreshView) mine.findViewById(R.id.refreshLayout)).getRecyclerView();
        // The member's own list ends with two rows, and the activity signed up for above must be
        // one of them.
        waitFor(() -> mineList.getAdapter().getItemCount() == 2);
        assertNotNull(rowWithText(mineList, "城市风光摄影大赛"));
    }

    /**
     * Member 2 signs up for activity 902. The client's checks come first and the server's refusal
     * comes last, and the refusal must leave the store and the form unchanged.
     */
    @Test
    public void signUpNeedsTheRequiredFieldsAndOnlyOnce() {
        Store store = server().store();
        signIn(2);
        Intent intent = new Intent().putExtra(HuodongApplyActivity.EXTRA_ACTIVITY_ID, 902);
        HuodongApplyActivity form = open(HuodongApplyActivity.class, intent.setClass(host(), HuodongApplyActivity.class));
        View fields = form.findViewById(R.id.huodong_apply_form);
        waitFor(() -> edits(fields).size() == 1);
        View submit = form.findViewById(R.id.huodong_apply_submit);
        // Taken before any submit, so the equal count at the end shows that no click added a form.
        int before = count(store, "applyForms", f -> Store.num(f, "activityId") == 902);

        // The toasts are asserted straight after each click with no wait, so these required-field
        // checks run on the client before any request is made.
        submit.performClick();
        assertEquals("请填写家庭名称", ShadowToast.getTextOfLatestToast());
        edits(fields).get(0).setText("快乐一家");
        submit.performClick();
        assertEquals("请填写参赛项目", ShadowToast.getTextOfLatestToast());

        List<RadioButton> options = new ArrayList<>();
        collect(fields, RadioButton.class, options);
        // Picks the first project option, which meets the second rule; the request then reaches
        // the server.
        options.get(0).performClick();
        submit.performClick();
        // member 2 has an entry in this activity already: the server refuses a second sign-up
        waitFor(() -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, count(store, "applyForms", f -> Store.num(f, "activityId") == 902));
        // After the refusal the form stays open, so the member can still correct or leave it.
        assertFalse(form.isFinishing());
    }

    /**
     * Member 3 votes for the entries of activity 902: first several at once from the list, limited
     * to two, then one entry of a one-vote activity from its own screen.
     */
    @Test
    public void entriesAreVotedForOncePerMember() {
        Store store = server().store();
        signIn(3);
        HuodongDetailActivity detail = open(HuodongDetailActivity.class,
                new Intent(host(), HuodongDetailActivity.class).putExtra(HuodongDetailActivity.EXTRA_ID, 902));
        TextView entries = detail.findViewById(R.id.huodong_detail_entries);
        // The entries label carries the count only after loading, and the list is then expected to
        // have three rows.
        waitFor(() -> entries.getText().toString().contains("3"));
        entries.performClick();

        HuodongJoinListActivity list = open(HuodongJoinListActivity.class, started(HuodongJoinListActivity.class));
        RecyclerView rows = ((SmartRefreshView) list.findViewById(R.id.refreshLayout)).getRecyclerView();
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Checks all three rows, so the third check goes past the limit of two and is refused with
        // the toast.
        for (int i = 0; i < 3; i++) {
            ((CheckBox) row(rows, i).findViewById(R.id.huodong_join_check)).performClick();
        }
        assertEquals("最多可选2个作品", ShadowToast.getTextOfLatestToast());
        // Entry 3 is one of the two that stay checked, so its topTimes must rise by exactly one
        // after the vote.
        int before3 = Store.num(store.get("applyForms", 3), "topTimes");
        TextView vote = list.findViewById(R.id.huodong_join_vote);
        vote.performClick();
        // The vote button changes its label once the server has accepted the vote.
        waitFor(() -> "您已投票".contentEquals(vote.getText()));
        assertEquals(before3 + 1, Store.num(store.get("applyForms", 3), "topTimes"));

        // one entry of a one-vote activity: voted in its detail, once
        Intent one = new Intent(host(), HuodongJoinItemDetailActivity.class)
                .putExtra("applyFormId", 2).putExtra("applyFormStatus", 1).putExtra("position", 1);
        HuodongJoinItemDetailActivity item = open(HuodongJoinItemDetailActivity.class, one);
        TextView topCount = item.findViewById(R.id.huodongContent_topcount);
        // The test reads the vote count only after rel_empty is shown.
        waitFor(() -> item.findViewById(R.id.rel_empty).getVisibility() == View.VISIBLE);
        // The count label must hold a bare integer, or parseInt throws.
        int votes = Integer.parseInt(topCount.getText().toString());
        item.findViewById(R.id.ll_top).performClick();
        waitFor(() -> ("" + (votes + 1)).contentEquals(topCount.getText()));
        // The second click on the same entry is refused by a toast, and the stored topTimes stays
        // at one above the start, so the refusal writes nothing.
        item.findViewById(R.id.ll_top).performClick();
        waitFor(() -> "您已经为该作品投过票了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(votes + 1, Store.num(store.get("applyForms", 2), "topTimes"));
    }
}

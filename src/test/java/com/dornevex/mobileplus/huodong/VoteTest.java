/*
 * Votes on ballots through their detail screen, with the server checking one vote per member.
 * openBallot opens a ballot and waits for its title as the sign that it has loaded. rows lays the
 * item list out and collects its radio buttons or check boxes. The first test has member 2 vote
 * once on ballot 911, checks the stored mark, the new count and the raffle dialog, and finds only
 * results on a second visit. The second test checks the login, choice and limit rules on ballot
 * 912 and the refusal on ballot 913, which has ended.
 */
package com.dornevex.mobileplus.huodong;

import static com.dornevex.mobileplus.huodong.HuodongTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.user.UserLoginActivity;
import com.dornevex.mobileplus.ui.vote.VoteDetailActivity;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** A ballot, voted once per member as the server checks, with the raffle chance it brings. */
public class VoteTest extends AppTestCase {

    @After
    public void tearDown() {
        signOut();
    }

    private static VoteDetailActivity openBallot(FragmentActivity from, int id, String title) {
        OpenHandler.openVoteDetailActivity(from, id, 0);
        VoteDetailActivity screen = open(VoteDetailActivity.class, started(VoteDetailActivity.class));
        TextView header = screen.findViewById(R.id.vote_header_title);
        waitFor(() -> title.contentEquals(header.getText()));
        return screen;
    }

    private static <T extends View> List<T> rows(VoteDetailActivity screen, Class<T> type) {
        RecyclerView list = screen.findViewById(R.id.vote_item_recyvler_view);
        // row(list, 0) is called for its layout step, so the rows are bound before the walk; only
        // rows inside the laid-out area are counted.
        row(list, 0);
        List<T> out = new ArrayList<>();
        collect(list, type, out);
        return out;
    }

    /** xUtils drops a click that follows the last one within 300 ms. */
    private static void pause() {
        try {
            // 400 ms is 100 ms past the 300 ms window, so the next click is not dropped.
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void ballotIsVotedOnceAndEarnsARaffleChance() {
        Store store = server().store();
        signIn(2);
        FragmentActivity from = host();
        VoteDetailActivity screen = openBallot(from, 911, "最美街巷评选");
        // Ballot 911 is single-choice, with radio buttons for three items; the second item is
        // picked.
        waitFor(() -> rows(screen, RadioButton.class).size() == 3);
        rows(screen, RadioButton.class).get(1).performClick();
        screen.findViewById(R.id.vote_submit).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ObtainRaffleDialog);
        // The store marks member 2 under ballot 911, the second item's amount is now 6, and the
        // list shows the new total.
        assertTrue(store.marked("ballotVotes", "m2", "911"));
        assertEquals(6, Store.num(store.get("ballots", 911).getAsJsonArray("items").get(1).getAsJsonObject(), "amount"));
        assertNotNull(withText(screen.findViewById(R.id.vote_item_recyvler_view), "已有21投票"));

        // opened again, the member's vote is known: results only, no submit
        VoteDetailActivity again = openBallot(from, 911, "最美街巷评选");
        waitFor(() -> rows(again, RadioButton.class).size() == 3
                && again.findViewById(R.id.vote_submit).getVisibility() == View.GONE);
    }

    @Test
    public void votingNeedsALoginAChoiceWithinTheLimitAndAnOpenBallot() {
        // No member is signed in before the first submit, so it must be refused with the login
        // toast and must start the login screen.
        FragmentActivity from = host();
        VoteDetailActivity multiple = openBallot(from, 912, "社区服务满意度");
        waitFor(() -> rows(multiple, CheckBox.class).size() == 3);
        // an open ballot does not say it is over
        assertEquals(View.GONE, multiple.findViewById(R.id.tx_vote_over).getVisibility());
        View submit = multiple.findViewById(R.id.vote_submit);
        submit.performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(started(UserLoginActivity.class));

        signIn(3);
        // The next click follows the refused one too closely and would be dropped without this
        // wait.
        pause();
        submit.performClick();
        waitFor(() -> "请选择投票项".equals(ShadowToast.getTextOfLatestToast()));
        // Ballot 912 allows two choices, so checking the third box is refused with the limit
        // toast.
        for (CheckBox box : rows(multiple, CheckBox.class)) {
            box.performClick();
        }
        waitFor(() -> "最多可选2项".equals(ShadowToast.getTextOfLatestToast()));

        VoteDetailActivity ended = openBallot(from, 913, "年度好书推荐（已结束）");
        waitFor(() -> rows(ended, RadioButton.class).size() == 2
                && ended.findViewById(R.id.vote_submit).getVisibility() == View.GONE);
        pause();
        // performClick still fires on a view set to GONE, so the ended-ballot refusal can be
        // reached through the hidden submit.
        ended.findViewById(R.id.vote_submit).performClick();
        waitFor(() -> "投票已结束".equals(ShadowToast.getTextOfLatestToast()));
    }
}

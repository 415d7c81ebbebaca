/*
 * Checks the Mine tab as a navigation hub and its daily sign-in button, running under Robolectric
 * against the test server. Each test first fixes the session with signOut or signIn, then openTab
 * hosts NewMineFragment in a bare FragmentActivity. opens() runs a deferred tap and compares the
 * class name of the next activity the host started. Guests are sent to login from the grid and the
 * avatar but still reach settings, and a member's rows each start their own screen. The sign
 * button signs in once, and a second tap opens the calendar with today marked.
 */
package com.dornevex.mobileplus.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.modules.NewMineFragment;
import com.dornevex.mobileplus.ui.collect.MineCollectActivity;
import com.dornevex.mobileplus.ui.history.HistoryActivity;
import com.dornevex.mobileplus.ui.message.UserMessageActivity;
import com.dornevex.mobileplus.ui.permit.AppPermitActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.MySubMediaActivity;
import com.dornevex.mobileplus.ui.user.InputCodeActivity;
import com.dornevex.mobileplus.ui.user.InviteFriendsActivity;
import com.dornevex.mobileplus.ui.user.UserBookInActivity;
import com.dornevex.mobileplus.ui.user.UserCommentActivity;
import com.dornevex.mobileplus.ui.user.UserInfoActivity;
import com.dornevex.mobileplus.ui.user.UserLoginActivity;
import com.dornevex.mobileplus.ui.user.UserSettingActivity;
import com.dornevex.mobileplus.ui.user.dialog.UserBookBackIsSucDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The Mine tab as a hub, daily sign-in from its sign button. */
public class MineTabTest extends UserTestSupport {

    /**
     * Set only by openTab, so every helper below needs openTab to have run first.
     */
    private FragmentActivity host;

    private void openTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before frames() runs
        // layout and short delayed posts on the main looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewMineFragment()).commitNow();
        frames();
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private void opens(Runnable tap, Class<?> screen) {
        tap.run();
        frames();
        // getNextStartedActivity takes the oldest intent off the shadow's queue, so each opens()
        // call consumes one started activity and the checks below must follow the order in which
        // the screens were started.
        assertEquals(screen.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    private Runnable grid(int position) {
        // The holder is looked up only when the Runnable runs, and
        // findViewHolderForAdapterPosition finds only positions already laid out, which relies on
        // the frames() in openTab.
        return () -> ((RecyclerView) host.findViewById(R.id.mine_icon_rv))
                .findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private Runnable tap(int id) {
        // Deferred so that opens() performs the tap itself; each run first sleeps past the 300 ms
        // click guard in UserTestSupport.tap.
        return () -> UserTestSupport.tap(host.findViewById(id));
    }

    @Test
    public void guest_isSentToLogin_butReachesSettings() {
        // Clears any session left by an earlier test, so the tab renders the guest state.
        signOut();
        openTab();
        assertEquals("立即登录", text(R.id.loginText));
        // For a guest, grid item 0 leads to login rather than to the screen a member gets from it.
        opens(grid(0), UserLoginActivity.class);
        opens(tap(R.id.useravatar), UserLoginActivity.class);
        opens(tap(R.id.rl_my_settings), UserSettingActivity.class);
    }

    @Test
    public void member_everyRowOpensItsScreen() {
        signIn("13800000001");
        openTab();
        // The member's name arrives asynchronously, so the test polls until the label stops
        // showing the guest text before tapping anything.
        waitFor(() -> "江边晨跑".equals(text(R.id.loginText)));
        opens(grid(0), UserCommentActivity.class);
        opens(grid(1), MineCollectActivity.class);
        opens(grid(2), HistoryActivity.class);
        opens(grid(4), InviteFriendsActivity.class);
        opens(grid(6), UserMessageActivity.class);
        opens(tap(R.id.useravatar), UserInfoActivity.class);
        opens(tap(R.id.rl_input_invite_code), InputCodeActivity.class);
        opens(tap(R.id.rl_my_subscription), MySubMediaActivity.class);
        opens(tap(R.id.rl_my_settings), UserSettingActivity.class);
        opens(tap(R.id.rl_permit), AppPermitActivity.class);
    }

    @Test
    public void signButton_signsOnce_thenShowsTheCalendar() {
        signIn("13800000051");
        openTab();
        // The label must show the unsigned state first, or the tap below would take the
        // already-signed branch checked further down.
        waitFor(() -> "签到".equals(text(R.id.tv_sign)));
        tap(host.findViewById(R.id.re_sign));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserBookBackIsSucDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        // The success dialog's text carries the points awarded for this sign-in, 5.
        assertEquals("恭喜您获得5积分", ((TextView) done.findViewById(R.id.user_bookin_textjfcode)).getText().toString());
        waitFor(() -> "已签到".equals(text(R.id.tv_sign)));

        // A second tap on the same button shows a toast and starts the calendar screen instead of
        // signing in again.
        tap(host.findViewById(R.id.re_sign));
        assertEquals("今天已签到", toast());
        UserBookInActivity calendar = next(host, UserBookInActivity.class);
        // Day of the month in the JVM's default calendar, for example "7" on the 7th; the marked
        // calendar cell must show exactly this text.
        String today = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));
        waitFor(() -> {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            // FIND_VIEWS_WITH_CONTENT_DESCRIPTION collects views whose content description
            // contains the text, ignoring case; only the first match is then checked against
            // today's number.
            calendar.getWindow().getDecorView().findViewsWithText(found, "已签到", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !found.isEmpty() && today.equals(((TextView) found.get(0)).getText().toString());
        });
        // isShown is true only if the view and all of its ancestors are visible and attached to a
        // window.
        assertTrue(calendar.findViewById(R.id.userBookin_ok).isShown());
    }
}

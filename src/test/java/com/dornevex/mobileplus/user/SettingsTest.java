/*
 * Runs the settings screen's account actions against the test server. Each test signs in its own
 * phone and builds a fresh UserSettingActivity through settings(). Certification picks a workplace
 * from the search list and stores its name on member 1. Feedback is refused while empty, then
 * stored with the member's id. Logging out and cancelling the account both end the session, and
 * cancelling also removes the member from the store.
 */
package com.dornevex.mobileplus.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.num;
import static stubserver.Store.str;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.user.UserFeedbackActivity;
import com.dornevex.mobileplus.ui.user.UserSettingActivity;
import com.dornevex.mobileplus.ui.user.workers.SearchOrgsListActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** From the settings screen: workplace certification, feedback, log out and cancel the account. */
public class SettingsTest extends UserTestSupport {

    private UserSettingActivity settings() {
        return Robolectric.buildActivity(UserSettingActivity.class).setup().get();
    }

    @Test
    public void certification_picksAWorkplaceOfMyPhone() {
        // Phone 13800000001 is taken to be member 1, the row checked at the end.
        signIn("13800000001");
        UserSettingActivity settings = settings();
        click(settings, R.id.setting_org);
        SearchOrgsListActivity search = next(settings, SearchOrgsListActivity.class);
        RecyclerView list = ((com.tj.tjbase.customview.SmartRefreshView) search.findViewById(R.id.refresh_view)).getRecyclerView();
        // Polls until the search list holds the two workplaces the server returns for this phone.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Measure specs of 0 mean UNSPECIFIED. With no layout pass, the RecyclerView has no
        // holders, and findViewHolderForAdapterPosition would give null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Choosing a row finishes the search screen at once; the settings row then updates once
        // the server replies.
        assertTrue(search.isFinishing());
        waitFor(() -> "单位认证：兴宾区图书馆".equals(((TextView) settings.findViewById(R.id.setting_org)).getText().toString()));
        assertEquals("兴宾区图书馆", str(server().store().get("members", 1), "orgName"));
    }

    @Test
    public void feedback_needsText_thenIsStored() {
        signIn("13800000002");
        UserSettingActivity settings = settings();
        click(settings, R.id.setting_feedback);
        UserFeedbackActivity feedback = next(settings, UserFeedbackActivity.class);
        click(feedback, R.id.feedback_submit);
        assertEquals("请输入反馈内容", toast());
        type(feedback, R.id.feedback_content, "希望增加夜间模式");
        click(feedback, R.id.feedback_submit);
        waitFor(feedback::isFinishing);
        // where filters the feedback rows with the predicate. Exactly one row must match both the
        // text and member 2, the member signed in above.
        assertEquals(1, server().store().where("feedbacks", f -> "希望增加夜间模式".equals(str(f, "content"))
                && num(f, "memberId") == 2).size());
    }

    @Test
    public void logout_thenCancelAnotherAccount() {
        signIn("13800000071");
        UserSettingActivity settings = settings();
        click(settings, R.id.setting_logout);
        assertFalse(User.getInstance().isLogined());
        // The saved access token is removed as well as the in-memory session, so a restart would
        // not sign the user back in.
        assertEquals("", SPUtils.getString(settings, User.KEY_ACCESS_TOKEN, ""));
        assertFalse(settings.findViewById(R.id.setting_logout).isShown());

        signIn("13800000072");
        // A new settings screen is built because the old one was left in the signed-out state.
        settings = settings();
        click(settings, R.id.setting_cancel);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm click before polling for the result toast.
        shadowOf(Looper.getMainLooper()).idle();
        waitForToast("账号已注销");
        assertFalse(User.getInstance().isLogined());
        // find gives null because the member with that phone is no longer stored.
        assertNull(server().store().find("members", "mobilePhone", "13800000072"));
    }
}

/*
 * Tests the history and invitation screens against the stub server. History entries are created by
 * opening news details through OpenHandler. They are then read back from the server's histories
 * records, owned by "m" plus the member id, and from HistoryActivity, where one row is deleted and
 * the rest are cleared. The invitation test shows the member's own code, then submits an empty, an
 * unknown and a valid inviter code in turn.
 */
package com.dornevex.mobileplus.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.num;
import static stubserver.Store.str;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.history.HistoryActivity;
import com.dornevex.mobileplus.ui.news.NewsDetailTemplateActivity;
import com.dornevex.mobileplus.ui.user.InputCodeActivity;
import com.dornevex.mobileplus.ui.user.InviteFriendsActivity;
import com.tj.tjbase.bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Browsing history, invitation codes. */
public class HistoryInviteTest extends UserTestSupport {

    /** The submit button ignores taps less than a second apart. */
    private static void slowClick(android.app.Activity a, int id) {
        try {
            // A delay of 1100 ms leaves 100 ms of margin over the one-second window.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(a, id);
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * The list must be laid out first, or the holder lookup returns null.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.user_item_title))
                .getText().toString();
    }

    /** Opens a news item's detail page as a list row does; the page records the visit once the item has come. */
    private static void openNews(int contentId) {
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        Content item = new Content();
        item.setId(contentId);
        item.setContentType(Content.Type.NEWS.value());
        OpenHandler.openContent(list, item);
        // Setup alone is enough here, because the visit is checked on the server rather than on
        // this page.
        Robolectric.buildActivity(NewsDetailTemplateActivity.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    @Test
    public void history_listsOpenedItems_deletesOne_thenClears() {
        int id = signIn("13800000061").getUserId();
        openNews(101);
        openNews(102);
        // Both visits must be stored before the history screen loads, or it could show fewer rows.
        // For a member with id 5, the owner would be "m5".
        waitFor(() -> server().store().where("histories", h -> ("m" + id).equals(str(h, "owner"))).size() == 2);
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.user_list);
        waitFor(() -> rows(list) == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Rows are compared by title in the order the screen shows them.
        assertEquals("夏粮收购有序推进 农户喜获丰收", title(list, 0));
        assertEquals("城市绿道全线贯通 市民周末骑行打卡", title(list, 1));
        // The action view on row 0 deletes that entry, leaving one row.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_item_action).performClick();
        waitFor(() -> rows(list) == 1);

        // The toolbar action clears everything. The empty view must then show, and the member must
        // have no history records left on the server.
        click(screen, R.id.userAddressAdd);
        waitFor(() -> rows(list) == 0 && screen.findViewById(R.id.user_list_empty).isShown());
        assertEquals(0, server().store().where("histories", h -> ("m" + id).equals(str(h, "owner"))).size());
    }

    @Test
    public void invite_showsMyCode_andBindsAnInvitersCodeOnce() {
        User invitee = signIn("13800000062");
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        waitFor(() -> ((TextView) invite.findViewById(R.id.invite_code)).getText().toString().equals(invitee.getInvitationCode()));

        // Member 1's score is read before binding so that the reward can be checked as a rise of
        // 10 once IV0001 is bound.
        int before = num(server().store().get("members", 1), "score");
        InputCodeActivity input = Robolectric.buildActivity(InputCodeActivity.class).setup().get();
        // The first tap needs no delay. Each later submit waits past the one-second guard through
        // slowClick.
        click(input, R.id.submit);
        assertEquals("邀请码不能为空", toast());
        type(input, R.id.messageEdit, "NOSUCHCODE");
        slowClick(input, R.id.submit);
        waitForToast("邀请码不存在");
        type(input, R.id.messageEdit, "IV0001");
        slowClick(input, R.id.submit);
        // The screen finishing marks success. After that, the invitee's record must hold the
        // inviter's code.
        waitFor(input::isFinishing);
        assertEquals("IV0001", str(server().store().get("members", invitee.getUserId()), "inviterInvitationCode"));
        assertEquals(before + 10, num(server().store().get("members", 1), "score"));
    }
}

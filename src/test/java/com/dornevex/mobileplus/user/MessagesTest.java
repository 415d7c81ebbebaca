/*
 * Tests the message and comment screens for a signed-in member. Each screen hosts several fragment
 * pages, which page finds by class in the fragment manager. Expected row counts come from the stub
 * server's records, so the checks follow the seeded data: messages and comments by memberId, and
 * pushes whose pushObject is Android.
 */
package com.dornevex.mobileplus.user;

import static org.junit.Assert.assertEquals;
import static stubserver.Store.num;
import static stubserver.Store.str;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.message.PushMessageFragment;
import com.dornevex.mobileplus.ui.message.UserMessageActivity;
import com.dornevex.mobileplus.ui.message.UserMessageFragment;
import com.dornevex.mobileplus.ui.user.UserCommentActivity;
import com.dornevex.mobileplus.ui.user.fragment.ReplyCommentFragment;
import com.dornevex.mobileplus.ui.user.fragment.SendCommentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My messages and pushes, my comments and the replies to them. */
public class MessagesTest extends UserTestSupport {

    /** The page of that type (the title-bar helper adds a fragment of its own). */
    private static Fragment page(androidx.fragment.app.FragmentActivity screen, Class<?> type) {
        // Matching by class instead of by index avoids depending on where the extra fragment sits.
        // Failing with the class name gives a clearer error than a null dereference later.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    private static int count(RecyclerView list) {
        // Returns 0 while no adapter is set, so waits can poll before the page has loaded.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void messages_listDeleteOne_andPushes() {
        signIn("13800000002");
        // Member 2's messages are counted before the screen loads. The deletion check later
        // expects exactly one fewer, so 3 would become 2.
        int mine = server().store().where("messages", m -> num(m, "memberId") == 2).size();
        UserMessageActivity screen = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        frames();
        Fragment messages = page(screen, UserMessageFragment.class);
        Fragment pushes = page(screen, PushMessageFragment.class);
        waitFor(() -> count(list(messages, R.id.user_message_list)) == mine);
        // Only pushes aimed at Android are expected in the push list.
        int android = server().store().where("pushes", p -> "Android".equals(str(p, "pushObject"))).size();
        waitFor(() -> count(list(pushes, R.id.recyclerView)) == android);

        // The toolbar action switches to edit mode, shown by its label changing to 完成. The row
        // action is then tapped to delete.
        click(screen, R.id.userAddressAdd);
        assertEquals("完成", ((TextView) screen.findViewById(R.id.userAddressAdd)).getText().toString());
        RecyclerView rows = list(messages, R.id.user_message_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_item_action).performClick();
        waitFor(() -> count(list(messages, R.id.user_message_list)) == mine - 1);
        // The deletion must also reach the server, not just the list.
        assertEquals(mine - 1, server().store().where("messages", m -> num(m, "memberId") == 2).size());
    }

    @Test
    public void comments_sentAndReplies() {
        signIn("13800000001");
        UserCommentActivity screen = Robolectric.buildActivity(UserCommentActivity.class).setup().get();
        frames();
        Fragment sent = page(screen, SendCommentFragment.class);
        Fragment replies = page(screen, ReplyCommentFragment.class);
        int posted = server().store().where("comments", c -> num(c, "memberId") == 1).size();
        // The sent comments must match the member's stored comments exactly.
        waitFor(() -> count(list(sent, R.id.recyclerView)) == posted);
        // Replies are only required to number at least one, since no exact count is taken from the
        // store for them.
        waitFor(() -> count(list(replies, R.id.recyclerView)) >= 1);
    }
}

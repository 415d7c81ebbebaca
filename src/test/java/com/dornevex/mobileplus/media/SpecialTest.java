/*
 * Exercises the special screens against the stub server. Each test builds a Content with a chosen
 * index mode, classify style mode and special type, and routes it through open to find which
 * activity it starts. It then launches that activity and waits until its views fill from the
 * server's data. The first test also checks that a guest open writes a play log. The second walks
 * the plain, fly-card and column-detail screens and the topic home. Checks that depend on server
 * responses sit inside waitFor conditions, since lists and titles fill after setup.
 */
package com.dornevex.mobileplus.media;

import static com.dornevex.mobileplus.media.MediaTestSupport.item;
import static com.dornevex.mobileplus.media.MediaTestSupport.launch;
import static com.dornevex.mobileplus.media.MediaTestSupport.open;
import static com.dornevex.mobileplus.media.MediaTestSupport.signOut;
import static com.dornevex.mobileplus.media.MediaTestSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.Store.str;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.modules.SpecialHomeActivity;
import com.dornevex.mobileplus.ui.special.SpecialActivity;
import com.dornevex.mobileplus.ui.special.SpecialColumnDetailsActivity;
import com.dornevex.mobileplus.ui.special.SpecialFlyCardActivity;
import com.dornevex.mobileplus.ui.special.SpecialListFragment;
import com.dornevex.mobileplus.ui.special.SpecialTabActivity;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;

import org.junit.Test;

/** The special screens by index mode and special type, the topic home, counts. */
public class SpecialTest extends AppTestCase {

    /**
     * Starts from item(id, 7) and overrides the three fields that select the special screen; each
     * test pairs a combination with the activity class it expects.
     */
    private static Content special(int id, int indexMode, int classfyStyleMode, int specialType) {
        Content c = item(id, 7);
        c.setIndexMode(indexMode);
        c.setClassfyStyleMode(classfyStyleMode);
        c.setSpecialType(specialType);
        return c;
    }

    /**
     * Counts the rows of the RecyclerView inside a SmartRefreshView; the cast fails for any other
     * view type, and the adapter must already be set.
     */
    private static int rows(View refreshView) {
        return ((SmartRefreshView) refreshView).getRecyclerView().getAdapter().getItemCount();
    }

    @Test
    public void tabSpecial_showsItsSectionsAndItems_andCountsTheOpen() throws Exception {
        // Signed out, so the play log awaited below is written for a guest.
        signOut();
        Intent intent = open(special(7001, 1, 1, 1));
        assertEquals(SpecialTabActivity.class.getName(), intent.getComponent().getClassName());
        // The log is matched by content id and by the 7 given to item; it is awaited before the
        // launch, so routing the item alone must write it.
        waitFor(() -> stored(server().store(), "playLogs", l -> "7001".equals(str(l, "contentId"))
                && "7".equals(str(l, "contentType"))));

        SpecialTabActivity activity = launch(intent);
        TextView title = activity.findViewById(R.id.title);
        waitFor(() -> "专题：防汛进行时".contentEquals(title.getText()));
        // Special 7001 on the stub server yields two tabs, with the video player strip shown.
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.column_tab_layout)).getTabCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_video_player).getVisibility());
        // Fragments can attach before their views exist, so only a SpecialListFragment with a view
        // is checked; the first such fragment must reach three rows.
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof SpecialListFragment && f.getView() != null) {
                    return rows(f.getView().findViewById(R.id.view_smart_refresh)) == 3;
                }
            }
            return false;
        });
    }

    @Test
    public void otherSpecialModes_andTheTopicHome() throws Exception {
        // Classify style mode 2 with the same index mode opens the plain list; at least two
        // section rows must arrive.
        SpecialActivity plain = launch(open(special(7002, 1, 2, 1)));
        waitFor(() -> {
            RecyclerView sections = plain.findViewById(R.id.loadmore_recycler_view);
            return sections.getAdapter() != null && sections.getAdapter().getItemCount() >= 2;
        });

        // Index mode 2 opens the fly-card screen, ready once the name shows and the swipe view
        // holds cards.
        SpecialFlyCardActivity fly = launch(open(special(7003, 2, 0, 1)));
        waitFor(() -> "飞卡：端午假期看这里".contentEquals(((TextView) fly.findViewById(R.id.tv_special_name)).getText())
                && ((ViewGroup) fly.findViewById(R.id.swipCardsView)).getChildCount() > 0); // the first column's cards
        RecyclerView tabs = fly.findViewById(R.id.rcy_fly_card);
        // Three column tabs; the one at position 2 is tapped below.
        assertEquals(3, tabs.getAdapter().getItemCount());
        // a section without items shows the empty picture instead of the cards
        tabs.measure(0, 0);
        // Measuring and laying out the list at a fixed size creates its view holders, so
        // findViewHolderForAdapterPosition(2) does not return null.
        tabs.layout(0, 0, 1080, 120);
        try {
            Thread.sleep(400); // the app drops a tap that follows another too soon
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> fly.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fly.findViewById(R.id.swipCardsView).getVisibility());

        // Special type 2 with index mode 0 opens the column details screen, whose list must reach
        // two rows.
        SpecialColumnDetailsActivity column = launch(open(special(7004, 0, 0, 2)));
        waitFor(() -> rows(column.findViewById(R.id.srv_refresh)) == 2);

        // A bare Content with only the topic type set is enough for open to route to the topic
        // home.
        Content topic = new Content();
        topic.setContentType(Content.Type.LIANG_HUI_LONG.value());
        SpecialHomeActivity home = launch(open(topic));
        // The list is null-checked inside the condition, so the wait holds until it exists and has
        // four rows.
        waitFor(() -> {
            View list = home.findViewById(R.id.refreshLayout);
            return list != null && rows(list) == 4;
        });
        // The toolbar must be a WrapToolbar, not just any view with that id.
        assertTrue(home.findViewById(R.id.wrapToolbar) instanceof WrapToolbar);
    }
}

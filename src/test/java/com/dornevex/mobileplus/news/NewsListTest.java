/*
 * Drives a column's news list the way the home pager builds it. page() wraps one Column in a
 * ColumnPagerAdapter and takes its first page, and NewsTestSupport.host attaches that fragment to
 * an activity of its own. The tests then read the RecyclerView the fragment inflates, scrolling
 * each row into view with row() so it has a bound holder before it is inspected. The list loads
 * asynchronously, so every test waits with waitFor for the rows it needs before asserting. The
 * row-style test builds NewsListAdapter directly, and the last test only listens for the
 * column-gone callback.
 */
package com.dornevex.mobileplus.news;

import static com.dornevex.mobileplus.news.NewsTestSupport.host;
import static com.dornevex.mobileplus.news.NewsTestSupport.row;
import static com.dornevex.mobileplus.news.NewsTestSupport.signOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.modules.view_hodler.BigPicViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.NoPicViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.SinglePicViewHolder;
import com.dornevex.mobileplus.modules.view_hodler.ThreePicViewHolder;
import com.dornevex.mobileplus.ui.composite.adapter.ColumnPagerAdapter;
import com.dornevex.mobileplus.ui.news.NewsDetailTemplateActivity;
import com.dornevex.mobileplus.ui.news.NewsListFragment;
import com.dornevex.mobileplus.ui.news.adapter.NewsListAdapter;
import com.dornevex.mobileplus.ui.politics.activity.PoliticsDetailsActivity;
import com.dornevex.mobileplus.ui.viewholder.BannerViewHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A column's news list as the home pager builds it, in all its row styles. */
public class NewsListTest extends AppTestCase {

    /**
     * Builds a one-column pager so the page is made exactly as the home tab makes it, then returns
     * the page for position 0. The given activity only supplies the fragment manager and context
     * to the adapter; callers then host the page with NewsTestSupport.host, which builds its own
     * activity. The listener is set before getItem so the page can report a column that does not
     * exist; null means nobody is told.
     */
    private static Fragment page(FragmentActivity activity, int id, String name, ColumnPagerAdapter.ColumnNoExitListener gone) {
        Column column = new Column();
        column.setId(id);
        column.setName(name);
        List<Column> columns = new ArrayList<>();
        columns.add(column);
        ColumnPagerAdapter pager = new ColumnPagerAdapter(activity.getSupportFragmentManager(), activity, columns);
        pager.setmColumnNoExitListener(gone);
        return pager.getItem(0);
    }

    @Test
    public void columnList_showsEachRowStyle_andATapOpensTheNews() {
        // Clears the user and the stored access token so the list loads as it does for a visitor,
        // whatever an earlier test left signed in.
        signOut();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsListFragment list = (NewsListFragment) host(page(activity, 1, "推荐", null));
        RecyclerView rows = find(list.getView(), RecyclerView.class);
        // Waits for at least 12 rows before walking them; a shorter list could end the walk before
        // every style checked below has appeared.
        waitFor(() -> rows.getAdapter().getItemCount() >= 12);
        List<Class<?>> styles = new ArrayList<>();
        int news102 = -1;
        // Each row is scrolled to first because findViewHolderForAdapterPosition returns null for
        // a position with no laid-out holder. Holder classes are recorded in position order so
        // index 0 can be checked as the banner.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            row(rows, i);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            styles.add(holder.getClass());
            // Remembers where this headline sits; if no row carries it, news102 stays -1 and the
            // tap below has no row to act on.
            if (withText(holder.itemView, "夏粮收购有序推进 农户喜获丰收") != null) {
                news102 = i;
            }
        }
        // Only the first row has a fixed style; the other styles need only appear somewhere in the
        // list.
        assertEquals(BannerViewHolder.class, styles.get(0));
        // The simple class name is the assertion message, so a failure names the missing style.
        for (Class<?> c : new Class<?>[]{ThreePicViewHolder.class, SinglePicViewHolder.class, BigPicViewHolder.class, NoPicViewHolder.class}) {
            assertTrue(c.getSimpleName(), styles.contains(c));
        }
        row(rows, news102).performClick();
        // Pops the intent that the row's click started from the activity hosting the list.
        Intent detail = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the news id under "cid"; 102 belongs to the headline found above,
        // and a missing extra reads as 0.
        assertEquals(102, detail.getIntExtra("cid", 0));
    }

    /** The column's app buttons (listAppButton) in the scroll strip; the politics one opens its topic. */
    @Test
    public void appButtonStrip_opensThePoliticsTopic() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Column 2's second row (position 1) holds a nested horizontal RecyclerView of app
        // buttons.
        NewsListFragment list = (NewsListFragment) host(page(activity, 2, "要闻", null));
        RecyclerView rows = find(list.getView(), RecyclerView.class);
        // row() re-scrolls to position 1 on every check, so the row is bound as soon as the data
        // arrives.
        waitFor(() -> rows.getAdapter().getItemCount() > 1 && withText(row(rows, 1), "政民热点") != null);
        // The strip is searched for inside row 1's view only.
        RecyclerView strip = find(row(rows, 1), RecyclerView.class);
        row(strip, 0).performClick();
        Intent topic = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(PoliticsDetailsActivity.class.getName(), topic.getComponent().getClassName());
        // The politics screen gets the topic id under "contentId"; a missing extra reads as 0.
        assertEquals(7001, topic.getIntExtra("contentId", 0));
    }

    /** Every row style of the news lists builds from its layout (view classes and ids agree). */
    @Test
    public void everyRowStyle_inflatesItsLayout() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The adapter starts with an empty list, so only onCreateViewHolder is exercised and
        // nothing is bound.
        NewsListAdapter adapter = new NewsListAdapter(activity, new ArrayList<>(), new CompositeDisposable());
        android.widget.FrameLayout parent = new android.widget.FrameLayout(activity);
        // Each listed view type must build a holder from its layout, and the message names the
        // type that failed; types outside this array are not checked.
        for (int type : new int[]{5, 6, 8, 9, 12, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 32, 37, 38, 40, 44, 45, 46, 47, 49, 50, 51}) {
            assertTrue("type " + type, adapter.onCreateViewHolder(parent, type).itemView != null);
        }
    }

    /**
     * Column 999 goes to the pager with a listener that sets a flag; the test ends only after the
     * page has called that listener.
     */
    @Test
    public void unknownColumn_tellsTheHomeTab() {
        // An AtomicBoolean lets the lambda record the call, which comes later from the page's
        // load; a plain local variable could not be assigned inside the lambda.
        AtomicBoolean gone = new AtomicBoolean();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host(page(activity, 999, "已删除", () -> gone.set(true)));
        waitFor(gone::get);
    }
}

/*
 * Drives the home tab's CompositeFragment hosted in a test activity. It covers the column tab row,
 * the channel editor started for a result, direct-content and practice columns, and the search,
 * hot-list and scan buttons. openHome sets the shared home and main fields that edit and the
 * assertions read, so it must run first in each test. edit opens the editor, lets the caller
 * change columns, closes it and hands its result back to main. After that the tab row must refresh
 * and the server must hold the new order.
 */
package com.dornevex.mobileplus.news;

import static com.dornevex.mobileplus.news.NewsTestSupport.host;
import static com.dornevex.mobileplus.news.NewsTestSupport.row;
import static com.dornevex.mobileplus.news.NewsTestSupport.signInWithToken;
import static com.dornevex.mobileplus.news.NewsTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.str;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.modules.CompositeFragment;
import com.dornevex.mobileplus.ui.composite.adapter.ColumnPagerAdapter;
import com.dornevex.mobileplus.ui.news.NewsDetailTemplateActivity;
import com.dornevex.mobileplus.ui.practice.PracticeMainFragment;
import com.dornevex.mobileplus.ui.search.activity.SearchActivity;
import com.dornevex.mobileplus.ui.subscribe.SubscribeActivity;
import com.dornevex.mobileplus.ui.user.HourHotActivity;
import com.dornevex.mobileplus.ui.web.WebActivity;
import com.google.gson.JsonElement;
import com.tj.tjbase.common.ConfigKeep;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home tab's column tabs, the channel editor, direct channels and the top buttons. */
public class HomeTabTest extends AppTestCase {

    /**
     * Host activity of home, set by openHome; the tests read started activities from it and
     * deliver results to it.
     */
    private FragmentActivity main;
    private CompositeFragment home;

    /** The home tab as the main screen shows it (its "news" nav item). */
    private RecyclerView openHome() {
        // Replaces any earlier home; the tabs count as ready once the adapter holds at least one
        // column.
        home = host(new CompositeFragment());
        main = home.getActivity();
        RecyclerView tabs = home.getView().findViewById(R.id.rv_tab);
        waitFor(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() > 0);
        return tabs;
    }

    /**
     * Reads tab names in adapter order; every data item must be a Column or the cast fails.
     */
    private static List<String> names(RecyclerView tabs) {
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseBinderAdapter) tabs.getAdapter()).getData()) {
            names.add(((Column) o).getName());
        }
        return names;
    }

    /** Opens the editor from the tab row, lets the test act on it, closes it, hands the result back. */
    private SubscribeActivity edit(java.util.function.Consumer<SubscribeActivity> action) {
        tap(home.getView().findViewById(R.id.column_sub_btn));
        // Robolectric records a start for a result also as a plain start; that entry is dropped so
        // later getNextStartedActivity calls see only newer starts.
        shadowOf(main).getNextStartedActivity();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        SubscribeActivity editor = Robolectric.buildActivity(SubscribeActivity.class, started).setup().get();
        RecyclerView mine = editor.findViewById(R.id.rv_my_columns);
        RecyclerView more = editor.findViewById(R.id.rv_more_columns);
        // Both lists must be filled before the action runs, or the rows it taps would not exist.
        waitFor(() -> mine.getAdapter().getItemCount() > 0 && more.getAdapter().getItemCount() > 0);
        action.accept(editor);
        // The close button ends the editor; its result code and Intent are then handed to main by
        // hand.
        editor.findViewById(R.id.iv_subscribe_close).performClick();
        waitFor(editor::isFinishing);
        shadowOf(main).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return editor;
    }

    @Test
    public void homeTab_showsMyChannels_andTheEditorAddsRemovesAndKeepsTheFixedOne() {
        // Signed in as member 3, whose stored subscription gives the six tabs below.
        signInWithToken(server().store(), 3);
        RecyclerView tabs = openHome();
        assertEquals(List.of("推荐", "要闻", "本地", "区县", "视频", "图集"), names(tabs));

        SubscribeActivity editor = edit(e -> {
            RecyclerView mine = e.findViewById(R.id.rv_my_columns);
            e.findViewById(R.id.tv_subscribe_edit).performClick();
            row(mine, 0).performClick();                 // 推荐 is fixed: stays
            row(mine, 1).performClick();                 // 要闻 leaves
            row(e.findViewById(R.id.rv_more_columns), 0).performClick();   // 要闻 comes back at the end
            row(e.findViewById(R.id.rv_more_columns), 0).performClick();   // 科技 joins
        });
        // A changed selection makes the editor finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The re-added column goes to the end, and the newly joined one after it.
        waitFor(() -> names(tabs).equals(List.of("推荐", "本地", "区县", "视频", "图集", "要闻", "科技")));
        List<String> saved = new ArrayList<>();
        // The stored columns of owner m3, read as ids, must follow the same order as the tab names
        // above.
        for (JsonElement e : server().store().find("subscriptions", "owner", "m3").getAsJsonArray("columns")) {
            saved.add(str(e.getAsJsonObject(), "columnId"));
        }
        assertEquals(List.of("1", "3", "1780", "4", "5", "2", "7"), saved);
    }

    @Test
    public void directChannel_opensItsContent_andTheTopButtonsOpenTheirScreens() {
        signInWithToken(server().store(), 2);
        RecyclerView tabs = openHome();
        // Member 2 adds the third row of the more list and the row reading 文明实践, found by text
        // instead of by position.
        edit(e -> {
            RecyclerView more = e.findViewById(R.id.rv_more_columns);
            row(more, 2).performClick();   // 政务 (direct content 202)
            for (int i = 0; i < more.getAdapter().getItemCount(); i++) {
                if (withText(row(more, i), "文明实践") != null) row(more, i).performClick();
            }
        });
        waitFor(() -> names(tabs).contains("政务") && names(tabs).contains("文明实践"));
        ViewPager pages = home.getView().findViewById(R.id.column_view_pager);   // 文明实践 is the practice page
        // The pager page at the practice column's tab index must be the practice fragment, so tab
        // and page indices line up.
        assertTrue(((ColumnPagerAdapter) pages.getAdapter()).getItem(names(tabs).indexOf("文明实践")) instanceof PracticeMainFragment);
        // A direct column opens content 202 in the detail template instead of showing a page; the
        // start is polled, not expected at once.
        row(tabs, names(tabs).indexOf("政务")).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(202, detail.getIntExtra("cid", 0));

        // The search text and the weather icon open search and the hot list in turn.
        tap(home.getView().findViewById(R.id.init_text));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(home.getView().findViewById(R.id.img_weatcher));
        assertEquals(HourHotActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the floating/top button set is kept for the detail pages' like icons
        home.setUserVisibleHint(true);
        waitFor(() -> ConfigKeep.getString("topIconUrlNormal", "").endsWith("top-like.png"));
        assertNotNull(home.getView().findViewById(R.id.btn_scan));
    }

    @Test
    public void scannedWebLink_withATextId_opensInTheWebView() {
        openHome();
        tap(home.getView().findViewById(R.id.btn_scan));
        // Drops the plain-start entry, as in edit, before taking the one started for a result.
        shadowOf(main).getNextStartedActivity();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // A scanned web link whose id is text, not a number, is handed back under the extra key
        // the screen reads; it must open WebActivity.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("extra_scan_result", "https://www.example.com/news?id=abc"));
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

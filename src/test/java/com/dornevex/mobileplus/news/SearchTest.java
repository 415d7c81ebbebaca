/*
 * Runs the search screens end to end. typeInto opens the search box and types, and a tap on the
 * commit button either starts SearchResultActivity with the word or shows a toast. The result
 * screen is then built from the captured intent, and the saved word is read back through
 * SearchHistoryDao. NewsTestSupport.tap waits 350 ms before each click, so xUtils does not drop
 * taps made in quick succession.
 */
package com.dornevex.mobileplus.news;

import static com.dornevex.mobileplus.news.NewsTestSupport.signOut;
import static com.dornevex.mobileplus.news.NewsTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.db.SearchHistoryDao;
import com.dornevex.mobileplus.ui.search.activity.SearchActivity;
import com.dornevex.mobileplus.ui.search.activity.SearchResultActivity;
import com.dornevex.mobileplus.utils.TagsLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Hot words, a search with its history, and the result tabs. */
public class SearchTest extends AppTestCase {

    /** Taps the search box (the input takes the focus, as the window reports it) and types. */
    private static void typeInto(SearchActivity search, String text) {
        tap(search.findViewById(R.id.input_notice));
        EditText input = search.findViewById(R.id.input_search);
        // The shadow keeps its own current-focus view, so the input is marked focused explicitly
        // for screen code that reads getCurrentFocus.
        shadowOf(search).setCurrentFocus(input);
        input.setText(text);
    }

    @Test
    public void search_savesTheWord_andShowsMatchingNews() throws Exception {
        signOut();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TagsLayout hot = search.findViewById(R.id.tv_tags_hot);
        // Hot words arrive asynchronously; waiting for the first tag means the screen has answered
        // its start-up load before anything is typed.
        waitFor(() -> hot.getChildCount() > 0);

        typeInto(search, "公交");
        tap(search.findViewById(R.id.search_commit));
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("公交", started.getStringExtra("key_word"));
        // The first stored history entry must be the word just searched.
        assertEquals("公交", new SearchHistoryDao().getHistories().get(0).getWord());

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
        ViewPager tabs = result.findViewById(R.id.search_column_viewpager);
        // The result screen splits its results over four tabs.
        assertEquals(4, tabs.getAdapter().getCount());
        // The first RecyclerView in the pager is looked up again on each check because pages and
        // adapters are attached after the load; the null checks keep the condition false until
        // then.
        waitFor(() -> {
            RecyclerView list = find(result.findViewById(R.id.search_column_viewpager), RecyclerView.class);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 1;
        });
    }

    @Test
    public void emptyWord_isNotSearched() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Types an empty string so the commit handler sees a blank word.
        typeInto(search, "");
        tap(search.findViewById(R.id.search_commit));
        assertEquals("输入关键词不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        // Checks that the commit button is hidden afterwards, not only that no screen opened.
        assertTrue(search.findViewById(R.id.search_commit).getVisibility() != android.view.View.VISIBLE);
    }
}

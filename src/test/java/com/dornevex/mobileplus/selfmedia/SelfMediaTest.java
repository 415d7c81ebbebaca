/*
 * Exercises the self-media screens in Robolectric against the in-process server and its store.
 * Pages are built directly from their activities or fragments, or from intents that the app's own
 * handlers start. Each step waits for asynchronous loads before asserting on adapter data, button
 * state or the store's "mediaSubs" marks. signIn both fills the User singleton and registers a
 * token in the store, and the @After clears both so later tests start as a guest. The helpers at
 * the end find child fragments, read adapter data and force a tall layout so rows have view
 * holders.
 */
package com.dornevex.mobileplus.selfmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.str;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.hepler.MediaSubHandler;
import com.dornevex.mobileplus.modules.view_hodler.MultipleSelfMediaViewHolder;
import com.dornevex.mobileplus.ui.composite.adapter.ColumnPagerAdapter;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.CategoryDownMediaListActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.MediaCateMoreActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.MediaDetailActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.MediaMessageBoardActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.MySubMediaActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.SearchSubMediaActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.SubscribeContentActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.TjMediaDetailActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaListDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MeidaListBean;
import com.dornevex.mobileplus.ui.subcribe_horn.fragments.MediaContentListFragment;
import com.dornevex.mobileplus.ui.subcribe_horn.fragments.MediaRecommendFragment;
import com.dornevex.mobileplus.ui.subcribe_horn.fragments.SubcriceHornFragment;
import com.dornevex.mobileplus.ui.subcribe_horn.fragments.TjMediaContentListFragment;
import com.dornevex.mobileplus.ui.user.UserLoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.utils.SPUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Env;

/** The self-media page, categories, an account's page, (un)subscribing, my subscriptions, search, the board. */
public class SelfMediaTest extends AppTestCase {

    /**
     * Removing the saved token as well as the user info keeps a later test from sending this
     * test's token.
     */
    @After
    public void signOut() {
        User.getInstance().clearUserInfo();
        SPUtils.remove(RuntimeEnvironment.getApplication(), User.KEY_ACCESS_TOKEN);
    }

    @Test
    public void mediaColumn_recommendsAccounts_aGuestIsSentToLogin_aFollowFillsMySubscriptions() {
        // A column with id 1706 makes the pager adapter create the self-media page for that
        // column.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Column column = new Column();
        column.setId(1706);
        column.setName("媒体号");
        Fragment page = new ColumnPagerAdapter(host.getSupportFragmentManager(), host, List.of(column)).getItem(0);
        // commitNow attaches the page synchronously, so its view exists for the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView recommend = list(fragment(page, MediaRecommendFragment.class).getView());
        waitFor(() -> data(recommend).size() == 5);
        // Item 0 of the recommend list is a header bean whose own list holds the recommended
        // accounts, in order.
        MediaListDataBean header = (MediaListDataBean) data(recommend).get(0);
        assertEquals(List.of("城市发布", "交通之声", "城市美食"), names(header.getList()));   // column 1706: city accounts

        // The header row holds a nested grid of accounts, and its first cell is the account whose
        // mark is checked below.
        RecyclerView grid = row(recommend, 0).findViewById(R.id.recyclerView);
        // Without a signed-in user, the follow button starts the login screen instead of sending a
        // request.
        row(grid, 0).findViewById(R.id.channel_sub).performClick();            // guest
        assertEquals(UserLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        signIn(4);
        row(grid, 0).findViewById(R.id.channel_sub).performClick();
        // The store records member 4 following account 3 under the key pair "m4" and "3".
        waitFor(() -> server().store().marked("mediaSubs", "m4", "3"));
        RecyclerView mine = list(fragment(page, SubcriceHornFragment.class).getView());
        // The subscriptions page loads separately, so it is waited on until the new follow's
        // contents appear.
        waitFor(() -> data(mine).size() == 4);                                  // header + 3 contents of 城市发布
    }

    @Test
    public void accountPage_showsItsContents_followAndUnfollowChangeButtonAndCount_boardOpens() {
        signIn(5);
        Application app = RuntimeEnvironment.getApplication();
        // The handler starts the account page from the application, so the intent is taken from
        // the application's shadow.
        OpenHandler.openMediaDetail(app, 4);
        TjMediaDetailActivity page = Robolectric.buildActivity(TjMediaDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView name = page.findViewById(R.id.media_anthor_title);
        TextView sub = page.findViewById(R.id.sub_state);
        // The name arrives asynchronously, and waiting for it shows that account 4's details have
        // loaded.
        waitFor(() -> "交通之声".equals(name.getText().toString()));
        RecyclerView contents = list(fragment(page, TjMediaContentListFragment.class).getView());
        waitFor(() -> data(contents).size() == 2);
        // The follower count is saved here so the follow can be shown to change it and the
        // unfollow to restore it.
        String before = text(page, R.id.media_sub_count);

        sub.performClick();
        waitFor(() -> sub.isSelected());
        // The selected state alone is not enough; the store must also hold the follow for member
        // 5.
        assertTrue(server().store().marked("mediaSubs", "m5", "4"));
        waitFor(() -> !text(page, R.id.media_sub_count).equals(before));
        sub.performClick();
        waitFor(() -> !sub.isSelected());
        assertFalse(server().store().marked("mediaSubs", "m5", "4"));
        // After follow and unfollow, the count text must equal the saved value exactly.
        assertEquals(before, text(page, R.id.media_sub_count));
        // A one-element array lets the lambda set a flag, since a captured local must be
        // effectively final.
        boolean[] other = {false};
        // A check for account 3 must leave this page alone. The looper is idled so any update it
        // causes is delivered before the page's button is checked.
        MediaSubHandler.isSubscribe(new CompositeDisposable(), 3, (ok, state) -> other[0] = true); // another account followed
        waitFor(() -> other[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sub.isSelected());
        // With a null callback the check for account 4 still makes this page select its button, so
        // the page reacts to results that other screens ask for.
        MediaSubHandler.isSubscribe(new CompositeDisposable(), 4, null);          // a follow made on another screen
        waitFor(() -> sub.isSelected());

        // The floating button must open the message board and pass the account id 4 as "mediaId".
        page.findViewById(R.id.floatbtn).performClick();
        Intent board = shadowOf(page).getNextStartedActivity();
        assertEquals(MediaMessageBoardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals(4, board.getIntExtra("mediaId", 0));
    }

    @Test
    public void homeGrid_andCategories_leadToTheAccountsOfACategory_andAnAccountPageShowsItsColumns() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Column column = new Column();
        column.setId(1);
        column.setName("推荐");
        // Column 1 gives a news page, and its list mixes row types, one of which holds the
        // self-media grid.
        Fragment news = new ColumnPagerAdapter(host.getSupportFragmentManager(), host, List.of(column)).getItem(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        RecyclerView rows = list(news.getView());
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 3);
        RecyclerView cells = null;
        // Each position is scrolled to and the looper idled, so that position's holder is bound
        // before its type is tested; the loop stops at the first self-media row.
        for (int i = 0; cells == null && i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            if (rows.findViewHolderForAdapterPosition(i) instanceof MultipleSelfMediaViewHolder) {
                cells = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.refresh);
            }
        }
        assertEquals(5, cells.getAdapter().getItemCount());                     // 4 accounts and "more"
        // Cell 4 is the "more" cell, which opens the category screen.
        row(cells, 4).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity categories = Robolectric.buildActivity(MediaCategoryActivity.class, started).setup().get();
        RecyclerView grid = categories.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // The first category must pass its id to the next screen as the string "1", not as an int.
        row(grid, 0).performClick();                                             // 政务
        started = shadowOf(categories).getNextStartedActivity();
        assertEquals("1", started.getStringExtra("category_Id"));

        CategoryDownMediaListActivity accounts = Robolectric.buildActivity(CategoryDownMediaListActivity.class, started).setup().get();
        assertEquals("政务", text(accounts, R.id.title));
        RecyclerView list = list(accounts.findViewById(android.R.id.content));
        waitFor(() -> data(list).size() == 3);                                   // 市直部门 and 区县 accounts
        // Row 1 of the category list is account 4, whose id must be passed as the int extra "id".
        row(list, 1).performClick();
        Intent detail = shadowOf(accounts).getNextStartedActivity();
        assertEquals(4, detail.getIntExtra("id", 0));

        // This detail screen, unlike the one in the second test, shows a tab layout of the
        // account's columns, and the first column's list is checked.
        MediaDetailActivity page = Robolectric.buildActivity(MediaDetailActivity.class, detail).setup().get();
        waitFor(() -> "交通之声".equals(text(page, R.id.media_anthor_title)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.base_tablayout).getVisibility());
        RecyclerView contents = fragment(page, MediaContentListFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> contents.getAdapter().getItemCount() == 2);                // column 出行
    }

    @Test
    public void mySubscriptions_listFollowedAccounts_unfollowingRemovesThem_searchFindsAccounts() {
        signIn(6);
        // The follow is put straight into the store, so the list below reflects server state and
        // not an action in the app.
        server().store().mark("mediaSubs", "m6", "7", true);
        Activity mine = Robolectric.buildActivity(MySubMediaActivity.class).setup().get();
        RecyclerView list = ((SmartRefreshView) mine.findViewById(R.id.smartRefreshView)).getRecyclerView();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("城市美食", text(row(list, 0), R.id.media_anthor_title));
        // a refresh with no network ends its spinner and keeps the list
        SmartRefreshLayout pull = ((SmartRefreshView) mine.findViewById(R.id.smartRefreshView)).getSmartRefreshLayout();
        // offline runs the block with requests failing. autoRefresh returns true only when a
        // refresh actually starts. Each poll advances the main looper by 100 ms, so the refresh
        // can finish its animation and reach RefreshState.None.
        offline(() -> {
            assertTrue(pull.autoRefresh());
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return pull.getState() == RefreshState.None;
            });
        });
        // The failed refresh must keep the row already loaded.
        assertEquals(1, list.getAdapter().getItemCount());
        // Unfollowing from the row must empty the list and clear the store mark.
        row(list, 0).findViewById(R.id.subStatetv).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(server().store().marked("mediaSubs", "m6", "7"));
        mine.findViewById(R.id.sub_more).performClick();                        // all accounts, by category
        Activity more = Robolectric.buildActivity(MediaCateMoreActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView children = more.findViewById(R.id.recycler_view);
        RecyclerView accounts = ((SmartRefreshView) more.findViewById(R.id.refresh_view)).getRecyclerView();
        // The category screen loads its child categories and the first child's accounts in
        // separate requests, so both sizes are waited on together.
        waitFor(() -> data(children).size() == 2 && data(accounts).size() == 2);   // 政务: 市直部门 picked first
        assertEquals(View.VISIBLE, children.getVisibility());


        Activity search = Robolectric.buildActivity(SearchSubMediaActivity.class).setup().get();
        EditText word = search.findViewById(R.id.input_search);
        RecyclerView found = ((SmartRefreshView) search.findViewById(R.id.smartRefreshView)).getRecyclerView();
        // Searching with an empty box must show the no-data status and no rows, not an error.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);                       // nothing typed: no accounts
        EmptyLayout status = find(search.findViewById(R.id.smartRefreshView), EmptyLayout.class);
        waitFor(() -> status.getEmptyStatus() == EmptyLayout.STATUS_NO_DATA);
        assertEquals(0, found.getAdapter().getItemCount());
        word.setText("城市");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The word must match three accounts by name.
        waitFor(() -> found.getAdapter().getItemCount() == 3);
    }

    @Test
    public void mySubscriptionPage_andMessageBoard_needTextAndKeepWhatIsLeft() {
        signIn(1);
        Application app = RuntimeEnvironment.getApplication();
        TJMediaSubProviderImplWrap.getInstance().launchMediaMyLamActivity(app);
        Activity subs = Robolectric.buildActivity(SubscribeContentActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView feed = subs.findViewById(R.id.recyclerView);
        // The feed shows 5 recommended contents, and with the accounts header the count can reach
        // 6, hence the at-least check.
        waitFor(() -> feed.getAdapter().getItemCount() >= 5);                   // 5 recommended contents (+ accounts header)
        subs.findViewById(R.id.selfmedia_right).performClick();
        assertEquals(MySubMediaActivity.class.getName(), shadowOf(subs).getNextStartedActivity().getComponent().getClassName());

        // Opens the board of account 5. The labels load asynchronously, and three of them are
        // expected.
        TJMediaSubProviderImplWrap.getInstance().launchMediaMessageBoardActivity(app, 5, "东城县融媒", "");
        Activity board = Robolectric.buildActivity(MediaMessageBoardActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView messages = ((SmartRefreshView) board.findViewById(R.id.board_list)).getRecyclerView();
        waitFor(() -> ((ViewGroup) board.findViewById(R.id.board_labels)).getChildCount() == 3);
        // Sending with no text must show the prompt toast and add nothing.
        board.findViewById(R.id.board_send).performClick();
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
        ((EditText) board.findViewById(R.id.board_input)).setText("希望多报道乡村文化节");
        ((RadioButton) ((ViewGroup) board.findViewById(R.id.board_labels)).getChildAt(0)).setChecked(true);
        // With text and the first label checked, the message must appear as the board's only row.
        board.findViewById(R.id.board_send).performClick();
        waitFor(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals("希望多报道乡村文化节", text(row(messages, 0), R.id.msg_content));
        // The store keeps the label by name, so the first radio button's label must be "建议".
        assertEquals("建议", str(server().store().first("selfMediaMessages", m -> "5".equals(str(m, "selfMediaId"))), "labelName"));
    }

    // ---- helpers ----

    /** A signed-in member with a bound phone whose requests carry a token the stand-in knows. */
    private static void signIn(int memberId) {
        // Clearing first keeps fields from an earlier user from carrying over.
        User user = User.getInstance();
        user.clearUserInfo();
        user.setUserId(memberId);
        // The phone is a fixed prefix plus the id; member 4 gets "13800000004".
        user.setPhone("1380000000" + memberId);
        user.setIsLogined(true);
        String token = "selfmedia-test-" + memberId;
        // The token row links the token to the member, and saving the same token under
        // KEY_ACCESS_TOKEN makes the app's requests carry it.
        server().store().add("tokens", Env.obj("token", token, "memberId", memberId));
        SPUtils.put(RuntimeEnvironment.getApplication(), User.KEY_ACCESS_TOKEN, token);
    }

    /** The page of the type shown in a screen (activity) or inside a page (fragment). */
    private static <F extends Fragment> F fragment(Object host, Class<F> type) {
        // A fragment host is searched through its child manager and an activity through its
        // support manager; any other host type fails the cast.
        FragmentManager fm = host instanceof Fragment ? ((Fragment) host).getChildFragmentManager()
                : ((FragmentActivity) host).getSupportFragmentManager();
        // The loop below runs only after the wait has seen a match, and it returns the first
        // fragment of the type.
        waitFor(() -> fm.getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    private static RecyclerView list(View root) {
        return find(root, RecyclerView.class);
    }

    private static List<?> data(RecyclerView list) {
        // With no adapter yet, an empty list is returned, so waitFor sees a size mismatch instead
        // of a NullPointerException. A present adapter must be a BaseQuickAdapter.
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static List<String> names(List<MeidaListBean> beans) {
        List<String> names = new ArrayList<>();
        for (MeidaListBean b : beans) {
            names.add(b.getName());
        }
        return names;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out and returns the row view at the position. */
    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 20000 size lets most rows lay out at once, so a holder exists for
        // positions far down the list. The idle then runs any pending work before the lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}

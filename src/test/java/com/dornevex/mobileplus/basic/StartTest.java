/*
 * Starts the app as the launcher would, through the splash to the main screen. It then checks the
 * bottom tabs against the theme in the server's store, and checks a tab switch by event. Tab by
 * tab, it checks that an item of each page opens the expected screen. start() idles the main
 * looper in short rounds, with real sleeps between them, until the splash starts the next screen.
 * The walk scrolls each page's lists to find the item, taps it as a finger would, and reads which
 * activity the main screen started.
 */
package com.dornevex.mobileplus.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.modules.CompositeFragment;
import com.dornevex.mobileplus.modules.NewMineFragment;
import com.dornevex.mobileplus.ui.liveroom.NewLiveRoomSceneActivity;
import com.dornevex.mobileplus.ui.news.NewsDetailTemplateActivity;
import com.dornevex.mobileplus.ui.shake.WebShakeActivity;
import com.dornevex.mobileplus.ui.survey.SurveyDetailActivity;
import com.dornevex.mobileplus.ui.user.UserLoginActivity;
import com.dornevex.mobileplus.ui.video.activity.NewsVideoDetailUpDownActivity;
import com.dornevex.mobileplus.ui.vote.VoteDetailActivity;
import com.dornevex.mobileplus.ui.web.WebActivity;
import com.dornevex.mobileplus.ui.basic.MainActivity;
import com.dornevex.mobileplus.ui.basic.SplashActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tj.tjbase.bean.User;
import com.tj.huodong.activity.HuodongDetailActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app's start: launcher activity, start ad, then the main tabs the server's theme names. */
public class StartTest extends AppTestCase {

    /** Opens the launcher activity as Android would, waits out the ad and returns the main screen. */
    static MainActivity start() {
        // Resolves the launch intent from the manifest, so a change of launcher activity fails the
        // asserts that follow.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        // Up to 200 rounds of 100 ms looper time plus at least 20 ms of real time each: at most 20
        // s of scheduled time for the ad, and at least 4 s of wall time for background work.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
            sleep();
        }
        assertNotNull("the splash opens the main screen", next);
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the work that setup posted, so the tabs and the first page exist before the tests
        // read them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @After
    public void tearDown() {
        // Signed-in state lives in the User singleton, and the walk's last step signs member 1 in,
        // so the user is cleared after each test.
        User.getInstance().clearUserInfo();
    }

    @Test
    public void launcherOpensTheTabsOfTheServersTheme() {
        MainActivity main = start();
        TabLayout tabs = main.findViewById(R.id.main_bottom_tabs);
        JsonArray navs = server().store().object("appTheme").getAsJsonObject("bottomStyle").getAsJsonArray("navList");
        // The tab count and each tab's text follow the theme's navList, in order.
        assertEquals(navs.size(), tabs.getTabCount());
        for (int i = 0; i < navs.size(); i++) {
            JsonObject nav = navs.get(i).getAsJsonObject();
            assertEquals(nav.get("navName").getAsString(), String.valueOf(tabs.getTabAt(i).getText()));
        }
        Fragment first = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(first instanceof CompositeFragment);
    }

    @Test
    public void mainTabEventSwitchesToTheTabWithThatNavId() {
        MainActivity main = start();
        // Posting nav id 7 is expected to select the last tab, so in this theme data the last
        // entry carries nav id 7.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.dornevex.mobileplus.event.MainTabEvent(7));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getTabCount() - 1, main.getCurrentTab());
        // Selecting the module by name returns to tab 0.
        main.selectModule("news");
        assertEquals(0, main.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewMineFragment));
    }

    /** Per main tab (navLinkValue): an item its page shows from the stand-in's data, the screen it opens, and
     *  the member signed in, if any. */
    private static final Object[][] WALK = {
            {"news", "城市绿道全线贯通 市民周末骑行打卡", NewsDetailTemplateActivity.class},
            {"video", "纪录片《江河》第一集", NewsVideoDetailUpDownActivity.class},
            {"live", "直播：端午龙舟赛", NewLiveRoomSceneActivity.class},
            {"service", "社保查询", WebActivity.class},
            {"huodong", "最美街巷评选", VoteDetailActivity.class},
            {"huodong", "市民阅读习惯调查", SurveyDetailActivity.class},
            {"huodong", "幸运大转盘", UserLoginActivity.class},              // a raffle asks a guest to log in
            {"civilized", "文明城市创建推进会召开", NewsDetailTemplateActivity.class},
            {"district", "兴宾区召开防汛工作会", NewsDetailTemplateActivity.class},
            {"business", "618特惠专区开启", HuodongDetailActivity.class},   // the mall's focus article, an activity
            {"mine", "立即登录", UserLoginActivity.class},
            {"huodong", "幸运大转盘", WebShakeActivity.class, 1},            // member 1 signed in: the raffle
    };

    @Test
    public void eachMainTabLeadsIntoOneOfItsScreens() {
        // Starts as a guest; the guest raffle step comes before the signed-in one, because the
        // loop signs in but never signs out.
        User.getInstance().clearUserInfo();
        MainActivity main = start();
        TabLayout tabs = main.findViewById(R.id.main_bottom_tabs);
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        JsonArray navs = server().store().object("appTheme").getAsJsonObject("bottomStyle").getAsJsonArray("navList");
        for (Object[] step : WALK) {
            // A fourth element signs that member in before the tap, for this step and every later
            // one.
            if (step.length > 3) {
                User.getInstance().setUserId((Integer) step[3]);
                User.getInstance().setUsername("member" + step[3]);
                User.getInstance().setIsLogined(true);
            }
            // The last theme entry with this navLinkValue wins; if none matches, tab stays -1 and
            // the select call fails.
            int tab = -1;
            for (int i = 0; i < navs.size(); i++) {
                if (step[0].equals(navs.get(i).getAsJsonObject().get("navLinkValue").getAsString())) {
                    tab = i;
                }
            }
            tabs.getTabAt(tab).select();
            assertEquals(tab, main.getCurrentTab());
            // Takes the tab's fragment from the pager's adapter and searches its root view.
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
            View[] item = new View[1];
            try {
                // scrollTo is retried until the item appears, because the page's data may arrive
                // after the tab is selected; the array carries the found view out of the lambda.
                waitFor(() -> (item[0] = scrollTo(page, (String) step[1])) != null);
            } catch (AssertionError e) {
                throw new AssertionError(step[0] + " tab shows no " + step[1], e);
            }
            tapItem(item[0]);
            // Peeks first, so the wait does not consume the intent that the assert reads next.
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals(step[0] + " tab", ((Class<?>) step[2]).getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The shown view with this text, scrolling the page's lists to it (only the rows on screen exist). */
    private static View scrollTo(View page, String text) {
        // First a plain search of what is laid out now.
        View found = shownWithText(page, text);
        if (found == null && page instanceof RecyclerView && ((RecyclerView) page).getAdapter() != null) {
            RecyclerView list = (RecyclerView) page;
            // For each item i, the list scrolls to it, then is measured and laid out at its
            // current size so that row is bound before the next search. For example, an item at
            // position 12 that is off screen exists only once this pass reaches 12.
            for (int i = 0; found == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                found = shownWithText(list, text);
            }
        }
        // Recurses into the children of other view groups; a RecyclerView's children were already
        // covered by the pass above.
        for (int i = 0; found == null && page instanceof ViewGroup && i < ((ViewGroup) page).getChildCount(); i++) {
            found = page instanceof RecyclerView ? null : scrollTo(((ViewGroup) page).getChildAt(i), text);
        }
        return found;
    }

    /** Taps the item as a finger would: the nearest view that handles clicks, or the list row's item click. */
    private static void tapItem(View view) {
        sleep(350); // xUtils and the apps' click guards drop a tap that follows another too soon
        // Walks up the parents. At each level an AdapterView parent wins over the view's own click
        // listener, so a list row gets an item click with its position and id.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        // Reached at the root when neither kind of handler was found.
        throw new AssertionError("nothing handles a tap on " + view);
    }

    private static void sleep() {
        // Gives background threads 20 ms of real time between looper rounds.
        sleep(20);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Builds the bottom tabs once in onCreate, from the theme loaded before this screen opens. The
 * pages go to a ViewPager and a TabLayout is bound to it. Two lists, navs and tabs, are filled
 * together, so the same index names the same pager page. The index extra, the module extra and
 * MainTabEvent all look up a position in navs and move the pager there. For this reason buildTabs
 * runs before the EventBus registration and before the first selectFromIntent. The static scroll
 * helpers reach the live screen through the weak reference current.
 */
package com.dornevex.mobileplus.ui.basic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.ActivityLifecycleHelper;
import com.dornevex.mobileplus.event.MainTabEvent;
import com.dornevex.mobileplus.modules.BeautifulLaibinFragment;
import com.dornevex.mobileplus.modules.BusinessFragment;
import com.dornevex.mobileplus.modules.CivilizedLaibinFragment;
import com.dornevex.mobileplus.modules.CompositeFragment;
import com.dornevex.mobileplus.modules.DistrictFragment;
import com.dornevex.mobileplus.modules.HuodongFragment;
import com.dornevex.mobileplus.modules.LiveFragment;
import com.dornevex.mobileplus.modules.NewMineFragment;
import com.dornevex.mobileplus.modules.SpecialCommonHeaderFragment;
import com.dornevex.mobileplus.modules.VideoChannelFragment;
import com.dornevex.mobileplus.ui.news.NewsListFragment;
import com.dornevex.mobileplus.ui.servicehall.AppServiceHomeFragment;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: one page per bottom tab of the app theme's navigation (AppTheme.bottomStyle).
 * A nav item of link type 1 names a built-in module (news, video, live, service, mine, huodong,
 * business, civilized, district, web, special); link type 2 names a column id shown as a news
 * list. Tabs switch on a tap, on a MainTabEvent carrying a nav id or a module name, and on the
 * tab extras below. Lists share {@link #scrollListener}: scrolling down hides the tab bar
 * ({@link #initExpand()}), scrolling back shows it ({@link #initReduce()}).
 */
public class MainActivity extends AppCompatActivity {

    /** Intent extra (String): module name of the tab to show, as in navLinkValue. */
    public static final String EXTRA_MAIN_TAB = "main_tab";

    public static final int LINK_MODULE = 1;
    public static final int LINK_COLUMN = 2;

    /**
     * It is static and holds no screen itself, so any page can attach it to its list. It finds the
     * live screen through current when scrolling starts.
     */
    public static MyScrollListener scrollListener = new MyScrollListener();

    /**
     * A weak reference, so the static field does not keep a destroyed screen alive. Each onCreate
     * replaces it.
     */
    private static WeakReference<MainActivity> current = new WeakReference<>(null);

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MainTabPagerAdapter adapter;
    /**
     * Index i here, index i in navs and pager page i are always the same nav item.
     */
    private final ArrayList<MainTabBean> tabs = new ArrayList<>();
    private final List<AppTheme.BottomStyleBean.NavListBean> navs = new ArrayList<>();
    /**
     * Guards the hide and show animations, so a stream of scroll events starts each animation only
     * once per change.
     */
    private boolean barHidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before any page exists, so a page that scrolls at once finds this screen and not an
        // earlier one.
        current = new WeakReference<>(this);
        viewPager = findViewById(R.id.main_view_pager);
        tabLayout = findViewById(R.id.main_bottom_tabs);
        buildTabs();
        EventBus.getDefault().register(this);
        selectFromIntent(getIntent());
    }

    private void buildTabs() {
        AppTheme theme = AppThemeManager.getInstance().getAppTheme();
        AppTheme.BottomStyleBean bottom = theme == null ? null : theme.getBottomStyle();
        if (bottom != null && bottom.getNavList() != null) {
            for (AppTheme.BottomStyleBean.NavListBean nav : bottom.getNavList()) {
                // Items that are not shown, or that pageFor gives no page, are left out of both
                // lists, so positions close up. For example, if A is hidden and B and C are shown,
                // B is page 0 and C is page 1.
                if (nav.getIsShow() != 1) {
                    continue;
                }
                Fragment page = pageFor(nav);
                if (page == null) {
                    continue;
                }
                MainTabBean tab = new MainTabBean(nav.getNavName(), page,
                        R.mipmap.ic_launcher, R.mipmap.ic_launcher);
                tab.setCheckedPicUrl(nav.getNavIconUrlChecked());
                tab.setUncheckPicUrl(nav.getNavIconUrl());
                navs.add(nav);
                tabs.add(tab);
            }
        }
        adapter = new MainTabPagerAdapter(getSupportFragmentManager(), tabs);
        // The limit equals the tab count (at least 1), so a created page is kept while the user
        // switches tabs. With 5 tabs the limit is 5.
        viewPager.setOffscreenPageLimit(Math.max(1, tabs.size()));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        int styleType = 0;
        int styleColor = 0;
        if (bottom != null && bottom.getStyle() != null) {
            styleType = bottom.getStyle().getStyleType();
            // parseColor gives 0 for a missing or malformed colour.
            styleColor = parseColor(bottom.getStyle().getStyleColor());
        }
        adapter.setStyleInfo(styleType, styleColor, AppThemeManager.getInstance().getAppThemeLightColor());
        adapter.setTabLayoutAndTitles(this, tabLayout, false);
        if (!tabs.isEmpty()) {
            // The first tab gets the selected style by hand. The listener is added only after
            // setupWithViewPager has already selected it, so no event marks it.
            adapter.setTabLayoutPositionTitle(true, 0);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                adapter.setTabLayoutPositionTitle(true, tab.getPosition());
                // Changing tabs always brings the bar back, even when the previous page's list had
                // hidden it.
                initReduce();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                adapter.setTabLayoutPositionTitle(false, tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /** The page of one nav item, or null for a link this app has no page for. */
    static Fragment pageFor(AppTheme.BottomStyleBean.NavListBean nav) {
        // A null link value becomes "", and spaces are trimmed, so " news " is matched as "news".
        String value = nav.getNavLinkValue() == null ? "" : nav.getNavLinkValue().trim();
        if (nav.getNavLinkType() == LINK_COLUMN) {
            try {
                // The column id must parse as an int. "12" gives the news list of column 12, while
                // "abc" gives null and the tab is dropped.
                return NewsListFragment.newInstance(Integer.parseInt(value), nav.getNavName());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // Any link type other than 1 or 2 has no page.
        if (nav.getNavLinkType() != LINK_MODULE) {
            return null;
        }
        switch (value) {
            case "news":
                return new CompositeFragment();
            case "video":
                return new VideoChannelFragment();
            case "live":
                return new LiveFragment();
            case "service":
                return AppServiceHomeFragment.newInstance();
            case "mine":
                return new NewMineFragment();
            case "huodong":
                return new HuodongFragment();
            case "business":
                return new BusinessFragment();
            case "civilized":
                return new CivilizedLaibinFragment();
            case "district":
                return new DistrictFragment();
            case "web":
                return new BeautifulLaibinFragment();
            case "special":
                return new SpecialCommonHeaderFragment();
            default:
                return null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the new extras.
        setIntent(intent);
        selectFromIntent(intent);
    }

    private void selectFromIntent(Intent intent) {
        // The index extra is applied first. An out-of-range index is ignored, and a module extra
        // in the same intent wins because it is applied after.
        int index = intent.getIntExtra(ActivityLifecycleHelper.EXTRA_MAIN_TAB_INDEX, -1);
        if (index >= 0 && index < tabs.size()) {
            viewPager.setCurrentItem(index, false);
        }
        String module = intent.getStringExtra(EXTRA_MAIN_TAB);
        if (module != null) {
            selectModule(module);
        }
    }

    /** Shows the tab of a module (navLinkValue); false when the theme has no such tab. */
    public boolean selectModule(String module) {
        for (int i = 0; i < navs.size(); i++) {
            // The first matching nav wins. TextUtils.equals lets a null module or null link value
            // compare without throwing.
            if (TextUtils.equals(module, navs.get(i).getNavLinkValue())) {
                viewPager.setCurrentItem(i, false);
                return true;
            }
        }
        return false;
    }

    /** Posted with a nav id (OpenHandler.openHomeColumn, the service buttons) or a module name. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabEvent(MainTabEvent event) {
        // A module name takes precedence. The id is checked only when tab is null.
        if (event.tab != null) {
            selectModule(event.tab);
            return;
        }
        for (int i = 0; i < navs.size(); i++) {
            // The first nav with an equal id is selected. With no match, the current tab stays.
            if (navs.get(i).getId() == event.id) {
                viewPager.setCurrentItem(i, false);
                return;
            }
        }
    }

    /** Opens (or brings back) the main screen on the tab of a module. */
    public static void launch(Context context, String module) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_MAIN_TAB, module);
        // Together these flags make an existing main screen come to the front and receive
        // onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof android.app.Activity)) {
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getCurrentTab() {
        return viewPager.getCurrentItem();
    }

    /** The list scrolled down: the content takes the tab bar's room. */
    public static void initExpand() {
        MainActivity activity = current.get();
        if (activity != null && !activity.barHidden) {
            activity.barHidden = true;
            // Slides the bar down by its own height, then sets it to GONE, so the layout gives
            // that room to the content.
            activity.tabLayout.animate().translationY(activity.tabLayout.getHeight()).setDuration(200)
                    .withEndAction(() -> activity.tabLayout.setVisibility(View.GONE));
        }
    }

    /** The list scrolled back up: the tab bar comes back. */
    public static void initReduce() {
        MainActivity activity = current.get();
        if (activity != null && activity.barHidden) {
            activity.barHidden = false;
            // Made visible before the animation so it can slide back from its hidden offset to 0.
            activity.tabLayout.setVisibility(View.VISIBLE);
            activity.tabLayout.animate().translationY(0).setDuration(200);
        }
    }

    private static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cleared only when it still points here. A newer instance may already have set current in
        // its own onCreate.
        if (current.get() == this) {
            current.clear();
        }
        super.onDestroy();
    }

    /** Shared by the tab pages' lists: hides the tab bar while scrolling down, shows it scrolling up. */
    public static class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // A dy of 0 changes nothing.
            if (dy > 0) {
                initExpand();
            } else if (dy < 0) {
                initReduce();
            }
        }
    }
}

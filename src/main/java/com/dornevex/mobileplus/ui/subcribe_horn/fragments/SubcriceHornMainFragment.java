/*
 * Hosts a ViewPager with two tabs, a recommendation fragment and a SubcriceHornFragment, each
 * created with the same columnType taken from this fragment's arguments. The tab indicator and
 * text colors come from the app theme, with resource colors as fallbacks.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.basic.TabPagerAdapter;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.utils.ObjectUtils;

import java.util.ArrayList;

/**
 * 类描述：订阅号--主要是为了添加滑动的列表
 */
public class SubcriceHornMainFragment extends JBaseFragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Kept parallel to tabList: index i of tabList is the title for fragment i, which
     * TabPagerAdapter receives together.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> tabList = new ArrayList<>();
    private RelativeLayout layout;

    private AppTheme appTheme;
    /**
     * A value of 0 means the theme gave no color, which selects a resource fallback in
     * initThemeColor.
     */
    private int themeColor;
    private int textColor;

    /**
     * Stores columnType in the arguments that initEventAndData reads back.
     */
    public static SubcriceHornMainFragment newInstance(int columnType) {
        SubcriceHornMainFragment fragment = new SubcriceHornMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_COLUMNTYPE, columnType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_subscribe_horn_main;
    }

    int columnType = -1;

    private static final String KEY_COLUMNTYPE = "type";

    @Override
    protected void initEventAndData() {
        if(getArguments()!=null){
            columnType =  getArguments().getInt(KEY_COLUMNTYPE);
        }
        layout = (RelativeLayout) findViewById(R.id.ll_top);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Must run after tabLayout is looked up, since it sets colors on it.
        initThemeColor();
        // Filled only while empty, so running this again on the same instance does not add
        // duplicate tabs or fragments.
        if (fragmentList.size() == 0) {
            tabList.add("热点推荐");
            tabList.add("我的订阅");
            fragmentList.add(MediaRecommendFragment.newInstance(columnType));
            fragmentList.add(SubcriceHornFragment.newInstance(columnType));
        }

        // The child fragment manager makes the two pages children of this fragment.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabList, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Three cases: with no theme or no basic style, the defaults are color_theme and
     * tabl_ayout_text_color; when themeColor is set, it is used for the indicator and the selected
     * text; otherwise main_color is used. Example: theme "#FF0000" and an empty text color give a
     * red indicator, red selected text and tab_unselected_color for the other tabs.
     */
    private void initThemeColor() {
        appTheme = AppThemeManager.getInstance().getAppTheme();
        if (ObjectUtils.allFieldIsNULL(appTheme) || appTheme.getBasicStyle() == null) {
            tabLayout.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.color_theme));
            tabLayout.setTabTextColors(mContext.getResources().getColor(R.color.tabl_ayout_text_color), mContext.getResources().getColor(R.color.color_theme));
            return;
        }
        Log.e("AppTheme---媒体号： ", appTheme.toString());
        AppTheme.BasicStyleBean basicStyle = appTheme.getBasicStyle();
        // 主题色和文字颜色
        themeColor = TextUtils.isEmpty(basicStyle.getThemeColor()) ? 0 : Color.parseColor(basicStyle.getThemeColor());
        textColor = TextUtils.isEmpty(basicStyle.getTextColor()) ? 0 : Color.parseColor(basicStyle.getTextColor());
        if (themeColor != 0) {
            tabLayout.setSelectedTabIndicatorColor(themeColor);
            tabLayout.setTabTextColors(textColor == 0 ? mContext.getResources().getColor(R.color.tab_unselected_color) : textColor, themeColor);
        } else {
            tabLayout.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.main_color));
            tabLayout.setTabTextColors(textColor == 0 ? mContext.getResources().getColor(R.color.tab_unselected_color) : textColor, mContext.getResources().getColor(R.color.main_color));
        }
    }
}

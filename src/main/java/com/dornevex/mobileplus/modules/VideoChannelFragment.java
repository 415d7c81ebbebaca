/*
 * Shows a tab strip over a view pager whose pages come from a fixed list of two columns built in
 * code, not from fetched data. initEventAndData binds the views, colors the tabs from the app
 * theme, then builds the column list and hands it to the pager adapter, which the tab layout then
 * follows. Tab colors fall back to color resources when the theme, its basic style or its color
 * strings are absent. The immersion bar marks the tab container as the title bar and asks for dark
 * status bar text.
 */
package com.dornevex.mobileplus.modules;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoChannelFragment extends JBaseFragment {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    public List<Column> columns;
    public SparseArray<Fragment> fragmentList = new SparseArray<>();
    private VideoChannelAdapter pagerAdapter;

    private LinearLayout tab_layout;
    private TextView title;
    private LinearLayout topLayout;

    @Override
    protected void initEventAndData() {
        tab_layout = findViewById(R.id.tab_layout);
        tabLayout = findViewById(R.id.jingbo_tab_layout);
        viewPager = findViewById(R.id.column_view_pager);
        // Views must be bound first, because both following calls use tabLayout and viewPager.
        initThemeColor();
        init();
    }

    private void init() {
        // Must run before setTabColumns, since columns stays null until this call fills it.
        injectFixedColumn();
        pagerAdapter = new VideoChannelAdapter(getChildFragmentManager());
        pagerAdapter.setTabColumns(columns);
        // A limit of 2 keeps up to two pages on each side alive, so with only two columns both
        // pages stay created once built.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initThemeColor() {
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        // The theme branch runs only when ObjectUtils.allFieldIsNULL returns false and a basic
        // style exists; otherwise all three colors come from resources.
        if (!ObjectUtils.allFieldIsNULL(appTheme) && appTheme.getBasicStyle() != null) {
            AppTheme.BasicStyleBean basicStyle = appTheme.getBasicStyle();
            //当前应用的主色
            int themecolor = TextUtils.isEmpty(basicStyle.getThemeColor()) ? 0 : Color.parseColor(basicStyle.getThemeColor());
            //当前应用的文字颜色
            int textColor = TextUtils.isEmpty(basicStyle.getTextColor()) ? 0 : Color.parseColor(basicStyle.getTextColor());
            // An empty color string becomes 0, and so does a parsed fully transparent color, and
            // both take the fallback; e.g. empty themeColor with a set textColor gives the check
            // color for indicator and selected text but the theme text color for unselected tabs.
            if (themecolor != 0) {
                tabLayout.setTextSelectColor(themecolor);
                tabLayout.setTextUnselectColor(textColor == 0 ? mContext.getResources().getColor(R.color.tabl_ayout_text_color) : textColor);
                tabLayout.setIndicatorColor(themecolor);
            } else {
                tabLayout.setIndicatorColor(mContext.getResources().getColor(R.color.tabl_ayout_check_color));
                tabLayout.setTextSelectColor(mContext.getResources().getColor(R.color.tabl_ayout_check_color));
                tabLayout.setTextUnselectColor(textColor == 0 ? mContext.getResources().getColor(R.color.tabl_ayout_text_color) : textColor);
            }
        } else {
            // No theme fields or no basic style, so every tab color comes from resources.
            tabLayout.setIndicatorColor(mContext.getResources().getColor(R.color.color_theme));
            tabLayout.setTextSelectColor(mContext.getResources().getColor(R.color.tabl_ayout_check_color));
            tabLayout.setTextUnselectColor(mContext.getResources().getColor(R.color.tabl_ayout_text_color));
        }
    }

    /**
     * Replaces columns with exactly two columns, content types 9 then 18, and the tabs appear in
     * this list order.
     */
    private void injectFixedColumn() {
        List<Column> tempColumns = new ArrayList<>();
        Column column = new Column();
        column.setName("视频");
        column.setContentType(9);
        tempColumns.add(column);
        Column smallvideoCple = new Column();
        smallvideoCple.setName("短视频");
        smallvideoCple.setContentType(18);
        tempColumns.add(smallvideoCple);
        if (columns == null) {
            columns = new ArrayList<>();
        }
        // Anything previously held in columns is discarded here.
        columns = tempColumns;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(tab_layout).init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.jingbo_fragment;
    }

}

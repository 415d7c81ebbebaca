/*
 * Builds a live channel screen whose pager tabs come from a locally built column list, which
 * currently holds one "直播" column of content type 4. It looks up the views, themes the tab strip,
 * then builds the columns before creating and attaching the adapter, because the adapter needs its
 * list before it is attached. The back button finishes the host activity, and the immersion bar
 * darkens the status bar text over the tab area.
 */
package com.dornevex.mobileplus.modules;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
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

public class LiveChannelFragment extends JBaseFragment {

    private LinearLayout tab_layout;
    public List<Column> columns;
    /**
     * Not read or written by any code in this class.
     */
    public SparseArray<Fragment> fragmentList = new SparseArray<>();
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private LiveChannelAdapter pagerAdapter;
    private AppTheme appTheme;
    private TextView title;

    @Override
    protected int getLayout() {
        return R.layout.jingbo_fragment;
    }

    @Override
    protected void initEventAndData() {
        tab_layout = (LinearLayout) findViewById(R.id.tab_layout);
        tabLayout = (SlidingTabLayout) findViewById(R.id.jingbo_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.column_view_pager);
        View backView=findViewById(R.id.back_btn);
        // Theming has to follow the view lookups, since it writes to tabLayout.
        initThemeColor();
        init();
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLifecycleActivity().finish();
            }
        });
    }


    private void init() {
        injectFixedColumn();
        pagerAdapter = new LiveChannelAdapter(getChildFragmentManager());
        pagerAdapter.setTabColumns(columns);
        // Keeps up to two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }



    /**
     * Replaces columns with a new list holding the single live column. Content type 4 makes
     * LiveChannelAdapter serve its LiveFragment for that tab.
     */
    private void injectFixedColumn() {
        List<Column> tempColumns = new ArrayList<>();

        Column column;

        //直播
        column = new Column();
        column.setName("直播");
        column.setContentType(4);
        tempColumns.add(column);

        if (columns == null) {
            columns = new ArrayList<>();
        }

        columns = tempColumns;

    }

    private void initThemeColor() {
        appTheme = AppThemeManager.getInstance().getAppTheme();
        // A theme without fields or without a basic style falls back to the main_color and
        // tab_unselected_color resources.
        if (!ObjectUtils.allFieldIsNULL(appTheme) && appTheme.getBasicStyle() != null) {
            AppTheme.BasicStyleBean basicStyle = appTheme.getBasicStyle();
            // An empty string maps to 0, and a color that parses to 0 is treated the same way. For
            // example, "#00000000" falls back to the resource colors. Color.parseColor throws on a
            // malformed string.
            int themeColor = TextUtils.isEmpty(basicStyle.getThemeColor()) ? 0 : Color.parseColor(basicStyle.getThemeColor());
            int textColor = TextUtils.isEmpty(basicStyle.getTextColor()) ? 0 : Color.parseColor(basicStyle.getTextColor());

            // The theme color drives both the selected text and the indicator. The unselected text
            // uses the theme's text color when it is set, otherwise tab_unselected_color.
            if (themeColor != 0) {
                tabLayout.setTextSelectColor(themeColor);
                tabLayout.setTextUnselectColor(textColor == 0 ? mContext.getResources().getColor(R.color.tab_unselected_color) : textColor);
                tabLayout.setIndicatorColor(themeColor);
            } else {
                tabLayout.setIndicatorColor(mContext.getResources().getColor(R.color.main_color));
                tabLayout.setTextSelectColor(mContext.getResources().getColor(R.color.main_color));
                tabLayout.setTextUnselectColor(textColor == 0 ? mContext.getResources().getColor(R.color.tab_unselected_color) : textColor);
            }
        } else {
            tabLayout.setIndicatorColor(mContext.getResources().getColor(R.color.main_color));
            tabLayout.setTextSelectColor(mContext.getResources().getColor(R.color.main_color));
            tabLayout.setTextUnselectColor(mContext.getResources().getColor(R.color.tab_unselected_color));
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(tab_layout)
                .init();
    }
}

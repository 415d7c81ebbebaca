/*
 * A top-level screen with a common header bar over an embedded SpecialHomeFragment.
 * initEventAndData wires the header's search, hot and right buttons to open their activities, then
 * places SpecialHomeFragment into fl_container. initImmersionBar fits the header background under
 * the status bar. It picks dark or light status-bar text from the theme's top colour, using
 * isLightColor.
 */
package com.dornevex.mobileplus.modules;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.search.activity.SearchActivity;
import com.dornevex.mobileplus.ui.user.HourHotActivity;
import com.dornevex.mobileplus.ui.user.MainUserActivity;
import com.dornevex.mobileplus.view.CommonHeaderView;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.utils.ObjectUtils;

public class SpecialCommonHeaderFragment  extends JBaseFragment {
    private View mStatusBarView;
    private CommonHeaderView mHeaderView;
    private View mTopBgView;

    @Override
    protected void initEventAndData() {
        mStatusBarView = findViewById(R.id.status_bar_view);
        mHeaderView = (CommonHeaderView) findViewById(R.id.headerView);
        // Must be set before initImmersionBar runs, because it is passed to ImmersionBar's
        // titleBar there.
        mTopBgView = mHeaderView.getBgView();
        mHeaderView.setOnItemSearchBtnClickListener(new CommonHeaderView.OnItemSearchBtnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
            }
        });
        mHeaderView.setOnItemHotBtnClickListener(new CommonHeaderView.OnItemHotBtnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(getLifecycleActivity(), HourHotActivity.class);
                startActivity(mIntent);
            }
        });

        mHeaderView.setOnItemRightBtnClickListener(new CommonHeaderView.OnItemRightBtnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getLifecycleActivity(), MainUserActivity.class);
                startActivity(intent);
            }
        });

        // Uses replace, so running this again swaps in a new SpecialHomeFragment instead of
        // stacking one on top.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new SpecialHomeFragment())
                .commit();


    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_special_common_header;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(isLightColor()).titleBar(mTopBgView).init();
    }

    /**
     * Returns true when dark status-bar text should be used. With no theme data the colour stays 0
     * and the answer is true. A theme with an empty style colour counts as white.
     */
    private boolean isLightColor() {
        int toolbarColor = 0;
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        if (!ObjectUtils.allFieldIsNULL(appTheme)) {
            // A string that Color.parseColor cannot read throws IllegalArgumentException out of
            // this method.
            String styleColor = appTheme.getTopStyle().getStyleColor();
            if (!TextUtils.isEmpty(styleColor))
                toolbarColor = Color.parseColor(styleColor);
            else toolbarColor = Color.WHITE;
        }
        if (toolbarColor == 0) {
            return true;
        } else {
            // perceived brightness of the toolbar color
            int brightness = (int) (0.299 * Color.red(toolbarColor) + 0.587 * Color.green(toolbarColor) + 0.114 * Color.blue(toolbarColor));
            // The cut-off is 204 of 255. White gives 255 and returns true. #3366CC gives 0.299*51
            // + 0.587*102 + 0.114*204 ≈ 98 and returns false, so light text is used.
            return brightness >= 204;
        }
    }


}

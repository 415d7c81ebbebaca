/*
 * A standalone screen that hosts SpecialHomeFragment in fl_container, below a toolbar with a fixed
 * title whose left image closes the activity.
 */
package com.dornevex.mobileplus.modules;

import com.dornevex.mobileplus.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

public class SpecialHomeActivity  extends JBaseActivity {

    private WrapToolbar wrapToolbar;

    @Override
    protected void initEventAndData() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {

            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setMainTitle("两会专题");

        // This is the same fragment that SpecialCommonHeaderFragment embeds, so both screens show
        // the same content.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new SpecialHomeFragment())
                .commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_special_home;
    }
}

/*
 * Hosts MineFragment inside a frame and styles the back icon and status bar to suit a theme colour
 * passed in the starting intent. initEventAndData reads that colour, which defaults to 0, and then
 * init shows the fragment and calls setView. setView records isWhite before it calls
 * initStatusBar, which reads it.
 */
package com.dornevex.mobileplus.ui.user;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.modules.MineFragment;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;

public class MainUserActivity extends BaseActivityByDust {

    private FrameLayout frameLayout;
    private RelativeLayout topRel;

    private RelativeLayout ll_main_user;
    private ImageView iconBack;

    private int styleColor;


    private boolean isWhite;

    public static final String THEME_COLOR  = "themeColor";

    @Override
    protected void initEventAndData() {

        styleColor = getIntent().getIntExtra(THEME_COLOR, 0);
        init();
    }


    private void init(){
        context = this;
        topRel = findViewById(R.id.top_rel);
        iconBack=findViewById(R.id.user_back_btn);
        frameLayout = findViewById(R.id.frame_user_layout);

        iconBack.setOnClickListener(v->finish());


        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment mineFragment = new MineFragment();
        transaction.replace(frameLayout.getId(), mineFragment);
        // commitAllowingStateLoss lets the swap go ahead even if the activity state has already
        // been saved.
        transaction.commitAllowingStateLoss();

        setView(isLightColor(styleColor));


    }

    private void setView(boolean isWhiteColor) {
        if (!isWhiteColor) {
            iconBack.setImageResource(R.drawable.icon_back_white);
        } else {
            iconBack.setImageResource(R.drawable.icon_live_back);
        }
        isWhite = isWhiteColor;
        initStatusBar();
    }

    /**
     * Computes the weighted brightness 0.299R + 0.587G + 0.114B and turns it into a darkness f
     * from 0 to 1. The colour counts as light when f is below 0.2, that is, when brightness is
     * above 204. White gives f = 0, which means light: dark status text and icon_live_back. The
     * default 0 gives f = 1, which means dark and the white back icon.
     */
    private boolean isLightColor(int color) {
        double blackLight = 0.2;
        double f = 1.0f - (0.299 * android.graphics.Color.red(color) + 0.587 * android.graphics.Color.green(color) + 0.114 * android.graphics.Color.blue(color)) / 255;
        return f < blackLight;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main_user;
    }


    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(isWhite)
                .init();
    }
}

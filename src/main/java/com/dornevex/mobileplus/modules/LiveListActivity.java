/*
 * Reads an int liveType extra from the launching intent and adds a LiveChannelFragment into
 * fl_live_home of this activity's layout.
 */
package com.dornevex.mobileplus.modules;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dornevex.mobileplus.R;
import com.tj.tjbase.base.JBaseActivity;

public class LiveListActivity extends JBaseActivity {

    /**
     * Public so LiveFragment can read it; -1 when the extra is absent, and 3 selects the mall
     * list.
     */
    public int liveType;

    @Override
    protected void initEventAndData() {
        liveType = getIntent().getIntExtra("liveType", -1);
        FragmentManager fg = getSupportFragmentManager();
        FragmentTransaction ft = fg.beginTransaction();
        LiveChannelFragment liveChannelFragment = new LiveChannelFragment();
        ft.add(R.id.fl_live_home, liveChannelFragment);
        ft.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_show_home2;
    }


}

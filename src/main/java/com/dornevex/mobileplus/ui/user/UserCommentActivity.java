/*
 * Sets up the two comment tabs on the message screen's layout, renaming its header and hiding its
 * add button. Titles and fragments are passed to TabPagerAdapter in matching order, and the tab
 * strip reads the titles from the pager.
 */
package com.dornevex.mobileplus.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.basic.TabPagerAdapter;
import com.dornevex.mobileplus.ui.user.fragment.ReplyCommentFragment;
import com.dornevex.mobileplus.ui.user.fragment.SendCommentFragment;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 我的评论: two tabs, the comments the member posted (SendCommentFragment) and the replies others
 * wrote to them (ReplyCommentFragment). Shares the tab layout of the message screen.
 */
public class UserCommentActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;
    @ViewInject(R.id.user_message_tab_layout)
    private SlidingTabLayout tabLayout;
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("我的评论");
        // The shared layout has an add action that this screen does not offer.
        userAddressAdd.setVisibility(View.GONE);
        ArrayList<String> tabs = new ArrayList<>();
        ArrayList<Fragment> pages = new ArrayList<>();
        tabs.add("我的评论");
        pages.add(new SendCommentFragment());
        tabs.add("回复我的");
        pages.add(new ReplyCommentFragment());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabs, pages));
        // Both pages stay alive, so switching tabs does not rebuild either fragment.
        viewPager.setOffscreenPageLimit(tabs.size());
        // Must follow setAdapter, because the tab strip takes its titles from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClick(View v) {
        finish();
    }
}

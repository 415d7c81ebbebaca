/*
 * Provides exactly two pages: a ranking page at position 0 and an activity page at position 1,
 * with titles that match that order.
 */
package com.dornevex.mobileplus.ui.practice.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dornevex.mobileplus.ui.practice.PracticeActivityFragment;
import com.dornevex.mobileplus.ui.practice.PracticeRankingFragment;

public class PracticeMainAdapter extends FragmentStatePagerAdapter {

    // 活动先锋
    public static final int TYPE_HUODONG = 2;
    // 文明排行榜
    public static final int TYPE_RANKING = 1;

    public PracticeMainAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        // Any index other than 0 gets the activity page; getCount of 2 keeps the index at 0 or 1.
        if (i == 0) {
            fragment = PracticeRankingFragment.newsInstance();
        } else {
            fragment = PracticeActivityFragment.newsInstance();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "文明排行榜";
        }
        return "活动先锋";
    }
}

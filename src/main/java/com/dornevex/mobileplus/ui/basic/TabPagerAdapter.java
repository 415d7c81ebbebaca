/*
 * Supplies a ViewPager with fragments and titles from two parallel lists given by the caller,
 * where index i of each list describes the same page; destroyItem only delegates.
 */
package com.dornevex.mobileplus.ui.basic;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> tabList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm, ArrayList<String> tabList, ArrayList<Fragment> fragmentList) {
        // The one-argument super constructor uses BEHAVIOR_SET_USER_VISIBLE_HINT, the same
        // behaviour MainTabPagerAdapter passes explicitly.
        super(fm);
        this.tabList = tabList;
        this.fragmentList = fragmentList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the titles alone, so fragmentList needs at least as many entries,
        // or getItem throws for the extra positions.
        return tabList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}

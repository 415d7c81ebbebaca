/*
 * Supplies a fragment pager with fragments and their tab titles from two parallel lists, where
 * index i of the titles labels index i of the fragments.
 */
package com.tj.tjjifeng.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> tabList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm, ArrayList<String> tabList, ArrayList<Fragment>
            list) {
        super(fm);
        this.tabList = tabList;
        this.fragmentList = list;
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
        // The page count comes from the titles, so the fragment list needs at least as many
        // entries or getItem throws.
        return tabList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}

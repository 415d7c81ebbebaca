/*
 * Builds every ViewPager page up front from a column list. A column with flag 1 gets a
 * BaoliaoReporterListFragment, and any other column gets a BaoliaoNewListFragment. Each page
 * receives the column id as "categoryId". Pages are then handed out by position, and tab titles
 * come from the column names.
 */
package com.dornevex.mobileplus.ui.baoliao.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.baoliao.fragment.BaoliaoNewListFragment;
import com.dornevex.mobileplus.ui.baoliao.fragment.BaoliaoReporterListFragment;

import java.util.ArrayList;
import java.util.List;

public class BaoliaoFragmentAdapter extends FragmentPagerAdapter {
    private List<Column> columnList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    public BaoliaoFragmentAdapter(FragmentManager fragmentManager, List<Column> list) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed and the
        // others stay at most started. The list must not be null, because its size is read
        // straight away.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        columnList = list;

        for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFlag() == 1) {
                    BaoliaoReporterListFragment videoListFragment = new BaoliaoReporterListFragment() ;
                    Bundle bundleAli = new Bundle();
                    //添加参数
                    bundleAli.putInt("categoryId", list.get(i).getId());
                    videoListFragment.setArguments(bundleAli);
                    mFragments.add(videoListFragment);
                } else {
                    BaoliaoNewListFragment newListFragment = new BaoliaoNewListFragment();
                    Bundle bundle = new Bundle();
                    //添加参数
                    bundle.putInt("categoryId", list.get(i).getId());
                    newListFragment.setArguments(bundle);
                    mFragments.add(newListFragment);

                }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt fragment. Its index matches the column index because exactly one
        // fragment is added per column, in order.
        return mFragments.get(position);
    }

    @Override
    public int getCount(){
        // Agrees with mFragments' size as long as columnList, which is the caller's list object,
        // does not change size after construction.
        return columnList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (columnList == null) return null;
        return columnList.get(position).getName();
    }
}

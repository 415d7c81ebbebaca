/*
 * Supplies a ViewPager with one BaoliaoNewListFragment page per Column. Each page gets the
 * column's id as its "categoryId" argument, and its tab title is the column's name. setContentList
 * swaps in a new column list, and a null list is ignored so the previous columns stay.
 */
package com.dornevex.mobileplus.ui.baoliao.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.baoliao.fragment.BaoliaoNewListFragment;

import java.util.ArrayList;
import java.util.List;

public class BaoliaoColumnAdapter extends FragmentPagerAdapter {
    private List<Column> columnList = new ArrayList<>();

    public void setContentList(List<Column> list) {
        if (list == null) return;
        columnList = list;
    }

    public BaoliaoColumnAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment. FragmentPagerAdapter calls getItem only when its
        // FragmentManager holds no fragment for that position yet.
        BaoliaoNewListFragment fragment = new BaoliaoNewListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", columnList.get(position).getId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return columnList == null ? 0 : columnList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (columnList == null) return null;
        return columnList.get(position).getName();
    }
}

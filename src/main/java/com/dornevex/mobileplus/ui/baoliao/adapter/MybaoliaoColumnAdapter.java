/*
 * Backs a ViewPager whose page count and titles come from columnList, while page 0 is always a
 * BaoliaoMyListFragment and every other page an UpListBaoliaoFragment whatever its column.
 * setContentList appends columns without refreshing the pager.
 */
package com.dornevex.mobileplus.ui.baoliao.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.baoliao.fragment.BaoliaoMyListFragment;
import com.dornevex.mobileplus.ui.baoliao.fragment.UpListBaoliaoFragment;

import java.util.ArrayList;
import java.util.List;

public class MybaoliaoColumnAdapter extends FragmentPagerAdapter {
	
	private List<Column> columnList = new ArrayList<>();
	
	/**
	 * Appends to the existing columns; the caller must call notifyDataSetChanged for new pages to
	 * appear.
	 */
	public void setContentList(List<Column> list){
		if(list == null)return;
		this.columnList.addAll(list);
	}
	
	public MybaoliaoColumnAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		if(position == 0){
			return new BaoliaoMyListFragment();
		}
		return new UpListBaoliaoFragment();
	}

	@Override
	public int getCount() {
		if(columnList == null)return 0;
		return columnList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if(columnList == null)return null;
		return columnList.get(position).getName();
	}
	
}

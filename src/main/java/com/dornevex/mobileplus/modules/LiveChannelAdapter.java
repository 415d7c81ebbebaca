/*
 * Provides pager pages by column content type: type 4 gets the live fragment, type 5 gets the
 * live-show home fragment, and other types get no fragment. The fragment instances are created
 * once per adapter and reused on every getItem call.
 */
package com.dornevex.mobileplus.modules;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.dornevex.mobileplus.bean.Column;
import com.tj.tjanchorshow.pull.LiveShowHomeFragment;

import java.util.List;

public class LiveChannelAdapter extends FragmentStatePagerAdapter {

    /**
     * The list is held by reference, so it must be set before the adapter is attached to a
     * ViewPager.
     */
    public void setTabColumns(List<Column> tabColumns) {
        this.tabColumns = tabColumns;
    }

    private List<Column> tabColumns;//tab

    private LiveFragment mLiveFragment = new LiveFragment();
    private LiveShowHomeFragment mLiveShowFragment = new LiveShowHomeFragment();


    private List<Fragment> mFragments;

    public LiveChannelAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment=null;

        Column tabColumn=tabColumns.get(position);
        if (tabColumn.getContentType() == 4){
            fragment= mLiveFragment;
        }else if (tabColumn.getContentType() == 5){
            fragment=mLiveShowFragment;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return tabColumns == null ? 0 : tabColumns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getName();
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as removed on notifyDataSetChanged,
        // so the pages are rebuilt from the current columns.
        return PagerAdapter.POSITION_NONE;
    }
}

/*
 * A flat version of the column pager: every column, including one that has sub-columns, becomes a
 * NewsListFragment wired to MainActivity.scrollListener. Each instantiated fragment is remembered
 * by position so callers can reach it through getFragmentByPosition. Tab-title lookups are logged.
 * Under the grey theme the image flag is forced to 0, so tabs fall back to text. As in the other
 * pager, getItemPosition returns POSITION_NONE, so setColumns followed by notifyDataSetChanged
 * rebuilds all pages.
 */
package com.dornevex.mobileplus.ui.civilized;

import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.basic.MainActivity;
import com.dornevex.mobileplus.ui.news.NewsListFragment;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.tj.tjbase.utils.LogUtil;

import java.util.List;

/**
 * 栏目fragment adapter
 */

public class ColumnParentPagerAdapter extends FragmentStatePagerAdapter {
    public static final String TAG = ColumnParentPagerAdapter.class.getSimpleName();

    private boolean isHompePage;
    private List<Column> tabColumns;


    /**
     * Filled by instantiateItem and read by getFragmentByPosition.
     */
    SparseArray<Fragment> fragmentHashMap = new SparseArray<>();

    ColumnNoExitListener mColumnNoExitListener;

    public ColumnParentPagerAdapter(FragmentManager fm, List<Column> tabColumns) {
        super(fm);
        this.tabColumns = tabColumns;
    }

    @Override
    public Fragment getItem(int position) {
        Column column = tabColumns.get(position);
        // Sub-columns are not expanded here; each column maps to exactly one list page.
        NewsListFragment fragment = NewsListFragment.newInstance(column.getId(), column.getName());
        fragment.setMyScrollListener(MainActivity.scrollListener);

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This may be a fragment restored from state rather than one built by getItem; either way
        // it is stored under its position.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentHashMap.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return (tabColumns != null) ? tabColumns.size() : 0;
    }

    public String getPageTitleImage(int position) {
        LogUtil.i(TAG, "getPageTitle " + tabColumns.get(position).getColumn_img());
        return tabColumns.get(position).getColumn_img();
    }
    public int getPageTitleImageIsShow(int position) {
        LogUtil.i(TAG, "getPageTitle " + tabColumns.get(position).getIsShowImageResource());
        // The grey theme overrides the column flag: a column with the flag 1 reports 0 there, so
        // its tab shows the name instead of the image.
        return (GrayUitls.isThemeGrey()? 0 :tabColumns.get(position).getIsShowImageResource() );
    }
    @Override
    public CharSequence getPageTitle(int position) {
        LogUtil.i(TAG, "getPageTitle " + tabColumns.get(position).getName());

        return tabColumns.get(position).getName();
    }
    @Override
    public void notifyDataSetChanged() {
        LogUtil.i(TAG, "notifyDataSetChanged");
        super.notifyDataSetChanged();
    }
    @Override
    public int getItemPosition(Object object) {
        LogUtil.i(TAG, "getItemPosition " + object);

        // Makes every page be rebuilt on each notify, which also refreshes the position map
        // through instantiateItem.
        return POSITION_NONE;
    }

    public Fragment getFragmentByPosition(int position) {
        // Returns null for a position the pager has not instantiated yet.
        return fragmentHashMap.get(position);
    }

    public interface ColumnNoExitListener{
        void noColumnException();
    }

    public void setmColumnNoExitListener(ColumnNoExitListener mColumnNoExitListener) {
        this.mColumnNoExitListener = mColumnNoExitListener;
    }

    public void setColumns(List<Column> tabColumns) {
        // The caller must follow this with notifyDataSetChanged for the pages to change; a null
        // list fails on the size log.
        this.tabColumns = tabColumns;
        Log.e("LoginEvent","tabColumns.size()="+tabColumns.size());
    }
}

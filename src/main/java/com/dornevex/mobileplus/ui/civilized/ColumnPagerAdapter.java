/*
 * Supplies one page fragment per Column for a ViewPager. Columns that have sub-columns get a
 * nested NewItemCivilizedLaibinFragment one level deeper, and all other columns get a
 * NewsListFragment wired to MainActivity.scrollListener. Every fragment the pager instantiates is
 * recorded by position. Because getItemPosition always answers POSITION_NONE, calling setColumns
 * and then notifyDataSetChanged rebuilds every page from the new list.
 */
package com.dornevex.mobileplus.ui.civilized;

import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.modules.NewItemCivilizedLaibinFragment;
import com.dornevex.mobileplus.ui.basic.MainActivity;
import com.dornevex.mobileplus.ui.news.NewsListFragment;

import java.util.List;

/**
 * 栏目fragment adapter
 */

public class ColumnPagerAdapter extends FragmentStatePagerAdapter {
    public static final String TAG = ColumnPagerAdapter.class.getSimpleName();

    private List<Column> tabColumns;

    /**
     * getItem reads this level, so set it before pages are created; with the default 1, a
     * sub-column page is built at level 2.
     */
    private int columnLevel = 1; //当前栏目层级

    /**
     * Keyed by pager position; re-instantiating a position overwrites the earlier entry.
     */
    SparseArray<Fragment> fragmentHashMap = new SparseArray<>();

    ColumnNoExitListener mColumnNoExitListener;

    public ColumnPagerAdapter(FragmentManager fm, List<Column> tabColumns) {
        super(fm);
        this.tabColumns = tabColumns;
    }

    public void setColumnLevel(int columnLevel) {
        this.columnLevel = columnLevel;
    }

    @Override
    public Fragment getItem(int position) {
        Column column = tabColumns.get(position);
        if (column.isExistSubcolumn()) {
            //递归显示子栏目
            return NewItemCivilizedLaibinFragment.newInstance(column.getId(), columnLevel + 1);
        } else {
            NewsListFragment fragment = NewsListFragment.newInstance(column.getId(), column.getName());
            // Each news page shares the one static scroll listener held by MainActivity.
            fragment.setMyScrollListener(MainActivity.scrollListener);
            return fragment;
        }


    }
    //获取item
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a fragment restored from saved state instead of calling
        // getItem, so the map records whatever it returns.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentHashMap.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return (tabColumns != null) ? tabColumns.size() : 0;
    }
    public String getPageTitleImage(int position) {
        return tabColumns.get(position).getColumn_img();
    }
    public int getPageTitleImageIsShow(int position) {
        // The value 1 makes CivilizedColumnAdapter draw this tab as an image.
        return tabColumns.get(position).getIsShowImageResource();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getName();
    }
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    public void setColumns(List<Column> tabColumns) {
        // The new list must not be null, because its size is read for the log line; the pager is
        // not notified here.
        this.tabColumns = tabColumns;
        Log.e("LoginEvent","tabColumns.size()="+tabColumns.size());
    }
    public interface ColumnNoExitListener{
        void noColumnException();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as gone, so a notify destroys all pages and asks getItem
        // again.
        return POSITION_NONE;
    }
}

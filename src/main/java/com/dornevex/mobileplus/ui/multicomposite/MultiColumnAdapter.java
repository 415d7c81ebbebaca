/*
 * Turns a list of Column records into ViewPager pages. It picks a fragment class for each column
 * from the column's content type and id, and uses the column name as the tab title. Fragments
 * built by the pager are cached by position. getItemPosition always returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page.
 */
package com.dornevex.mobileplus.ui.multicomposite;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.news.NewsListFragment;
import com.dornevex.mobileplus.ui.pager.ReadNewsPagerFragment;
import com.dornevex.mobileplus.ui.shiting.ShiTingHomeFragment;
import com.dornevex.mobileplus.ui.subcribe_horn.fragments.SubcriceHornMainFragment;
import com.tj.tjbase.utils.LogUtil;

import java.util.List;

public class MultiColumnAdapter extends FragmentStatePagerAdapter {
    public static final String TAG = MultiColumnAdapter.class.getSimpleName();
    /**
     * Holds the fragment last instantiated for each page position. It is filled by instantiateItem
     * and nothing in this class removes entries.
     */
    SparseArray<Fragment> fragmentHashMap = new SparseArray<>();

    private List<Column> tabColumns;

    public MultiColumnAdapter(FragmentManager fm, List<Column> tabColumns) {
        super(fm);
        this.tabColumns = tabColumns;
    }

    @Override
    public Fragment getItem(int position) {
        // Type 17 maps to SubcriceHornMainFragment. Type 0 picks a fragment by column id. Any
        // other type, or an unmatched id, falls back to a NewsListFragment for that column's id
        // and name. For example, type 0 with id 1712 gives ReadNewsPagerFragment, while type 5
        // with id 1712 gives a NewsListFragment.
        Column column = tabColumns.get(position);
        int contentType = column.getContentType();
        if (contentType == 17) {//栏目配置的字段中有一个栏目类型的字段
            return new SubcriceHornMainFragment();
        }
        if (contentType == 0) {//未配置类型
            if (column.getId() == 1708) {//伴听的id
                return new ShiTingHomeFragment();
            } else if (column.getId() == 1706) {//订阅号的id
                return new SubcriceHornMainFragment();
            } else if (column.getId() == 1712) {
                return new ReadNewsPagerFragment();
            } else {
                return NewsListFragment.newInstance(column.getId(), column.getName());
            }
        } else {
            return NewsListFragment.newInstance(column.getId(), column.getName());
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either reuses a restored fragment or calls getItem. Recording its result
        // keeps the cache in step with the pages the pager actually holds.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentHashMap.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return tabColumns != null ? tabColumns.size() : 0;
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
        // Reporting every page as gone makes the pager destroy and recreate all fragments on each
        // notifyDataSetChanged, so a new column list fully takes effect.
        return POSITION_NONE;
    }
}

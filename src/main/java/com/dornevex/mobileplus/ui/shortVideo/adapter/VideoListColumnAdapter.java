/*
 * Pager adapter that turns each Column into a page fragment and uses the column names as tab
 * titles. Column id 1751 gets a HaoShiLaiListFragment, and every other column gets a
 * NewsListFragment built from its id and name. Each instantiated fragment is also recorded by
 * position in fragmentHashMap, overwriting any earlier entry for that position.
 */
package com.dornevex.mobileplus.ui.shortVideo.adapter;

import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.news.NewsListFragment;
import com.dornevex.mobileplus.ui.shortVideo.HaoShiLaiListFragment;
import com.tj.tjbase.utils.LogUtil;

import java.util.List;

public class VideoListColumnAdapter extends FragmentStatePagerAdapter {
    public final static String TAG = VideoListColumnAdapter.class.getSimpleName();
    private List<Column> tabColumns;

    SparseArray<Fragment> fragmentHashMap = new SparseArray<>();

    public VideoListColumnAdapter(FragmentManager fm, List<Column> tabColumns) {
        super(fm);
        this.tabColumns = tabColumns;
    }

    @Override
    public Fragment getItem(int position) {
        Column column = tabColumns.get(position);

        Log.e("栏目 ：", column.getName());

        int type = column.getContentType();
        int id = column.getId();

        Log.e("栏目type ：", column.getContentType() + "");

        // The choice goes by column id; the content type read above is only logged.
        if (id == 1751) {
            return HaoShiLaiListFragment.newInstance(false, 1751);
        }
        return NewsListFragment.newInstance(column.getId(), column.getName(), true);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentHashMap.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null column list yields no pages.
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
        // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so all
        // current pages are destroyed and rebuilt through getItem.
        return POSITION_NONE;
    }
}

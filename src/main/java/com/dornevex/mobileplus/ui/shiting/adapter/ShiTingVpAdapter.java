/*
 * Supplies the pages of a view pager from a list of Column objects, one page per column. The title
 * of each page is the column's name. The fragment for a page is chosen by the column's content
 * type.
 */
package com.dornevex.mobileplus.ui.shiting.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.shiting.ShiTingListFragment;
import com.dornevex.mobileplus.ui.shiting.ShiTingListTvFragment;
import com.dornevex.mobileplus.ui.shortVideo.ShortVideoListFragment;

import java.util.ArrayList;
import java.util.List;

public class ShiTingVpAdapter extends FragmentStatePagerAdapter {
    /**
     * The list starts empty and is replaced as a whole by setColumnList. getCount treats a null
     * list as zero pages.
     */
    private List<Column> columnList = new ArrayList<>();

    public ShiTingVpAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Only the reference is stored; the pager shows the new list after notifyDataSetChanged is
     * called.
     */
    public void setColumnList(List<Column> columnList) {
        this.columnList = columnList;
    }

    @Override
    public Fragment getItem(int position) {

        Column column = columnList.get(position);
        int  currentColumnType = column.getContentType();
        // Type 1709 maps to the TV list fragment and 1719 to the plain list fragment, each given
        // that type. Type 18 maps to the short-video list; any other type yields null.
        if (currentColumnType== 1709){
          return  ShiTingListTvFragment.newInstance(1709);
        }else if (currentColumnType== 1719){
            return  ShiTingListFragment.newInstance(1719);
        }else if(currentColumnType == 18){
          return new ShortVideoListFragment();
        }else {
          return null;
        }
    }

    @Override
    public int getCount() {
        if (columnList == null) {
            return 0;
        }
        return columnList.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return columnList.get(position).getName();
    }
}

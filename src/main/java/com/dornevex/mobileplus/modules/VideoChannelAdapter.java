/*
 * A pager adapter that maps video tabs to fragments by content type. The tab list is supplied
 * later, through setTabColumns.
 */
package com.dornevex.mobileplus.modules;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.shortVideo.ShortVideoListFragment;
import com.dornevex.mobileplus.ui.video.fragment.VideoListFragment;

import java.util.List;

public class VideoChannelAdapter extends FragmentStatePagerAdapter {

    private VideoListFragment mVideoListFragment;
    private ShortVideoListFragment  mShortVideoListFragment;
    private List<Column> tabColumns;

    public void setTabColumns(List<Column> tabColumns) {
        this.tabColumns = tabColumns;
    }

    /**
     * Both fragments are created once, and getItem returns the same instance for every tab of the
     * matching type.
     */
    public VideoChannelAdapter(FragmentManager fm) {
        super(fm);
        mVideoListFragment = new VideoListFragment();
        mShortVideoListFragment = new ShortVideoListFragment();
    }

    @Override
    public Fragment getItem(int i) {
        Column column = tabColumns.get(i);
        // Only content types 9 and 18 produce a page; any other type yields null.
        if (column.getContentType() == 9) {
            return mVideoListFragment;
        } else if(column.getContentType() == 18) {
            return mShortVideoListFragment;
        } else {
            return null;
        }

    }
    @Override
    public int getCount()
    {
        // The pager has no pages until setTabColumns supplies a list. getPageTitle and getItem
        // assume the list is set.
        return tabColumns == null ? 0 : tabColumns.size();
    }

public CharSequence getPageTitle(int position)
{
    return tabColumns.get(position).getName();
}



    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so
        // the pages are rebuilt when tabColumns changes.
        return POSITION_NONE;
    }

}

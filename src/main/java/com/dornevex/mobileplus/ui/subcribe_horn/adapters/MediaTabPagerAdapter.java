package com.dornevex.mobileplus.ui.subcribe_horn.adapters;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaTabBean;
import com.dornevex.mobileplus.ui.subcribe_horn.fragments.MediaContentListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager holding one MediaContentListFragment per MediaTabBean.
 */
public class MediaTabPagerAdapter extends FragmentStatePagerAdapter {

    List<MediaTabBean> mList = new ArrayList<>();
    /**
     * -1 means no tab title is enlarged.
     */
    private int M_SELECTED_INDEX = -1;

    public MediaTabPagerAdapter(FragmentManager fm, List<MediaTabBean> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        int id = mList.get(position).getId();
        // Each page fragment is built from the tab's freChannelId and id.
        return MediaContentListFragment.newInstance(mList.get(position).getFreChannelId(),id);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = mList.get(position).getName();
        // The selected tab's title is drawn at 1.5 times its normal size, so a 14sp title shows at
        // 21sp. setSelectIndex only stores the index; titles change once they are asked for again.
        if (position == M_SELECTED_INDEX){
            SpannableString title3 = new SpannableString(title);
            title3.setSpan(new RelativeSizeSpan(1.5f), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return title3;
        }else {
            return title;
        }
    }

    /**
     * 设置选中的Index
     * @param position
     */
    public void setSelectIndex(int position) {
        M_SELECTED_INDEX = position;
    }

    @Override
    public int getItemPosition(Object object) {

        // POSITION_NONE makes the ViewPager drop and recreate every page on notifyDataSetChanged,
        // so a replaced list takes effect.
        return PagerAdapter.POSITION_NONE;
    }

}

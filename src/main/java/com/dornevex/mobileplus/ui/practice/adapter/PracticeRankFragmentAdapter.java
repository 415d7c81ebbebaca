/*
 * Makes one ranking page per type bean, built from that bean's type and rank, with the bean's name
 * as the tab title.
 */
package com.dornevex.mobileplus.ui.practice.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dornevex.mobileplus.ui.practice.PracticeRankingDetailFragment;
import com.dornevex.mobileplus.ui.practice.bean.PracticeRankTypeBean;

import java.util.ArrayList;
import java.util.List;

public class PracticeRankFragmentAdapter extends FragmentStatePagerAdapter {

    private List<PracticeRankTypeBean> mList = new ArrayList<>();

    public PracticeRankFragmentAdapter(FragmentManager fm, List<PracticeRankTypeBean> typeBeans) {
        super(fm);

        // A null list becomes an empty one, so getCount returns 0. A non-null list is kept by
        // reference, not copied.
        mList = typeBeans == null ? new ArrayList<PracticeRankTypeBean>() : typeBeans;
    }

    @Override
    public Fragment getItem(int i) {
        // The index must be below getCount, which is the list's size.
        PracticeRankTypeBean item = mList.get(i);
        return PracticeRankingDetailFragment.newsInstance(item.getType(), item.getRank());
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getName();
    }
}

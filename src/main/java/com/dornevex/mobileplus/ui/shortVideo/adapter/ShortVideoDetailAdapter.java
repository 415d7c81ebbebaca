/*
 * Supplies one ShortVideoDetailFragment per video to a ViewPager2 and remembers the fragments it
 * creates by position, so callers can reach a page's fragment through getItemFragment. The video
 * list is set from outside, and getItemCount and createFragment read it directly.
 */
package com.dornevex.mobileplus.ui.shortVideo.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.dornevex.mobileplus.ui.shortVideo.ShortVideoDetailFragment;
import com.dornevex.mobileplus.ui.shortVideo.bean.ShortVideoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortVideoDetailAdapter extends FragmentStateAdapter {


    private List<ShortVideoBean> mShortVideoList = new ArrayList<>();

    /**
     * Keyed by position. Entries are added or overwritten, and removed when their fragment is destroyed.
     */
    private Map<Integer, ShortVideoDetailFragment> mFragmentCache = new HashMap<>();

    public ShortVideoDetailAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        // The callbacks are registered on the activity's fragment manager with recursive set to
        // false, so only fragments directly under that manager are reported; values().remove drops
        // the first cache entry that holds the destroyed fragment.
        fragmentActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                mFragmentCache.values().remove(f);
            }
        }, false);
    }

    /**
     * Stores the list by reference, without notifying the pager.
     */
    public void setShortVideoList(List<ShortVideoBean> shortVideoList){
        this.mShortVideoList = shortVideoList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // get throws for a position outside the list. Both branches build the same fragment from
        // the whole list and the position, but only a non-null entry is cached.
        ShortVideoBean shortVideoBean = mShortVideoList.get(position);
        if(shortVideoBean != null){
            ShortVideoDetailFragment fragment = ShortVideoDetailFragment.newInstance(mShortVideoList, position);
            mFragmentCache.put(position, fragment);
            return fragment;
        }
        return ShortVideoDetailFragment.newInstance(mShortVideoList, position);
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return mShortVideoList.size();
    }

    /**
     * Returns null when no fragment is cached for the position, because it was either not yet
     * created or already destroyed.
     */
    public ShortVideoDetailFragment getItemFragment(int position){
        if(mFragmentCache.containsKey(position)){
            return mFragmentCache.get(position);
        }
        return null;
    }
}

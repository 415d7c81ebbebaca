package com.dornevex.mobileplus.ui.search.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.search.frament.SearchInfoFrament;
import com.dornevex.mobileplus.ui.search.frament.SearchMediaFrament;

import java.util.ArrayList;
import java.util.List;

/**
 * Result tabs of a search: one page per column, titled by its name. The 媒体号 column (id 125)
 * gets the self-media results, every other column the news results; each page searches the
 * column's title (the search word).
 */
public class SearchFragmentAdapter extends FragmentStatePagerAdapter {

    private static final int COLUMN_MEDIA = 125;

    private List<Column> columns = new ArrayList<>();

    public SearchFragmentAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setContentList(List<Column> columns) {
        this.columns = columns == null ? new ArrayList<>() : columns;
    }

    @Override
    public Fragment getItem(int position) {
        Column column = columns.get(position);
        if (column.getId() == COLUMN_MEDIA) {
            SearchMediaFrament fragment = new SearchMediaFrament();
            fragment.setTitle(column.getTitle());
            return fragment;
        }
        SearchInfoFrament fragment = new SearchInfoFrament();
        fragment.setTitle(column.getTitle());
        return fragment;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return columns.get(position).getName();
    }
}

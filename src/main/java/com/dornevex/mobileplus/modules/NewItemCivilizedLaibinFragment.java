/*
 * Shows the child columns of one parent column as swipeable pages. newInstance stores the parent
 * id and a level in the arguments. On first visibility the fragment reads them back and calls
 * getAppChannelByWhere. Its onNext appends the parsed columns to the shared columns list, builds a
 * ColumnPagerAdapter over that list and binds it to the ViewPager. Level 3 shows the
 * image-and-text tab strip and hides the plain one; any other level binds the plain strip. The
 * views set in initView must exist before the response arrives, because onNext writes to them
 * directly.
 */
package com.dornevex.mobileplus.modules;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.LazyLoadBaseFragment;
import com.dornevex.mobileplus.ui.civilized.CivilizedImageTextSlidingTabLayout;
import com.dornevex.mobileplus.ui.civilized.ColumnPagerAdapter;
import com.dornevex.mobileplus.ui.subscribe.helper.ColumnHelper;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewItemCivilizedLaibinFragment extends LazyLoadBaseFragment {

    public static final String TAG = NewItemCivilizedLaibinFragment.class.getSimpleName();

    private SlidingTabLayout columnTabLayout;
    private CivilizedImageTextSlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private ColumnPagerAdapter columnPagerAdapter;

    /**
     * Filled from the network response and handed to the adapter, so the tabs and pages follow its
     * contents. onNext only appends to it, while parserDataToShow clears it first.
     */
    private List<Column> columns = new ArrayList<>();
    private int columnId;
    private int level;

    public NewItemCivilizedLaibinFragment() { }

    /**
     * Arguments must come through here. onFragmentFirstVisible reads getArguments() with no null
     * check, so a fragment built with the bare constructor fails on first view.
     */
    public static NewItemCivilizedLaibinFragment newInstance(int columnId, int level) {
        NewItemCivilizedLaibinFragment fragment = new NewItemCivilizedLaibinFragment();
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        args.putInt("level", level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Bundle bundle = getArguments();
        columnId = bundle.getInt("columnId");
        // A missing level falls back to 2, which takes the plain-tab branch in onNext. A missing
        // columnId reads as 0.
        level = bundle.getInt("level", 2);
        getAppChannelByWhere(columnId, level);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_new_item_civilized_laibin_layout;
    }

    @Override
    public void initView(View view) {
        columnTabLayout = view.findViewById(R.id.multi_tab_layout);
        tabLayout = (CivilizedImageTextSlidingTabLayout) view.findViewById(R.id.civilized_tab_layout);
        // Under the grey theme, the selected text on the plain tab strip is forced to black.
        if (GrayUitls.isThemeGrey()) {
            int themeTextColor = context.getResources().getColor(R.color.black);
            columnTabLayout.setTextSelectColor(themeTextColor);
        }
        viewPager = view.findViewById(R.id.civilized_view_pager);

    }

    /**
     * pid selects the parent whose children are listed. categoryType is always sent as -1.
     */
    public void getAppChannelByWhere(int pid, int level) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("pid", pid);
            params.put("categoryType", -1);
            getComPositeDisposable().add(BaseModel
                    .instance()
                    .getAppChannelByWhere(params)
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(String s) {
                            // A null parse result adds nothing, yet an adapter is still built and
                            // bound, so the pager has no pages.
                            List<Column> civilizedColumnList = JsonParser.getCivilizedColumnList(s);
                            if (civilizedColumnList != null) {
                                columns.addAll(civilizedColumnList);
                            }
                            // Level 3 swaps which tab strip is visible before binding. The else
                            // branch leaves both strips as the layout declares them.
                            if (level == 3) {
                                columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), columns);
                                columnPagerAdapter.setColumnLevel(level);
                                viewPager.setAdapter(columnPagerAdapter);

                                columnTabLayout.setVisibility(View.GONE);
                                tabLayout.setVisibility(View.VISIBLE);

                                tabLayout.setupWithViewPager(viewPager);
                            } else {
                                columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), columns);
                                columnPagerAdapter.setColumnLevel(level);
                                viewPager.setAdapter(columnPagerAdapter);
                                columnTabLayout.setupWithViewPager(viewPager);
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list rather than appending to it, normalises it with
     * ColumnHelper.formatColumns, then refreshes the existing adapter. columnPagerAdapter must
     * already have been created by onNext.
     */
    private void parserDataToShow(String data) {
        List<Column> civilizedColumnList = JsonParser.getCivilizedColumnList(data);
        columns.clear();
        if (civilizedColumnList != null) {
            columns.addAll(civilizedColumnList);
            ColumnHelper.formatColumns(columns);
        }
        columnPagerAdapter.notifyDataSetChanged();
        // Keeps three pages on each side alive and moves back to the first tab after the refresh.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
    }
}

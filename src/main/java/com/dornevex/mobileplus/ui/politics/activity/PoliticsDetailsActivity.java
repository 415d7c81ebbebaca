/*
 * Shows one politics topic, read from the "contentId" extra, in a two-tab pager whose first page
 * is a RecordFragment and second a CorrelationFragment that receives the same id as an argument.
 * initEventAndData builds the pager and tabs, then loadRecord asks getSpecialContentsForColumn for
 * a single item, puts its title on the toolbar and keeps its text in mRecord. showRecord hands
 * mRecord to the record page. Until that page has a view, it retries through the toolbar's message
 * queue, because the reply can arrive before the pager has built the page.
 */
package com.dornevex.mobileplus.ui.politics.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.politics.fragment.CorrelationFragment;
import com.dornevex.mobileplus.ui.politics.fragment.RecordFragment;
import com.dornevex.mobileplus.utils.JSONObject;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * 政民热点: one politics topic (extra "contentId") with two pages — its record (the topic's text)
 * and the content related to it. Both come from getSpecialContentsForColumn: the topic's title and
 * text with the first page, the related list in CorrelationFragment.
 */
public class PoliticsDetailsActivity extends JBaseActivity {

    private static final String[] TITLES = {"详情", "相关"};
    private WrapToolbar mToolbar;
    private RecordFragment mRecordFragment;
    private CorrelationFragment mCorrelationFragment;
    private String mRecord;

    @Override
    protected int getLayout() {
        return R.layout.activity_politics_details;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra gives 0, which is still passed to both the request and the related page.
        int contentId = getIntent().getIntExtra("contentId", 0);
        mToolbar = findViewById(R.id.wrapToolbar);
        mToolbar.setLeftImgClickListenter(this::finish);
        mRecordFragment = new RecordFragment();
        mCorrelationFragment = new CorrelationFragment();
        Bundle args = new Bundle();
        args.putInt("contentId", contentId);
        mCorrelationFragment.setArguments(args);

        ViewPager pager = findViewById(R.id.view_pager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the shown page resumed; getItem hands
        // out the two fragments built above instead of making new ones.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? mRecordFragment : mCorrelationFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, the FragmentManager returns its restored
                // fragments here without calling getItem, so the fields are pointed at the
                // instances actually shown; otherwise showRecord would keep waiting on a fragment
                // that is never displayed.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    mRecordFragment = (RecordFragment) fragment;
                } else {
                    mCorrelationFragment = (CorrelationFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        SlidingTabLayout tabs = findViewById(R.id.tab_layout);
        tabs.setupWithViewPager(pager);
        loadRecord(contentId);
    }

    private void loadRecord(int contentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        // pageNo 0 with pageSize 1 asks for a single item, the topic itself.
        map.put("pageNo", 0);
        map.put("pageSize", 1);
        getComPositeDisposable().add(BaseModel.instance().getSpecialContentsForColumn(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            // A reply that cannot be parsed is only printed, leaving the toolbar
                            // title and the record page empty.
                            JSONObject data = JsonParser.filterData(s);
                            mToolbar.setMainTitle(data.optString("title"));
                            mRecord = data.optString("content");
                            showRecord();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /** The record page may not have its view yet; it is filled as soon as both exist. */
    private void showRecord() {
        if (mRecord != null && mRecordFragment.getView() != null) {
            mRecordFragment.setDetailsContent(mRecord);
        } else if (mRecord != null) {
            mToolbar.post(this::showRecord);
        }
    }
}

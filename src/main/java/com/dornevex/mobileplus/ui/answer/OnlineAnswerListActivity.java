/*
 * Builds a tabbed pager whose pages come from mChannels. The adapter is attached while the list is
 * empty; one request then fetches the channels, and onNext refills the list and tells the adapter
 * to rebuild, which gives one PoliticsFragment per channel id. The tab strip is shown only when
 * there are at least two channels.
 */
package com.dornevex.mobileplus.ui.answer;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.answer.bean.AnswerListDataBean;
import com.dornevex.mobileplus.ui.politics.PoliticsFragment;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线问答: one tab per Q&A channel (listDiscloseChannelByCategoryCode), each listing the questions
 * of that channel with their answers.
 */
public class OnlineAnswerListActivity extends JBaseActivity {

    /**
     * The adapter reads its count, pages and titles straight from this list, so the list is
     * changed only right before notifyDataSetChanged.
     */
    private final List<AnswerListDataBean.ListBean> mChannels = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_politics_details;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("在线问答");
        toolbar.setLeftImgClickListenter(this::finish);
        ViewPager pager = findViewById(R.id.view_pager);
        // Only the visible page reaches the resumed state. A state adapter may destroy off-screen
        // pages and later recreate them through getItem.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return PoliticsFragment.newInstance(mChannels.get(position).getId());
            }

            @Override
            public int getCount() {
                return mChannels.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mChannels.get(position).getName();
            }
        });
        SlidingTabLayout tabs = findViewById(R.id.tab_layout);
        tabs.setupWithViewPager(pager);

        Map<String, Object> map = new HashMap<>();
        // A single request for page 0 with size 50; no further pages are fetched.
        map.put("pageNo", 0);
        map.put("pageSize", 50);
        getComPositeDisposable().add(BaseModel.instance().listDiscloseChannelByCategoryCode(map)
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<AnswerListDataBean>() {
                    @Override
                    public void onNext(AnswerListDataBean data) {
                        // Clear followed by addAll replaces any earlier list; a null list leaves
                        // the pager with zero pages.
                        mChannels.clear();
                        if (data.getList() != null) {
                            mChannels.addAll(data.getList());
                        }
                        pager.getAdapter().notifyDataSetChanged();
                        // With one channel, its page shows alone without tabs; with none, both the
                        // tabs and the pages are empty.
                        tabs.setVisibility(mChannels.size() > 1 ? View.VISIBLE : View.GONE);
                    }
                }));
    }
}

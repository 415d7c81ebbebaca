/*
 * Fetches the list of ranking types from the server and shows one tab and one page for each type.
 * An EmptyLayout covers the pager while the request runs, when no types come back, and after a
 * failure, and its retry repeats the fetch. On success the pager gets a new
 * PracticeRankFragmentAdapter built on the child fragment manager, and the tab strip is bound to
 * that pager.
 */
package com.dornevex.mobileplus.ui.practice;

import android.os.Bundle;
import android.view.View;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.practice.adapter.PracticeRankFragmentAdapter;
import com.dornevex.mobileplus.ui.practice.bean.PracticeRankTypeBean;
import com.dornevex.mobileplus.view.MyViewPager;
import com.mvp.library.net.HttpResponse;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.rxjava.http.BasePageResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 实践中心 - 排行榜
 */
@ContentView(R.layout.fragment_practice_ranking_layout)
public class PracticeRankingFragment extends BaseFragment {

    @ViewInject(R.id.practice_ranking_empty)
    EmptyLayout mViewLoading;
    @ViewInject(R.id.practice_ranking_view_pager)
    MyViewPager mViewPager;
    @ViewInject(R.id.practice_ranking_tab_layout)
    SlidingTabLayout mTabLayout;

    PracticeRankFragmentAdapter mPracticeRankFragmentAdapter;

    /**
     * Takes no arguments, because all page data comes from the server request made in
     * onViewCreated.
     */
    public static PracticeRankingFragment newsInstance() {
        return new PracticeRankingFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The retry listener is set before the first load so a failed first fetch can already be
        // retried.
        mViewLoading.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                loadRankingTypeList(true);
            }
        });
        loadRankingTypeList(true);
    }

    /**
     * Null and empty lists get the same no-data state. Otherwise each call builds a new pager
     * adapter, so a retry replaces any earlier pages.
     */
    private void updateRankingTypeView(List<PracticeRankTypeBean> typeBeans) {
        if (typeBeans == null || typeBeans.size() == 0) {
            // 无数据
            mViewLoading.setEmptyStatus(3);
        } else {
            mViewLoading.hideAllView();
            // The child fragment manager makes the ranking pages belong to this fragment rather
            // than to the hosting activity.
            mPracticeRankFragmentAdapter = new PracticeRankFragmentAdapter(getChildFragmentManager(), typeBeans);
            mViewPager.setAdapter(mPracticeRankFragmentAdapter);
            // Runs after setAdapter so the tabs can take their titles from the adapter's
            // getPageTitle.
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    private void loadRankingTypeList(boolean showLoading) {
        if (showLoading) {
            // 加载中
            mViewLoading.setEmptyStatus(1);
        }
        try {
            getComPositeDisposable().add(BaseModel.instance().getPracticeActTopTypeList()
                    .subscribeWith(new CommonObserverSubscriber<HttpResponse<BasePageResponse<PracticeRankTypeBean>>>() {
                        @Override
                        public void onNext(HttpResponse<BasePageResponse<PracticeRankTypeBean>> response) {
                            // A failed flag, missing data, or a null list inside the data all lead
                            // to the same no-data state through updateRankingTypeView.
                            if (response != null && "1".equals(response.getSuc())) {
                                if (response.getData() != null) {
                                    List<PracticeRankTypeBean> typeBeans = response.getData().getList();
                                    updateRankingTypeView(typeBeans);
                                } else {
                                    updateRankingTypeView(null);
                                }
                            } else {
                                updateRankingTypeView(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // 网络错误
                            mViewLoading.setEmptyStatus(6);
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building or subscribing to the request is shown the same way as a
            // network error.
            mViewLoading.setEmptyStatus(6);
        }
    }

}

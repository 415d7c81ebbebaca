/*
 * Shows one ranking list, picked by a type and a count, in a pull-to-refresh list. The factory
 * stores type and count in fields and in the arguments. onViewCreated reads them back, builds the
 * adapter over the shared mRankList, and starts the first load. Each load empties mRankList, asks
 * the server for that type and count, appends what comes back, and then shows the list, a no-data
 * view or a network-error view. A pull-to-refresh reloads without the full loading view, a retry
 * reloads with it, and load-more is switched off.
 */
package com.dornevex.mobileplus.ui.practice;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.practice.adapter.PracticeRankDetailAdapter;
import com.dornevex.mobileplus.ui.practice.bean.PracticeRankBean;
import com.mvp.library.net.HttpResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.http.BasePageResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 实践中心 - 实践排行详情
 */
@ContentView(R.layout.fragment_single_smart_refresh_layout)
public class PracticeRankingDetailFragment extends BaseFragment {

    @ViewInject(R.id.fragment_smart_refresh)
    SmartRefreshView mSmartRefreshView;
    /**
     * Built in initView over mRankList. Loads change that list in place and then call
     * notifyDataSetChanged on this adapter, so it must keep drawing that same list instance.
     */
    PracticeRankDetailAdapter mPracticeRankDetailAdapter;

    /**
     * Stays -1 if neither the factory nor the arguments set a type, and -1 is then sent to the
     * server as the type.
     */
    private int mCurrentType = -1;
    /**
     * Used only when the arguments have no rankCount entry.
     */
    private int mRankCount = 20;
    private List<PracticeRankBean> mRankList = new ArrayList<>();

    /**
     * Type and count are kept in the arguments as well, so a recreated fragment reads them again
     * once the view exists.
     */
    public static PracticeRankingDetailFragment newsInstance(int currentType, int rankCount) {
        PracticeRankingDetailFragment fragment = new PracticeRankingDetailFragment();
        // The arguments must exist before the two setters run, because the setters write into them
        // only when they are non-null; otherwise the values would live only in the fields and be
        // lost when the fragment is recreated.
        fragment.setArguments(new Bundle());
        fragment.setCurrentType(currentType);
        fragment.setRankCount(rankCount);
        return fragment;
    }

    /**
     * Keeps the field and the stored argument in step; before setArguments the value stays in the
     * field only.
     */
    private void setCurrentType(int currentType) {
        mCurrentType = currentType;
        if (getArguments() != null) {
            getArguments().putInt("currentType", currentType);
        }
    }

    public void setRankCount(int rankCount) {
        this.mRankCount = rankCount;
        if (getArguments() != null) {
            getArguments().putInt("rankCount", rankCount);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Each lookup falls back to the field's current value, so a missing key keeps whatever
            // the field already holds.
            mCurrentType = args.getInt("currentType", mCurrentType);
            mRankCount = args.getInt("rankCount", mRankCount);
        }
        // initView has to run first, since loadListData uses both mSmartRefreshView and the
        // adapter that initView creates.
        initView();
        loadListData(true);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mSmartRefreshView.setLayoutManager(layoutManager);
        mSmartRefreshView.setLoadMoreEnabled(false);
        mPracticeRankDetailAdapter = new PracticeRankDetailAdapter(mRankList);
        // Set before the adapter is attached, so the first rows already get the right value
        // suffix.
        mPracticeRankDetailAdapter.setRankType(mCurrentType);
        mSmartRefreshView.setAdapter(mPracticeRankDetailAdapter);
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passes false so the refresh header stays the only progress indicator during a
                // pull.
                loadListData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 无页码 禁止加载更多
            }
        });
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                loadListData(true);
            }
        });
    }

    private void loadListData(boolean showLoading) {
        if (showLoading) {
            mSmartRefreshView.showLoading();
        }
        // Emptying the list before each request stops the addAll in onNext from doubling rows on
        // refresh; the list stays empty while the request runs.
        mRankList.clear();
        mPracticeRankDetailAdapter.notifyDataSetChanged();
        try {
            Map<String, Object> requestParams = new HashMap<>();
            requestParams.put("type", mCurrentType);
            requestParams.put("rank", mRankCount);
            getComPositeDisposable().add(BaseModel.instance().getPracticeActTopList(requestParams)
                    .subscribeWith(new CommonObserverSubscriber<HttpResponse<BasePageResponse<PracticeRankBean>>>() {
                        @Override
                        public void onNext(HttpResponse<BasePageResponse<PracticeRankBean>> response) {
                            // Only a success flag of "1" counts. Any other response leaves the
                            // list empty, so the code below shows the no-data view.
                            if (response != null && "1".equals(response.getSuc())) {
                                if (response.getData() != null) {
                                    List<PracticeRankBean> list;
                                    // A null inner list is treated as an empty page, so the
                                    // no-data view is shown instead of failing on addAll.
                                    if (response.getData().getList() == null) {
                                        list = new ArrayList<>();
                                    } else {
                                        list = response.getData().getList();
                                    }
                                    mRankList.addAll(list);
                                }
                            }
                            mPracticeRankDetailAdapter.notifyDataSetChanged();
                            // For example, a reply with no entries leaves the size at 0 and shows
                            // no-data, while a reply with 20 entries hides the loading view to
                            // show the list.
                            if (mRankList.size() == 0) {
                                mSmartRefreshView.showNoData();
                            } else {
                                mSmartRefreshView.hideLoading();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Both the refresh and load-more indicators are ended before the error
                            // view replaces the already-emptied list.
                            mSmartRefreshView.finishLoadMoreWithNoMoreData();
                            mSmartRefreshView.finishRefreshAndLoadMore();
                            mSmartRefreshView.showNetError();
                        }

                        @Override
                        public void onComplete() {
                            // Ends the pull-to-refresh spinner once the stream finishes after a
                            // successful reply.
                            mSmartRefreshView.finishRefreshAndLoadMore();
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

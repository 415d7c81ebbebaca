/*
 * Builds a one-screen overview of practice activities: a single request returns an activity list
 * and an article list, and each non-null list becomes one section row in the adapter. Load-more is
 * disabled, so pull-to-refresh just repeats loadMainData. loadMainData routes the reply to
 * refreshData or to the no-data and network-error views. The adapter reports clicks back through
 * one listener: a section's more button opens the full news or elegant list screen, and an item
 * click is turned into a Content and opened through OpenHandler.
 */
package com.dornevex.mobileplus.ui.practice;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.practice.adapter.PracticeActivityMainAdapter;
import com.dornevex.mobileplus.ui.practice.bean.PracticeActivityBean;
import com.dornevex.mobileplus.ui.practice.bean.PracticeActivityElegantBean;
import com.dornevex.mobileplus.ui.practice.bean.PracticeActivityMainBean;
import com.dornevex.mobileplus.ui.practice.bean.PracticeActivityMainResult;
import com.mvp.library.net.HttpResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_single_smart_refresh_layout)
public class PracticeActivityFragment extends BaseFragment {

    @ViewInject(R.id.fragment_smart_refresh)
    SmartRefreshView mSmartRefreshView;
    /**
     * Section rows for the adapter, at most two; refreshData rebuilds this list in place because
     * the adapter was built over this same list.
     */
    private List<PracticeActivityMainBean> mList = new ArrayList<>();
    PracticeActivityMainAdapter mPracticeActivityMainAdapter;

    public static PracticeActivityFragment newsInstance() {
        return new PracticeActivityFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadMainData();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mSmartRefreshView.setLayoutManager(layoutManager);
        // Paging is off because the whole screen comes from one request, so a refresh is the only
        // way to reload.
        mSmartRefreshView.setLoadMoreEnabled(false);
        mPracticeActivityMainAdapter = new PracticeActivityMainAdapter(mList);
        mSmartRefreshView.setAdapter(mPracticeActivityMainAdapter);
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMainData();
            }

            // Left empty because load-more is disabled above.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        mPracticeActivityMainAdapter.setOnPracticeClickListener(new PracticeActivityMainAdapter.OnPracticeClickListener() {
            @Override
            public void onMoreClick(int type) {
                // Type 1 is the activity section set in refreshData, so its more button opens the
                // news list. Any other value, including the type 2 article section, opens the
                // elegant list with -1, which means no activity filter.
                if (type == 1) {
                    PracticeNewsActivity.launchPracticeNewsActivity(getContext());
                } else {
                    PracticeElegantActivity.launchPracticeElegantActivity(getContext());
                }

            }

            @Override
            public void onNewsItemClick(PracticeActivityBean bean) {
                // Activity items carry one id, so it is used as both id and contentId, and the
                // type is set explicitly instead of a content type.
                Content content = new Content();
                content.setId(bean.getId());
                content.setContentId(bean.getId());
                content.setTitle(bean.getName());
                content.setType(Content.Type.NEWHUODONG);
                OpenHandler.openContent(context, content);
            }

            @Override
            public void onElegantItemClick(PracticeActivityElegantBean bean) {
                // Article items carry separate id, contentId and contentType values, which are
                // copied as they are.
                Content content = new Content();
                content.setId(bean.getId());
                content.setContentId(bean.getContentId());
                content.setContentType(bean.getContentType());
                content.setTitle(bean.getTitle());
                OpenHandler.openContent(getContext(), content);
            }
        });
    }

    /**
     * Called only with non-null data. A reply with an activity list and a null article list gives
     * one row of type 1. With both lists it gives a type 1 row followed by a type 2 row, so
     * activities always come first.
     */
    private void refreshData(PracticeActivityMainResult result) {
        mList.clear();
        if (result.getActList() != null) {
            PracticeActivityMainBean practiceActivityMainBean = new PracticeActivityMainBean();
            practiceActivityMainBean.setCurrentType(1);
            practiceActivityMainBean.setActList(result.getActList());
            mList.add(practiceActivityMainBean);
        }

        if (result.getActicleList() != null) {
            PracticeActivityMainBean practiceActivityMainBean = new PracticeActivityMainBean();
            practiceActivityMainBean.setCurrentType(2);
            practiceActivityMainBean.setArticleList(result.getActicleList());
            mList.add(practiceActivityMainBean);
        }
        // Ends the refresh animation and hides the loading view once the rows are rebuilt.
        mPracticeActivityMainAdapter.notifyDataSetChanged();
        mSmartRefreshView.finishRefreshAndLoadMore();
        mSmartRefreshView.hideLoading();
    }

    private void loadMainData() {
        // Any exception thrown while building or subscribing the request is only printed, and the
        // views stay as they were.
        try {
            getComPositeDisposable().add(BaseModel.instance().getPracticeMainList()
                    .subscribeWith(new CommonObserverSubscriber<HttpResponse<PracticeActivityMainResult>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed request also blocks load-more and shows the network-error
                            // view in place of the list.
                            mSmartRefreshView.finishLoadMoreWithNoMoreData();
                            mSmartRefreshView.showNetError();
                        }

                        @Override
                        public void onComplete() {
                            mSmartRefreshView.finishRefreshAndLoadMore();
                        }

                        @Override
                        public void onNext(HttpResponse<PracticeActivityMainResult> response) {
                            // Success means a non-null response whose suc field equals "1". Any
                            // other reply, a null data object, or data whose two lists are both
                            // null shows the no-data view and leaves mList unchanged.
                            if (response != null && "1".equals(response.getSuc())) {
                                PracticeActivityMainResult data = response.getData();
                                if (data != null) {
                                    if (data.getActList() == null && data.getActicleList() == null) {
                                        mSmartRefreshView.showNoData();
                                    } else {
                                        refreshData(data);
                                    }
                                } else {
                                    mSmartRefreshView.showNoData();
                                }
                            } else {
                                mSmartRefreshView.showNoData();
                            }
                        }
                    }));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

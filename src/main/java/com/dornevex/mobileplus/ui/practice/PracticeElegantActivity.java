/*
 * Shows a paged list of practice articles, either for one activity when an id is passed or for all
 * activities. A static launcher puts the id in the intent, and initEventAndData reads it back,
 * sets the toolbar title and wires the list and its click handler. Refresh and load-more both go
 * through loadListData, which moves the shared page cursor before building each request. Each
 * reply is then handed to SmartRefreshHelp.showListData together with the page, the adapter and
 * the backing list.
 */
package com.dornevex.mobileplus.ui.practice;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.hepler.SmartRefreshHelp;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.practice.adapter.PracticeActivityElegantAdapter;
import com.dornevex.mobileplus.ui.practice.bean.PracticeActivityElegantBean;
import com.mvp.library.net.HttpResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.rxjava.http.BasePageResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PracticeElegantActivity extends JBaseActivity {

    /**
     * -1 means no activity filter: it is the default when no id was passed, and it keeps
     * practiceActId out of the request.
     */
    private int activityId;

    /**
     * Launches without an activity filter by passing -1; a null context does nothing.
     */
    public static void launchPracticeElegantActivity(Context context) {
        if (context != null) {
            launchPracticeElegantActivity(context, -1);
        }
    }

    /**
     * Any id other than -1 filters the list by that activity and switches the toolbar title;
     * passing -1 here behaves like the one-argument launcher.
     */
    public static void launchPracticeElegantActivity(Context context, int id) {
        if (context != null) {
            Intent intent = new Intent(context, PracticeElegantActivity.class);
            intent.putExtra("key_activity_id", id);
            context.startActivity(intent);
        }
    }


    private WrapToolbar mToolbar;
    private SmartRefreshView mSmartRefreshView;
    private PracticeActivityElegantAdapter mPracticeActivityElegantAdapter;
    private List<PracticeActivityElegantBean> mList = new ArrayList<>();
    /**
     * Page cursor shared by refresh and load-more; loadListData moves it before building each
     * request.
     */
    private Page mPage = new Page();

    @Override
    protected void initEventAndData() {
        if (getIntent() != null) {
            // The extra defaults to -1, so a launch without it shows the unfiltered list.
            activityId = getIntent().getIntExtra("key_activity_id", -1);
        }

        // The views are looked up in the layout returned by getLayout, which must contain the
        // toolbar and refresh_view ids.
        mToolbar = findViewById(R.id.toolbar);
        // One title is used for the list of a single activity and another for the general list.
        if (activityId != -1) {
            mToolbar.setMainTitle("相关稿件");
        } else {
            mToolbar.setMainTitle("活动风采");
        }
        mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mSmartRefreshView = findViewById(R.id.refresh_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        mSmartRefreshView.setLayoutManager(layoutManager);
        mPracticeActivityElegantAdapter = new PracticeActivityElegantAdapter(mList);
        mPracticeActivityElegantAdapter.setOnItemClickListener(new PracticeActivityElegantAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PracticeActivityElegantBean bean) {
                // The bean's id, contentId, contentType and title are copied into a Content that
                // OpenHandler opens.
                Content content = new Content();
                content.setId(bean.getId());
                content.setContentId(bean.getContentId());
                content.setContentType(bean.getContentType());
                content.setTitle(bean.getTitle());
                OpenHandler.openContent(getApplicationContext(), content);
            }
        });
        mSmartRefreshView.setAdapter(mPracticeActivityElegantAdapter);
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadListData(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadListData(false, false);
            }
        });

        // The first load shows the full loading view; later refreshes and load-mores rely on the
        // refresh layout's own indicators.
        loadListData(true, true);
    }

    /**
     * isShowLoading shows the loading view, and isRefresh chooses between restarting at the first
     * page and advancing one page. After a first load and two load-mores the cursor has moved two
     * pages past the first; a refresh then sets it back to the first page.
     */
    private void loadListData(boolean isShowLoading, boolean isRefresh) {
        if (isShowLoading) {
            mSmartRefreshView.showLoading();
        }
        if (isRefresh) {
            // The rows are cleared when the refresh response arrives, so a failed refresh keeps them.
            mPage.setFirstPage();
        } else {
            mPage.nextPage();
        }
        try {
            Map<String, Object> map = new HashMap<>();
            // For activity 7 the map holds pageNo, pageSize and practiceActId 7; for -1 it holds
            // only the two paging keys.
            map.put("pageNo", mPage.getCurrentPage());
            map.put("pageSize", mPage.getPageSize());
            if (activityId != -1) {
                map.put("practiceActId", activityId);
            }
            getComPositeDisposable().add(BaseModel.instance().getPracticeActContentList(map)
                    .subscribeWith(new CommonObserverSubscriber<HttpResponse<BasePageResponse<PracticeActivityElegantBean>>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed request ends the refresh, stops load-more and shows the
                            // network-error view.
                            mSmartRefreshView.finishRefreshAndLoadMore();
                            mSmartRefreshView.finishLoadMoreWithNoMoreData();
                            mSmartRefreshView.showNetError();
                        }

                        @Override
                        public void onComplete() {
                            // Hides the loading view from the first load and ends any refresh or
                            // load-more animation.
                            mSmartRefreshView.hideLoading();
                            mSmartRefreshView.finishRefreshAndLoadMore();
                        }

                        @Override
                        public void onNext(HttpResponse<BasePageResponse<PracticeActivityElegantBean>> response) {
                            // Success needs a non-null response with suc "1" and non-null data,
                            // and a null list inside that data becomes an empty list. Any other
                            // reply is passed on as an empty page, so showListData handles both
                            // outcomes through the same path.
                            if (response != null && "1".equals(response.getSuc()) && response.getData() != null) {
                                if (response.getData() != null) {
                                    List<PracticeActivityElegantBean> beanList = response.getData().getList() == null ? new ArrayList<>() : response.getData().getList();
                                    SmartRefreshHelp.showListData(mSmartRefreshView, mPage, mPracticeActivityElegantAdapter,
                                            beanList, mList);
                                }
                            } else {
                                SmartRefreshHelp.showListData(mSmartRefreshView, mPage, mPracticeActivityElegantAdapter,
                                        new ArrayList<>(), mList);
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_toolbar_smartrefreshview_layout;
    }
}

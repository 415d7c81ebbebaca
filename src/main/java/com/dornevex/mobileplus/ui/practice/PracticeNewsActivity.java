/*
 * Shows a paged list of practice activities under the toolbar title "志愿活动", with pull-to-refresh
 * and load-more, and opens an activity when its row is tapped. initEventAndData wires the toolbar,
 * list adapter and refresh listeners, then starts the first load. Each load goes through
 * loadListData, which moves the shared page cursor, requests that page from
 * BaseModel.getPracticeActList and passes the returned rows to SmartRefreshHelp.showListData. The
 * list, the page cursor and the adapter are shared by every load, so refresh and load-more always
 * continue from the same state.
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
import com.dornevex.mobileplus.ui.practice.adapter.PracticeActivityNewAdapter;
import com.dornevex.mobileplus.ui.practice.bean.PracticeActivityBean;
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

/**
 * 功能：志愿活动
 */
public class PracticeNewsActivity extends JBaseActivity {

    private WrapToolbar mToolbar;
    private SmartRefreshView mSmartRefreshView;
    private PracticeActivityNewAdapter mPracticeActivityNewAdapter;
    /**
     * The adapter is built on this same list instance and it is also handed to SmartRefreshHelp,
     * so the rows from every loaded page end up here.
     */
    private List<PracticeActivityBean> mList = new ArrayList<>();
    /**
     * The page cursor is moved before each request is built. Refresh sets it to the first page and
     * load-more advances it by one.
     */
    private Page mPage = new Page();

    /**
     * Does nothing when the context is null.
     */
    public static void launchPracticeNewsActivity(Context context) {
        if (null != context) {
            Intent intent = new Intent(context, PracticeNewsActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * The adapter and the refresh listeners are set up before the first loadListData call, because
     * the response callbacks use both of them.
     */
    @Override
    protected void initEventAndData() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setMainTitle("志愿活动");
        mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mSmartRefreshView = findViewById(R.id.refresh_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        mSmartRefreshView.setLayoutManager(linearLayoutManager);
        mPracticeActivityNewAdapter = new PracticeActivityNewAdapter(mList);
        mPracticeActivityNewAdapter.setOnItemClickListener(new PracticeActivityNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PracticeActivityBean practiceActivityBean) {
                // Both id and contentId are set to the activity id, and the title comes from the
                // activity name. OpenHandler then opens the content with this activity as its
                // context.
                Content content = new Content();
                content.setId(practiceActivityBean.getId());
                content.setContentId(practiceActivityBean.getId());
                content.setTitle(practiceActivityBean.getName());
                content.setType(Content.Type.NEWHUODONG);
                OpenHandler.openContent(PracticeNewsActivity.this, content);
            }
        });
        mSmartRefreshView.setAdapter(mPracticeActivityNewAdapter);
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads from the first page without showing the full loading
                // view.
                loadListData(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A load-more request fetches the page after the current one.
                loadListData(false, false);
            }
        });
        // The first load shows the loading view and starts from the first page.
        loadListData(true, true);
    }

    /**
     * isInitStatus only decides whether the loading view is shown. isRefresh chooses between the
     * first page and the next page. For example, after the initial load, two load-more calls
     * request the second and then the third page.
     */
    private void loadListData(boolean isInitStatus, boolean isRefresh) {
        if (isInitStatus) {
            mSmartRefreshView.showLoading();
        }
        if (isRefresh) {
            mPage.setFirstPage();
        } else {
            mPage.nextPage();
        }
        try {
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("pageNo", mPage.getCurrentPage());
            requestMap.put("pageSize", mPage.getPageSize());
            // The subscription is added to the activity's composite disposable and not kept
            // anywhere else.
            getComPositeDisposable().add(BaseModel.instance().getPracticeActList(requestMap)
                    .subscribeWith(new CommonObserverSubscriber<HttpResponse<BasePageResponse<PracticeActivityBean>>>() {
                        @Override
                        public void onNext(HttpResponse<BasePageResponse<PracticeActivityBean>> response) {
                            // A response counts as valid only when suc equals "1" and data is
                            // non-null. A null list inside valid data becomes an empty list.
                            if (null != response
                                    && "1".equals(response.getSuc())
                                    && null != response.getData()) {
                                List<PracticeActivityBean> pageList =
                                        response.getData().getList() == null
                                                ? new ArrayList<PracticeActivityBean>()
                                                : response.getData().getList();
                                SmartRefreshHelp.showListData(
                                        mSmartRefreshView,
                                        mPage,
                                        mPracticeActivityNewAdapter,
                                        pageList,
                                        mList);
                            } else {
                                // Any other response is passed on as an empty page, so it goes
                                // through the same display path as an empty result.
                                SmartRefreshHelp.showListData(
                                        mSmartRefreshView,
                                        mPage,
                                        mPracticeActivityNewAdapter,
                                        new ArrayList<>(),
                                        mList);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // After an error, the refresh indicators are closed, further load-more
                            // is turned off and the network error view is shown.
                            mSmartRefreshView.finishRefreshAndLoadMore();
                            mSmartRefreshView.finishLoadMoreWithNoMoreData();
                            mSmartRefreshView.showNetError();
                        }

                        @Override
                        public void onComplete() {
                            // A completed request hides the loading view and closes both refresh
                            // indicators.
                            mSmartRefreshView.hideLoading();
                            mSmartRefreshView.finishRefreshAndLoadMore();
                        }
                    }));
        } catch (Exception e) {
            // An exception thrown while building the request is only printed, so the refresh
            // indicators are left as they were.
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        // This layout must contain the toolbar and refresh_view ids that are looked up in
        // initEventAndData.
        return R.layout.activity_toolbar_smartrefreshview_layout;
    }
}

/*
 * Shows a paged survey list in a SmartRefreshView. Pull-to-refresh and retry reset the shared Page
 * to the first page, load-more advances it, and each case calls loadData, which sends the node
 * code and the current page to a generic GET endpoint. The response handler uses
 * page.isFirstPage() to decide whether to clear the adapter, and a short page ends load-more. On
 * failure the page number is rolled back, so the same page is requested again next time.
 */
package com.dornevex.mobileplus.ui.survey;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.net.AppRetrofitProxy;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.survey.adapter.SurveyListAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问卷列表: the node's surveys (listQuestionnaireByCode, through the generic GET); a tap opens one.
 */
public class SurveyListActivity extends BaseActivityByDust {

    private static final String PATH = "member/anonymous/amc/listQuestionnaireByCode";
    /**
     * The page size of 10 drives both the request's pageSize and the end-of-list check in onNext.
     */
    private final Page page = new Page(10);
    private SmartRefreshView refreshView;
    private SurveyListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.vote_activity_list;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.vote_header_title)).setText("问卷调查");
        findViewById(R.id.vote_header_back).setOnClickListener(v -> finish());
        refreshView = findViewById(R.id.refreshLayout);
        refreshView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SurveyListAdapter(this);
        refreshView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        refreshView.setOnReTryListener(() -> {
            refreshView.showLoading();
            page.setFirstPage();
            loadData();
        });
        refreshView.showLoading();
        loadData();
    }

    private void loadData() {
        // The map is built inside create, so the page number is read at subscription time, after
        // setFirstPage or nextPage has run.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> AppRetrofitProxy.getBaseApi().get(PATH, map).compose(RxSchedulers.applyObservableAsync()))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        List<Content> list = JsonParser.listQuestionnaireByCode(s);
                        refreshView.finishRefreshAndLoadMore();
                        // The first page clears the old rows and turns load-more back on, since an
                        // earlier short page may have turned it off.
                        if (page.isFirstPage()) {
                            adapter.clear();
                            refreshView.getSmartRefreshLayout().setNoMoreData(false);
                        }
                        adapter.setLists(list);
                        adapter.notifyDataSetChanged();
                        // The empty view is chosen after the update, so a first page with no
                        // surveys shows no-data instead of a blank list.
                        if (adapter.getItemCount() == 0) {
                            refreshView.showNoData();
                        } else {
                            refreshView.hideLoading();
                        }
                        // A page shorter than the page size marks the end; 7 of 10 stops
                        // load-more, and so does a null list. A full page of 10 leaves load-more
                        // on, and an empty next page then ends it.
                        if (list == null || list.size() < page.getPageSize()) {
                            refreshView.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The page number is stepped back after a failed load-more, so the next
                        // try asks for the same page again.
                        page.rollBackPage();
                        refreshView.finishRefreshAndLoadMore();
                        // The failure view shows only when nothing is on screen; otherwise the
                        // rows already loaded stay.
                        if (adapter.getItemCount() == 0) {
                            refreshView.showDataFailed();
                        }
                    }
                }));
    }
}

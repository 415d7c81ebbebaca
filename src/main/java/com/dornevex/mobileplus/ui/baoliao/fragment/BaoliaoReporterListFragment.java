/*
 * Lists reports for one channel id in a refreshable list and reloads from the first page whenever
 * a refresh event for the user's own reports is posted on LiveEventBus. initEventAndData finds the
 * list view, reads the channel id from the arguments, attaches the adapter and starts the first
 * request. It then registers the refresh, load-more and retry listeners and the bus observer.
 * Every path ends in requestData, which reads the shared Page and fetches that page with the same
 * endpoint and parameters as the plain report list. The parsed items are merged into
 * contentListAll through SmartRefreshHelp.
 */
package com.dornevex.mobileplus.ui.baoliao.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.hepler.SmartRefreshHelp;
import com.dornevex.mobileplus.ui.baoliao.adapter.ReporterBaoliaoListAdapter;
import com.dornevex.mobileplus.ui.baoliao.bean.ReporterBaoliaoBean;
import com.dornevex.mobileplus.utils.NetUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.baoliao.event.BaoLiaoBusConstant;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaoliaoReporterListFragment extends JBaseFragment  {

    private SmartRefreshView smartRefreshView;
    /**
     * The list the adapter renders; SmartRefreshHelp merges each page's items into this same
     * instance.
     */
    private List<ReporterBaoliaoBean.DataBean.ListBean> contentListAll = new ArrayList<>();
    private int categoryId;
    /**
     * Shared paging state: refresh, retry and bus events reset it to page one, load-more advances
     * it, and requestData reads it.
     */
    private Page page = new Page();
    private ReporterBaoliaoListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mybaoliao_tablist;
    }


    @Override
    protected void initEventAndData() {
        smartRefreshView = (SmartRefreshView) findViewById(R.id.srv_refresh);
        Bundle intent = getArguments();
        if (intent != null) {
            categoryId = intent.getInt("categoryId");
        }
        //初始化容器
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter must exist before requestData runs, since the result callback hands it to
        // SmartRefreshHelp.
        adapter = new ReporterBaoliaoListAdapter(mContext, contentListAll, getComPositeDisposable());
        smartRefreshView.setAdapter(adapter);
        smartRefreshView.showLoading();
        page.setFirstPage();
        //开始请求
        requestData();
        initClick();
        event();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initClick() {
        //设置下拉刷新
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });
        //设置重试
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry resets to page one and requests again without switching to the loading
                // state first.
                page.setFirstPage();
                requestData();
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // With no connection, the net-error view is shown and nothing is fetched.
        if (!NetUtils.isNetworkConnected(mContext)) {
            smartRefreshView.showNetError();
            return;
        }
        // The query map is built when the chain is subscribed, so it carries the page number the
        // caller set just before. The subscription joins the composite disposable that is also
        // passed to the adapter.
        getComPositeDisposable().add(Observable.create(emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("sortType", 3);
            params.put("pageNo", page.getCurrentPage());
            params.put("pageSize", page.getPageSize());
            params.put("channelId", categoryId);
            params.put("streamStyle", "1");
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(o -> BaseModel.instance().listDiscloseMaterialByPublish((Map<String, Object>) o))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Parse failures, including a missing data or list object, are only
                        // logged, leaving the list as it was.
                        try {
                            Gson gson = new Gson();
                            ReporterBaoliaoBean response = gson.fromJson(s, ReporterBaoliaoBean.class);
                            List<ReporterBaoliaoBean.DataBean.ListBean> dataList = response.getData().getList();
                            SmartRefreshHelp.showListData(smartRefreshView, page, adapter, dataList, contentListAll);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        smartRefreshView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after a successful response, clearing the loading state and
                        // stopping both the refresh and load-more indicators.
                        smartRefreshView.hideLoading();
                        smartRefreshView.finishRefreshAndLoadMore();
                    }
                })
        );
    }


    private void event() {
        // Observing with the fragment as lifecycle owner means events arrive only while it is
        // active, and the observer goes away with it. Each event shows the loading state and
        // reloads page one.
        LiveEventBus.get(BaoLiaoBusConstant.REFRESH_MINE_BAOLIAO_LIST, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        smartRefreshView.showLoading();
                        page.setFirstPage();
                        requestData();
                    }
                });
    }

}

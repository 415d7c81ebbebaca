/*
 * Shows one channel's reports in a pull-to-refresh list and opens a report's detail screen when an
 * item is tapped. onViewCreated reads the channel id from the arguments and calls init. init wires
 * the adapter and the refresh, load-more and retry listeners, then loads the first page. Each
 * trigger moves the shared Page and calls requestData, which fetches that page, parses the JSON
 * and hands the items to SmartRefreshHelp together with mList. The adapter holds that same mList,
 * and the click listener reads from it by position.
 */
package com.dornevex.mobileplus.ui.baoliao.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.adapter.NewBaoliaoListAdapter;
import com.dornevex.mobileplus.ui.baoliao.bean.BaoLiaoListResponse;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 爆料列表
 *
 */
@ContentView(R.layout.fragment_baoliao_list)
public class BaoliaoNewListFragment extends BaseFragment {

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshView mSmartRefreshView;

    /**
     * Shared paging state: pull-to-refresh and retry reset it to the first page, load-more
     * advances it, and requestData reads it when building the query.
     */
    private Page page = new Page();
    private int total;
    private int categoryId = 0;
    private NewBaoliaoListAdapter adapter;
    /**
     * Backing list handed to the adapter in init; SmartRefreshHelp merges results into it and item
     * clicks index into it, so all three must keep referring to this one instance.
     */
    private List<BaoLiaoListResponse.DataBean.ListBean> mList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle intent = getArguments();
        if (intent != null) {
            // Bundle.getInt returns 0 when the key is missing, so a missing key and missing
            // arguments both leave the channel id at 0.
            categoryId = intent.getInt("categoryId");
        }
        init();
    }

    private void init() {
        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewBaoliaoListAdapter(context, mList, getComPositeDisposable());
        mSmartRefreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        //设置下拉刷新
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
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
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                mSmartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });
        // The initial load matches a retry: show the loading state, reset paging, request page
        // one.
        mSmartRefreshView.showLoading();
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        //启动请求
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
                        // A parse failure, or a response whose data or list is missing, is only
                        // logged; the list is left unchanged and onComplete still finishes the
                        // refresh.
                        try {
                            Gson gson = new Gson();
                            BaoLiaoListResponse response = gson.fromJson(s, BaoLiaoListResponse.class);
                            List<BaoLiaoListResponse.DataBean.ListBean> dataList = response.getData().getList();
                            SmartRefreshHelp.showListData(mSmartRefreshView, page, adapter, dataList, mList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mSmartRefreshView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after a successful response and ends the refresh or load-more
                        // state, with mList passed in for the final list state.
                        SmartRefreshHelp.finishRefresh(mSmartRefreshView, mList);
                    }
                })
        );
    }

    private NewBaoliaoListAdapter.OnItemClickListener onItemClickListener = new NewBaoliaoListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Position indexes mList directly, so it must match the adapter's rows, which come
            // from the same list.
            BaoLiaoListResponse.DataBean.ListBean o = mList.get(position);
            if (o != null) {
                int contentId = o.getId();
                // The numeric id is passed on as text, e.g. id 42 becomes "42".
                OpenHandler.openBaoliaoNewDetailActivity(context, contentId+"");
            }
        }

    };
}

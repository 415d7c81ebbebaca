/*
 * Shows a paged list of content related to one content id taken from the fragment arguments.
 * initView wires the list, the pull-to-refresh listener and the load-more listener; each listener
 * moves the shared page cursor and then calls loadData. loadData sends contentId, page number and
 * page size to the column-contents request and parses the "contents" array of the reply. onNext
 * then replaces the list for the first page or appends to it for later pages. The adapter is built
 * over mContentList, so the list is always changed in place and followed by notifyDataSetChanged.
 */
package com.dornevex.mobileplus.ui.politics.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.PoliticsDetailsBean;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.politics.adapter.CorrelationAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_correlation)
public class CorrelationFragment extends BaseFragment {
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressBarMiddle;
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;
    /**
     * Shared page cursor: the refresh, load-more and empty-view handlers set it before calling
     * loadData, and onNext reads it to choose between replacing and appending.
     */
    private Page page;
    private CorrelationAdapter adapter;

    List<Content> mContentList = new ArrayList<>();
    private int contentId;
    boolean isRefresh = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        page = new Page();
        // Arguments must be set. A missing contentId key reads as 0, which skips the first load
        // below, so the list stays empty until the user pulls to refresh.
        contentId = getArguments().getInt("contentId");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CorrelationAdapter(getContext(), mContentList);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        // Only a non-zero id starts a load with the centered loading view; onNext or onError hides
        // that view again.
        if (contentId != 0) {
            progressBarMiddle.setVisibility(View.VISIBLE);
            page.setFirstPage();
            loadData();
        }
    }

    private void loadData() {
        // The query map is built inside the emitter, so page values are read when subscribeWith
        // subscribes the chain, and callers must move the page before calling loadData. For the
        // second page of content 12 the map holds contentId 12 and pageNo 2, along with the page
        // size.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("contentId", contentId);
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) stringObjectMap -> BaseModel.instance().getSpecialContentsForColumn(stringObjectMap))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
                    @Override
                    public void onEmptyViewClick(View view) {
                        // Tapping the empty view retries from the first page with the loading view
                        // shown.
                        super.onEmptyViewClick(view);
                        page.setFirstPage();
                        progressBarMiddle.setVisibility(View.VISIBLE);
                        loadData();
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        progressBarMiddle.setVisibility(View.GONE);
                        PoliticsDetailsBean relatedContentsBean = new Gson().fromJson(s, PoliticsDetailsBean.class);
                        List<Content> parsePoliticalByHuiXin = null;
                        // A JSONException leaves the parsed list null, which the branches below
                        // treat the same as an empty page.
                        try {
                            parsePoliticalByHuiXin = JsonParser.parsePoliticalByHuiXin(JsonParser.filterData(s).getJSONArray("contents"), true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // On the first page the no-more-data flag is cleared so load-more works
                        // again. Rows are replaced only when the reply has items, so an empty
                        // first page keeps whatever was shown before.
                        if (page.isFirstPage()) {
                            mRefreshLayout.setNoMoreData(false);
                            if (parsePoliticalByHuiXin != null && parsePoliticalByHuiXin.size() != 0) {
                                mContentList.clear();
                                mContentList.addAll(parsePoliticalByHuiXin);
                            }
                        } else {
                            // On later pages an empty or unparsable reply marks the end of the
                            // list; otherwise the rows are appended, so 20 shown rows plus a page
                            // of 20 gives 40.
                            if (parsePoliticalByHuiXin == null || parsePoliticalByHuiXin.size() == 0) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mContentList.addAll(parsePoliticalByHuiXin);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The base subscriber's onError runs first; this only hides the loading
                        // view.
                        progressBarMiddle.setVisibility(View.GONE);
                    }
                }));
    }
}

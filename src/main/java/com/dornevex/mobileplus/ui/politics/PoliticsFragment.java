/*
 * Lists one channel's question-and-answer rows page by page. The channel id lives in the fragment
 * arguments. refresh resets the shared Page to the first page, and load-more advances it before
 * calling loadData, which sends channel, page number and size to getProfessorAnswerList. onNext
 * clears mList on a first page and appends otherwise. The adapter is built on the same mList, so a
 * tapped row's position indexes straight into it. A failed later page is rolled back so the next
 * attempt asks for it again.
 */
package com.dornevex.mobileplus.ui.politics;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.answer.bean.ProfessorDataBean;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.politics.adapter.PoliticsAnswerAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问政: the questions put to officials and experts in one channel (the politics column, or an
 * expert's own channel), newest first, with pull-to-refresh and load-more. A row opens the answer
 * detail.
 */
public class PoliticsFragment extends JBaseFragment {

    private RefreshLayout mRefreshLayout;
    private View mLoading;
    /**
     * Shared by the adapter and the subscriber. It is changed only in onNext, followed by
     * notifyDataSetChanged.
     */
    private final List<ProfessorDataBean.ListBean> mList = new ArrayList<>();
    private PoliticsAnswerAdapter mAdapter;
    private final Page page = new Page();

    public static PoliticsFragment newInstance(int channelId) {
        PoliticsFragment fragment = new PoliticsFragment();
        fragment.setColumnId(channelId);
        return fragment;
    }

    /** The channel (column) whose questions are listed; set before the fragment is added. */
    public void setColumnId(int columnId) {
        // Replaces the whole argument bundle, so any argument set earlier is lost.
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        setArguments(args);
    }

    private int getColumnId() {
        // Without arguments the channel id sent is 0.
        return getArguments() == null ? 0 : getArguments().getInt("columnId");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_correlation;
    }

    @Override
    protected void initEventAndData() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mLoading = findViewById(R.id.loading_layout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PoliticsAnswerAdapter(mList);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                OpenHandler.openAnswerDetialActivity(getContext(), mList.get(position).getId()));
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(layout -> refresh());
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            // The page is advanced before the request, and onError undoes this if the load fails.
            page.nextPage();
            loadData();
        });
        mLoading.setVisibility(View.VISIBLE);
        refresh();
    }

    /** Reloads from the first page (the home tab calls it when its tab is tapped again). */
    public void refresh() {
        // Before initEventAndData has run there is no adapter and no views, so an early call does
        // nothing.
        if (mAdapter == null) {
            return;
        }
        page.setFirstPage();
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("channelId", getColumnId());
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());
        getComPositeDisposable().add(BaseModel.instance().getProfessorAnswerList(map)
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<ProfessorDataBean>(mRefreshLayout,
                        findViewById(R.id.recyclerView), findViewById(R.id.layout_no_data), mList, page) {
                    @Override
                    public void onNext(ProfessorDataBean data) {
                        mLoading.setVisibility(View.GONE);
                        List<ProfessorDataBean.ListBean> rows = data.getList() == null ? new ArrayList<>() : data.getList();
                        if (page.isFirstPage()) {
                            mList.clear();
                            // A fresh first page turns load-more back on after an earlier short
                            // page turned it off.
                            mRefreshLayout.setNoMoreData(false);
                        }
                        mList.addAll(rows);
                        // A page shorter than the page size ends paging. With a size of 20, a
                        // reply of 12 rows sets no more data, and so does an empty reply.
                        if (rows.size() < page.getPageSize()) {
                            mRefreshLayout.setNoMoreData(true);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onEmptyViewClick(View view) {
                        // The loading view is shown again because the first reply or error hid it.
                        mLoading.setVisibility(View.VISIBLE);
                        refresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoading.setVisibility(View.GONE);
                        // A first page has nothing to roll back. A failed later page is rolled
                        // back so the next load-more requests that same page again.
                        if (!page.isFirstPage()) {
                            page.rollBackPage();
                        }
                        super.onError(e);
                    }
                }));
    }
}

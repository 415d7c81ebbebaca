/*
 * Shows a paged list of approved items for the category passed in the arguments, defaulting to
 * category 0. Pull-to-refresh resets the page to 1, and load-more advances it only while the
 * loaded count is below the total. Both then call requestData. Each response clears the adapter
 * when it is for page 1, records the server total from pageInfo, and hands the parsed items to the
 * adapter and the recycler view's load-more state.
 */
package com.dornevex.mobileplus.ui.baoliao.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.api.MMSApi;
import com.dornevex.mobileplus.ui.baoliao.adapter.BaoliaoListAdapter;
import com.dornevex.mobileplus.ui.baoliao.bean.BaoliaoContent;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.handler.CallbackHandle;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.Page;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_baoliao_list)
public class BaoliaoListFragment extends BaseFragment {

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;

    private BaoliaoListAdapter adapter;
    private List<BaoliaoContent> baoliaoContents;
    private Page page = new Page();
    /**
     * Server total from the last pageInfo. It stays 0 until a response with pageInfo arrives, so
     * load-more does nothing before that.
     */
    private int total;
    private int categoryId = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bd = getArguments();
        if (bd != null) {
            // Without arguments the categoryId keeps its default of 0.
            categoryId = bd.getInt("categoryId");
        }
        init();
    }

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        page.setCurrentPage(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaoliaoListAdapter(context);
        recyclerView.setAdapter(adapter);
        requestData();
    }

    private void requestData() {
        // A new callback is built on each request, and the shared page object is passed into it.
        CallbackHandle callbackHandle = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    baoliaoContents = JsonParser.listApprovedProgramByCategoryId(result);
                    // Only a first-page response clears the adapter. Responses for later pages are
                    // set without clearing what is already shown.
                    if (page.getCurrentPage() == 1) {
                        adapter.removeAllList();
                    }
                    JSONObject object = new JSONObject(result);
                    String pageinfo = object.getString("pageInfo");
                    // When pageInfo is empty, total keeps its previous value.
                    if (!TextUtils.isEmpty(pageinfo)) {
                        JSONObject pi = new JSONObject(pageinfo);
                        total = pi.getInt("total");
                    }
                    adapter.setContentList(baoliaoContents);
                    adapter.notifyDataSetChanged();
                    if (recyclerView != null) {
                        // Passes the parsed page to the recycler view so it can end its load-more
                        // state.
                        recyclerView.notifyMoreFinish(baoliaoContents);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        MMSApi.listApprovedProgramByCategoryId(categoryId, page, callbackHandle);
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            BaoliaoContent baoliaoContent = adapter.getItem(position);
            if (baoliaoContent != null) {
                OpenHandler.openBaoliaoDetailActivity(context, baoliaoContent);
            }
        }
    };

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            p("loadMore");
            // With page size 10 and total 25: page 2 gives 20 < 25, so page 3 is fetched. Page 3
            // gives 30 >= 25, so loading stops.
            if (page.getCurrentPage() * page.getPageSize() < total) {
                page.nextPage();
                requestData();
            } else {
                if (recyclerView != null) {
                    // An empty list ends the load-more state when there is nothing more to fetch.
                    recyclerView.notifyMoreFinish(new ArrayList());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");
            // Resets to page 1 so the response clears and replaces the list.
            page.setCurrentPage(1);
            requestData();
        }
    };

}

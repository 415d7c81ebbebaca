/*
 * Merges one fetched page into the list an adapter shows and brings the refresh widget
 * (SmartRefreshView or a bare SmartRefreshLayout) into the matching state.
 */
package com.dornevex.mobileplus.hepler;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.listener.EmptyViewClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

public class SmartRefreshHelp {

    /**
     * Ends the refresh and load-more animations, for example after a failed request.
     */
    public static void finishRefresh(SmartRefreshView smartRefreshView) {
        if (smartRefreshView != null) {
            smartRefreshView.finishRefreshAndLoadMore();
        }
    }

    /**
     * Ends the refresh and load-more animations while the fragment is still attached.
     */
    public static void finishRefreshAndLoading(Fragment fragment, RefreshLayout refreshLayout) {
        if (fragment != null && fragment.isAdded() && refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * dataList is the page just fetched, shownList the adapter's backing list. The first page
     * replaces the backing list (or shows the no-data state), later pages are appended; a page
     * shorter than the page size ends load-more.
     */
    public static <T> void showListData(SmartRefreshView smartRefreshView, Page page, RecyclerView.Adapter adapter,
                                        List<T> dataList, List<T> shownList) {
        smartRefreshView.finishRefreshAndLoadMore();
        boolean empty = dataList == null || dataList.isEmpty();
        if (page.isFirstPage()) {
            shownList.clear();
            smartRefreshView.getSmartRefreshLayout().setNoMoreData(false);
        }
        if (!empty) {
            shownList.addAll(dataList);
        }
        if (shownList.isEmpty()) {
            smartRefreshView.showNoData();
        } else {
            smartRefreshView.hideLoading();
            if (empty || dataList.size() < page.getPageSize()) {
                smartRefreshView.finishLoadMoreWithNoMoreData();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same merge for a page list without a header or status view: only the refresh layout is
     * updated.
     */
    public static <T> void noHeaderShowData(RefreshLayout refreshLayout, Page page, RecyclerView.Adapter adapter,
                                            List<T> dataList, List<T> shownList) {
        boolean empty = dataList == null || dataList.isEmpty();
        if (page.isFirstPage()) {
            shownList.clear();
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMore();
        }
        if (!empty) {
            shownList.addAll(dataList);
        }
        if (empty || dataList.size() < page.getPageSize()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows emptyView instead of the list while the list is empty; a tap on it goes to listener.
     * refreshLayout may be null.
     */
    public static void showEmptyView(RefreshLayout refreshLayout, RecyclerView recyclerView, View emptyView,
                                     List<?> list, EmptyViewClickListener listener) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        boolean empty = list == null || list.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            emptyView.setOnClickListener(empty && listener != null ? listener::onViewClick : null);
        }
    }
}

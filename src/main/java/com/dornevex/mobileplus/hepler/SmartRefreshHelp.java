/*
 * Merges one fetched page into the list an adapter shows and brings the refresh widget
 * (SmartRefreshView, through the base module's helper, or a bare SmartRefreshLayout) into the matching state.
 */
package com.dornevex.mobileplus.hepler;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.listener.EmptyViewClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;

import java.util.List;

public class SmartRefreshHelp extends com.tj.tjbase.helper.SmartRefreshHelp {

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
     * The same merge for a page list without a header or status view: only the refresh layout is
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

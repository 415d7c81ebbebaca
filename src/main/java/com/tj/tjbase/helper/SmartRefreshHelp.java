package com.tj.tjbase.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

/** Brings a SmartRefreshView in line with the page of data just loaded. */
public class SmartRefreshHelp {

    /** Ends the refresh and load-more animations. */
    public static void finishRefresh(SmartRefreshView smartRefreshView) {
        if (smartRefreshView != null) {
            smartRefreshView.finishRefreshAndLoadMore();
        }
    }

    /** Ends the animations and shows the no-data state when the shown list is empty. */
    public static <T> void finishRefresh(SmartRefreshView smartRefreshView, List<T> shownList) {
        if (smartRefreshView == null) {
            return;
        }
        smartRefreshView.finishRefreshAndLoadMore();
        if (shownList == null || shownList.isEmpty()) {
            smartRefreshView.showNoData();
        } else {
            smartRefreshView.hideLoading();
        }
    }

    /**
     * dataList is the page just fetched, shownList the list the adapter shows (the same instance
     * throughout). The first page replaces it, later pages are appended; a short page ends
     * load-more; an empty result shows the no-data state.
     */
    public static <T> void showListData(SmartRefreshView smartRefreshView, Page page, RecyclerView.Adapter<?> adapter,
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
}

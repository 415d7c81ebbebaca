/*
 * Builds its children in code: a SmartRefreshLayout with classic header and footer around a
 * RecyclerView, and an EmptyLayout laid over both. Pull and load-more gestures go to
 * RefreshListener, which must call the finish methods when the data arrives. The status methods
 * switch the overlay, and its retry tap goes through this view's onRetry to OnReTryListener.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A pull-to-refresh list: SmartRefreshLayout around a RecyclerView, with an EmptyLayout on top for
 * the loading / no-data / error states (tapping an error state calls the retry listener).
 */
public class SmartRefreshView extends FrameLayout implements EmptyLayout.OnRetryListener {

    /**
     * The implementer must end each gesture, for example with finishRefreshAndLoadMore or
     * finishLoadMoreWithNoMoreData, or the header or footer keeps spinning.
     */
    public interface RefreshListener {
        void onRefresh(RefreshLayout refreshLayout);

        void onLoadMore(RefreshLayout refreshLayout);
    }

    /**
     * A separate interface, so callers can depend on this view without depending on EmptyLayout.
     */
    public interface OnReTryListener {
        void onRetry();
    }

    private final SmartRefreshLayout smartRefreshLayout;
    private final RecyclerView recyclerView;
    private final EmptyLayout emptyLayout;
    private RefreshListener refreshListener;
    private OnReTryListener reTryListener;

    public SmartRefreshView(Context context) {
        this(context, null);
    }

    public SmartRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        smartRefreshLayout = new SmartRefreshLayout(context);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        recyclerView = new RecyclerView(context);
        // A vertical list by default; setLayoutManager can replace it, for example with a grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        smartRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Without a listener, each gesture is finished at once, so the header or footer never
        // stays stuck.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (refreshListener != null) {
                    refreshListener.onRefresh(refreshLayout);
                } else {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (refreshListener != null) {
                    refreshListener.onLoadMore(refreshLayout);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // The refresh layout is added first so the overlay, added next, draws above it.
        addView(smartRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyLayout = new EmptyLayout(context);
        emptyLayout.setRetryListener(this);
        // Full size so that, when shown, it covers the list and catches taps anywhere for retry;
        // when hidden it is gone and does not block the list.
        addView(emptyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnReTryListener(OnReTryListener listener) {
        this.reTryListener = listener;
    }

    public void setLoadMoreEnabled(boolean enable) {
        smartRefreshLayout.setEnableLoadMore(enable);
    }

    public void setRefreshEnabled(boolean enable) {
        smartRefreshLayout.setEnableRefresh(enable);
    }

    /**
     * Ends whichever gesture is running; finishing one that is not active is harmless to call.
     */
    public void finishRefreshAndLoadMore() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    public void finishLoadMore() {
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Marks the end of the data so the footer stops offering more.
     */
    public void finishLoadMoreWithNoMoreData() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void showLoading() {
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }

    /**
     * Same as hideStatusView: it clears any state, not just loading.
     */
    public void hideLoading() {
        emptyLayout.hideAllView();
    }

    public void hideStatusView() {
        emptyLayout.hideAllView();
    }

    /**
     * Each show method replaces the current state, so calling showNoData while loading swaps the
     * spinner for the message.
     */
    public void showNoData() {
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
    }

    public void showNetError() {
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
    }

    public void showDataFailed() {
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_DATA_FAILED);
    }

    /**
     * When this runs, EmptyLayout has already switched to loading. With no retry listener set, the
     * overlay stays on loading until the owner changes it.
     */
    @Override
    public void onRetry() {
        if (reTryListener != null) {
            reTryListener.onRetry();
        }
    }
}

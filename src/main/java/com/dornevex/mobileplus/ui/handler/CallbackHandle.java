/*
 * Serves as the shared xUtils request callback for lists that have pull-to-refresh and load-more.
 * It resets the list's UI state after a request, while onSuccess does nothing here, so parsing
 * results is left to whatever code extends or wraps this callback. Each of the three constructor
 * arguments may be null, and the step that needs it is then skipped.
 */
package com.dornevex.mobileplus.ui.handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dornevex.mobileplus.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.Page;

import org.xutils.common.Callback;

public class CallbackHandle implements Callback.CommonCallback<String> {
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private Page page;

    public CallbackHandle(SwipeRefreshLayout swipeRefreshLayout, LoadMoreRecyclerView recyclerView, Page page) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.page = page;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (page != null) {
            // On error the page is rolled back and the list is told that loading failed; each step
            // runs only when its object was given.
            page.rollBackPage();
        }
        if (recyclerView != null)
            recyclerView.notifyLoadFaild();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
        // xUtils calls onFinished after success, error or cancel, so the refresh indicator is
        // stopped whatever the outcome; without a layout there is nothing to stop.
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(String result) {

    }
}

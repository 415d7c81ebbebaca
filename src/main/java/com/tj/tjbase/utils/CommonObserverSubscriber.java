package com.tj.tjbase.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParseException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rxjava.RxSchedulers;

import java.io.IOException;
import java.util.List;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * The Observer every request subscribes with. It is a Disposable, so the result of subscribeWith
 * can go straight into a CompositeDisposable. onError shows what went wrong (the server's message
 * or a network notice); subclasses call super and add their own handling.
 *
 * The list form (refresh layout, list, empty view, rows, page) also ends the refresh/load-more
 * animation when the request finishes, shows the empty view instead of the list when a first page
 * leaves the rows empty, and forwards taps on the empty view to {@link #onEmptyViewClick(View)}.
 * Paging back after a failed load is left to the subscriber, which knows whether it advanced.
 */
public abstract class CommonObserverSubscriber<T> extends DisposableObserver<T> {

    private static final String TAG = "CommonObserver";

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private List<?> data;
    private Page page;

    public CommonObserverSubscriber() {
    }

    public CommonObserverSubscriber(RefreshLayout refreshLayout, RecyclerView recyclerView,
                                    View emptyView, List<?> data, Page page) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.data = data;
        this.page = page;
        if (emptyView != null) {
            emptyView.setOnClickListener(this::onEmptyViewClick);
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(TAG, String.valueOf(e));
        String message = null;
        if (e instanceof RxSchedulers.ApiException) {
            message = e.getMessage();
        } else if (e instanceof HttpException) {
            message = "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof IOException) {
            message = "网络异常，请检查网络！";
        } else if (e instanceof JsonParseException) {
            message = "数据解析异常";
        }
        if (message != null) {
            ToastUtils.showToast(message);
        }
        finishList();
    }

    @Override
    public void onComplete() {
        finishList();
    }

    /** Called when the empty view of the list form is tapped; override to reload. */
    public void onEmptyViewClick(View view) {
    }

    private void finishList() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (emptyView == null || recyclerView == null || data == null) {
            return;
        }
        boolean empty = data.isEmpty() && (page == null || page.isFirstPage());
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}

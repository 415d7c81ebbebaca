/*
 * Base xUtils request callback for pull-to-refresh lists. Subclasses parse results in
 * onRefreshSuccess, and this class rolls back the page on error. Once a request finishes, it ends
 * the refresh and load-more animations and switches between the list and an empty placeholder. The
 * long constructor wires the placeholder and its click handler; the short one leaves the views
 * null, so only the refresh and page handling happen.
 */
package com.dornevex.mobileplus.ui.handler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.utils.NetworkUtils;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;

import java.util.Collection;

import org.xutils.common.Callback;

public abstract class RefreshCallbackHellper implements Callback.CommonCallback<String> {

    private Page page;
    private RefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private Collection collection;

    public RefreshCallbackHellper(RefreshLayout mRefreshLayout, RecyclerView recyclerView, View emptyView, Collection collection, Page page) {
        this.mRefreshLayout = mRefreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.collection = collection;
        this.page = page;
        // With a null emptyView no click hook is set, and onEmptyViewClick is never called.
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEmptyViewClick(v);
                }
            });
        }
    }

    public RefreshCallbackHellper(RefreshLayout mRefreshLayout, Page page) {
        this.mRefreshLayout = mRefreshLayout;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
        onRefreshSuccess(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Only the page counter is touched on error; the animations and views are left to
        // onFinished.
        if (page != null) {
            page.rollBackPage();
        }
    }


    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
        // onFinished runs after both success and error, so connectivity is checked once per
        // request, even after a successful one.
        if (!NetworkUtils.isConnected(App.getInstance())) {
            ToastUtils.showLongToast("网络异常，请检查网络！");
        }

        if (mRefreshLayout != null) {
            // Both are finished because the same callback serves pull-to-refresh and load-more
            // requests.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }

        showEmptyView();
    }


    private void showEmptyView() {
        // This runs after onSuccess, so it sees the collection as onRefreshSuccess left it. A null
        // collection shows the list, and if either view is null the visibility is left unchanged.
        if (collection != null && collection.size() == 0) {
            if (emptyView != null && recyclerView != null) {
                TextView tv_empty_title = (TextView) emptyView.findViewById(R.id.tv_empty_title);
                ImageView tv_empty_imge = (ImageView) emptyView.findViewById(R.id.tv_empty_imge);
                emptyView.setVisibility(View.VISIBLE);
                boolean networkAvailable = NetworkUtils.isConnected(App.getInstance());
                if (networkAvailable) {
                    tv_empty_title.setText("暂无数据");
                    tv_empty_imge.setImageResource(R.drawable.icon_no_data);
                } else {
                    tv_empty_title.setText("网络异常");
                    tv_empty_imge.setImageResource(R.drawable.icon_no_net);
                }
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (emptyView != null && recyclerView != null) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public abstract void onRefreshSuccess(String result);

    public abstract void onEmptyViewClick(View view);

}

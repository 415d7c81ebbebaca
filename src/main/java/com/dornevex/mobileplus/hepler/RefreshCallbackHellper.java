/*
 * Adapts an xUtils string callback to a pull-to-refresh list. Subclasses handle the response body
 * in onRefreshSuccess. This class ends the RefreshLayout's refresh and load-more states, rolls the
 * Page back on error, and switches between the RecyclerView and an empty view. The empty state is
 * decided in onFinished, after success or failure, so a subclass must update the collection in
 * onRefreshSuccess for the check to see the new data.
 */
package com.dornevex.mobileplus.hepler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

    private RefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private Collection collection;
    private Page page;

    /**
     * With only a layout and a page, showEmptyView never changes visibility, because collection,
     * emptyView and recyclerView stay null.
     */
    public RefreshCallbackHellper(@NonNull RefreshLayout refreshLayout,
                                  @Nullable Page page) {
        mRefreshLayout = refreshLayout;
        this.page = page;
    }

    public RefreshCallbackHellper(@NonNull RefreshLayout refreshLayout,
                                  @NonNull RecyclerView recyclerView,
                                  @Nullable View EmptyView,
                                  @Nullable Collection collection,
                                  @Nullable Page page) {

        mRefreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = EmptyView;
        // The collection is held by reference, so its size at onFinished time decides the empty
        // state.
        this.collection = collection;
        this.page = page;

        if (emptyView!=null) {
            // Taps on the empty view are forwarded to the abstract onEmptyViewClick.
            emptyView.setOnClickListener(v -> onEmptyViewClick(v));
        }
    }

    @Override
    public void onSuccess(String result) {
        onRefreshSuccess(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (page!=null){
            // On failure only the Page is rolled back; no other state is reset here.
            page.rollBackPage();
        }

    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {
        // The offline toast appears on every finish while the device is disconnected, whether or
        // not the request succeeded.
        if(!NetworkUtils.isConnected(App.getInstance())) {
            ToastUtils.showLongToast("网络异常，请检查网络！");
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }

        showEmptyView();

    }

    public abstract void onRefreshSuccess(String result);
    public abstract void onEmptyViewClick(View v);

    public void showEmptyView() {
        // The empty view shows only for a non-null, empty collection. Its title and image then
        // depend on connectivity: the no-data variant when online, the no-network variant when
        // offline. A null collection falls to the else branch and shows the list.
        if (collection != null && collection.size() == 0) {
            if (emptyView != null && recyclerView != null) {
                TextView title = emptyView.findViewById(R.id.tv_empty_title);
                ImageView tips = emptyView.findViewById(R.id.tv_empty_imge);
                emptyView.setVisibility(View.VISIBLE);
                if (NetworkUtils.isConnected(App.getInstance())){
                    title.setText("暂无数据");
                    tips.setImageResource(R.drawable.icon_no_data);
                } else {
                    title.setText("网络异常");
                    tips.setImageResource(R.drawable.icon_no_net);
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
}

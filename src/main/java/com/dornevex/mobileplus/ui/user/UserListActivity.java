package com.dornevex.mobileplus.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.user.adapter.UserRowAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.bean.Page;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * A Mine screen that is one list (layout activity_user_list): title bar, optional line above the
 * list, pull to refresh, load more for paged lists, an empty note. Subclasses load pages and hand
 * them to {@link #show}.
 */
public abstract class UserListActivity<T> extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    protected TextView userHeaderText;
    @ViewInject(R.id.userAddressAdd)
    protected TextView headerRight;
    @ViewInject(R.id.user_list_head)
    protected TextView listHead;
    @ViewInject(R.id.user_list_refresh)
    protected SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.user_list)
    protected RecyclerView recyclerView;
    @ViewInject(R.id.user_list_empty)
    protected TextView emptyView;

    protected final List<T> items = new ArrayList<>();
    protected final Page page = new Page();
    protected UserRowAdapter<T> adapter;

    protected abstract String title();

    protected abstract UserRowAdapter<T> createAdapter();

    /** Loads the page in {@link #page}. */
    protected abstract void load();

    /** True when the list comes in pages (load more). */
    protected boolean paged() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_list;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText(title());
        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(paged());
        refreshLayout.setOnRefreshListener(r -> reload());
        refreshLayout.setOnLoadMoreListener(r -> {
            page.nextPage();
            load();
        });
        load();
    }

    protected void reload() {
        page.setFirstPage();
        load();
    }

    /** Shows a loaded page: the first replaces the list, later ones append. */
    protected void show(List<T> got) {
        if (page.isFirstPage()) {
            items.clear();
            refreshLayout.setNoMoreData(false);
        }
        if (got != null) {
            items.addAll(got);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        refreshLayout.finishRefresh();
        if (paged() && (got == null || got.size() < page.getPageSize())) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /** A page that failed: stop the indicators, keep what is shown. */
    protected void showFailed() {
        if (!page.isFirstPage()) {
            page.rollBackPage();
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClick(View v) {
        finish();
    }
}

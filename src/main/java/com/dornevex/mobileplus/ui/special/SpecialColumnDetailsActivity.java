/*
 * Shows one special's contents as a single refreshable list. initEventAndData wires the toolbar,
 * the list and its adapter, then shows the loading state and calls loadData; pull-to-refresh and
 * retry call loadData again. loadData builds the request parameters when the observable runs,
 * fetches the special as JSON, flattens every column's contents into mContentList and switches the
 * view between list, no-data and failed states. Load-more is switched off, so each answer replaces
 * the whole list rather than appending a page.
 */
package com.dornevex.mobileplus.ui.special;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Special;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.adapter.NewsListAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A column special (specialType 2, 专栏): its name as the title and the contents of all its
 * sections in one list, newest sections first as the server orders them; a tap opens the item.
 * Extras: "ID" (special id), "EXTRA_NAME", "EXTRA_COLUMN_NAME".
 */
public class SpecialColumnDetailsActivity extends JBaseActivity {

    /**
     * Read from the "ID" extra, 0 when the extra is absent; sent as contentId on every load.
     */
    private int specialId;
    private SmartRefreshView mRefreshView;
    private NewsListAdapter mAdapter;
    /**
     * Shared by reference with mAdapter and the item click handler, so it is cleared and refilled
     * in place rather than replaced; a new list object would leave the adapter drawing the old
     * one.
     */
    private final List<Content> mContentList = new ArrayList<>();
    private WrapToolbar mToolbar;

    @Override
    protected int getLayout() {
        return R.layout.activity_media_special_column;
    }

    @Override
    protected void initEventAndData() {
        specialId = getIntent().getIntExtra("ID", 0);
        mToolbar = findViewById(R.id.wrapToolbar);
        String name = getIntent().getStringExtra("EXTRA_NAME");
        // The extra name shows until the answer arrives and the special's own title replaces it.
        mToolbar.setMainTitle(name == null ? "" : name);
        mToolbar.setLeftImgClickListenter(this::finish);
        mRefreshView = findViewById(R.id.srv_refresh);
        mRefreshView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewsListAdapter(this, mContentList, getComPositeDisposable());
        mAdapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes mContentList directly, which matches the adapter's rows because
                // both use the same list.
                OpenHandler.openContent(SpecialColumnDetailsActivity.this, mContentList.get(position));
            }
        });
        mRefreshView.setAdapter(mAdapter);
        // Only one request with pageSize 20 is ever made, so there is no second page to fetch.
        mRefreshView.setLoadMoreEnabled(false);
        mRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            // Left empty because load-more is disabled above.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        // The spinner is shown again first, because the failed state replaced it.
        mRefreshView.setOnReTryListener(() -> {
            mRefreshView.showLoading();
            loadData();
        });
        mRefreshView.showLoading();
        loadData();
    }

    private void loadData() {
        // The map is built inside create, so the login state is read each time a load subscribes;
        // a login or logout since the last load changes the next request.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("contentId", specialId);
            map.put("pageSize", 20);
            User user = User.getInstance();
            // Signed-out users send no memberId at all rather than an empty one.
            if (user.isLogined()) {
                map.put("memberId", user.getUserId());
            }
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getSpecialContentById(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The refresh animation stops before parsing, so an answer that parses to
                        // nothing still ends the spinner.
                        mRefreshView.finishRefreshAndLoadMore();
                        Special special = JsonParser.getSpecialContentById(s);
                        // Cleared before the null check, so an unparsable answer leaves an empty
                        // list and the no-data state below.
                        mContentList.clear();
                        if (special != null) {
                            mToolbar.setMainTitle(special.getTitle());
                            if (special.getColumns() != null) {
                                // Columns are appended in the server's order and a column with
                                // null contents is skipped; columns with 3, null and 2 contents
                                // give 5 rows.
                                for (Column column : special.getColumns()) {
                                    if (column.getContents() != null) {
                                        mContentList.addAll(column.getContents());
                                    }
                                }
                            }
                        }
                        // The list view state follows the merged count: an empty result shows
                        // no-data, anything else hides the loader.
                        if (mContentList.isEmpty()) {
                            mRefreshView.showNoData();
                        } else {
                            mRefreshView.hideLoading();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshView.finishRefreshAndLoadMore();
                        // A failed load keeps the previous rows in mContentList; only the view
                        // state changes to failed.
                        mRefreshView.showDataFailed();
                    }
                }));
    }
}

/*
 * Lists the activities the signed-in member signed up for, each with the review state of the
 * sign-up, in a pull-to-refresh list. Opening the screen, pulling to refresh and retrying all run
 * loadData. loadData turns the current user id into a listActivitiesByMemberId request and parses
 * the answer. It then replaces the whole list. Paging is off, so every load fetches the full list.
 * A failure closes the refresh indicators and shows the failure view, whose retry repeats the same
 * request.
 */
package com.tj.huodong.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.huodong.R;
import com.tj.huodong.adapter.HotHuodongAdapter;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动: the activities the signed-in member signed up for, with the review state of each
 * sign-up; a tap opens the activity.
 */
public class MyHuodongListActivity extends JBaseActivity {

    private SmartRefreshView refreshView;
    private HotHuodongAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is changed in place (clear/addAll) and
     * never reassigned; a new list would leave the adapter showing the old rows.
     */
    private final List<HuodongListItem> items = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_hot_active;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("我的活动");
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> finish());
        refreshView = findViewById(R.id.refreshLayout);
        refreshView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotHuodongAdapter(this, items);
        // Turns on the " · 报名成功 / 未通过 / 审核中" suffix after each row's state.
        adapter.setShowApplyState(true);
        refreshView.setAdapter(adapter);
        refreshView.setLoadMoreEnabled(false);
        refreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more is disabled; if it fires anyway, this only closes the indicators so
                // the footer does not spin.
                refreshView.finishRefreshAndLoadMore();
            }
        });
        // Retry from the failure view shows the loader again, then repeats the full request.
        refreshView.setOnReTryListener(() -> {
            refreshView.showLoading();
            loadData();
        });
        refreshView.showLoading();
        loadData();
    }

    private void loadData() {
        // The user id is read inside create, when the chain is subscribed, so each refresh asks
        // for whoever is signed in at that moment.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Integer> emitter) -> {
            emitter.onNext(User.getInstance().getUserId());
            emitter.onComplete();
        }).flatMap(memberId -> BaseModel.instance().listActivitiesByMemberId(memberId))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Rows are replaced, not appended. An unreadable body parses to an empty
                        // list, so it empties the screen instead of throwing.
                        items.clear();
                        items.addAll(HuodongPaser.getMyHuodongList(s));
                        adapter.notifyDataSetChanged();
                        SmartRefreshHelp.finishRefresh(refreshView, items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both indicators are closed before the failure view replaces the list.
                        refreshView.finishRefreshAndLoadMore();
                        refreshView.showDataFailed();
                    }
                }));
    }
}

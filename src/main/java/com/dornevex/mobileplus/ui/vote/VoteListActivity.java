/*
 * Shows a paged list of ballots. loadData builds request parameters from the shared Page, calls
 * listBallot through BaseModel, parses the reply with JsonParser.listBallot, and hands the result
 * to SmartRefreshHelp.showListData together with the adapter and the backing list. Pull-to-refresh
 * resets the page to the first one and load-more moves to the next, each before loadData runs. The
 * retry button shows the loading view and starts again from the first page. The page, votes and
 * adapter are shared by the listeners, the request callback and the anonymous adapter.
 */
package com.dornevex.mobileplus.ui.vote;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Vote;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.vote.viewholder.VoteListItemViewHolderShowTime;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投票列表: the ballots, newest first, with their time range and state; a tap opens the ballot.
 */
public class VoteListActivity extends BaseActivityByDust {

    /**
     * Page size is 10. The refresh listeners change this one object and loadData reads it, so
     * every request uses the page number chosen just before it.
     */
    private final Page page = new Page(10);
    /**
     * The backing list the adapter reads directly. In this class it is filled only through
     * SmartRefreshHelp.showListData.
     */
    private final List<Vote> votes = new ArrayList<>();
    private SmartRefreshView refreshView;
    private RecyclerView.Adapter<VoteListItemViewHolderShowTime> adapter;

    @Override
    protected int getLayout() {
        return R.layout.vote_activity_list;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.vote_header_title)).setText("投票");
        findViewById(R.id.vote_header_back).setOnClickListener(v -> finish());
        refreshView = findViewById(R.id.refreshLayout);
        refreshView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<VoteListItemViewHolderShowTime>() {
            @Override
            public VoteListItemViewHolderShowTime onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with the parent and false gives the row the parent's layout params
                // without attaching it; RecyclerView attaches it later.
                return new VoteListItemViewHolderShowTime(LayoutInflater.from(context)
                        .inflate(R.layout.vote_list_item_show_time, parent, false), context);
            }

            @Override
            public void onBindViewHolder(VoteListItemViewHolderShowTime holder, int position) {
                Vote vote = votes.get(position);
                holder.setData(context, vote);
                // The listener is set again on each bind, so a recycled row opens the ballot now
                // bound to it, not the one it showed before.
                holder.itemView.setOnClickListener(v -> OpenHandler.openVoteDetailActivity(context, vote.getId(), 0));
            }

            @Override
            public int getItemCount() {
                return votes.size();
            }
        };
        refreshView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always asks for the first page again.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves the page forward before the request reads it.
                page.nextPage();
                loadData();
            }
        });
        // The retry button shows the loading view and restarts from the first page.
        refreshView.setOnReTryListener(() -> {
            refreshView.showLoading();
            page.setFirstPage();
            loadData();
        });
        refreshView.showLoading();
        loadData();
    }

    private void loadData() {
        // The request parameters are a fixed node code plus the page's current number and size.
        // flatMap turns them into the listBallot request.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().listBallot(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The parsed ballots go to showListData with the page, the adapter and
                        // votes, so the helper updates the list and refresh state in one place.
                        SmartRefreshHelp.showListData(refreshView, page, adapter, JsonParser.listBallot(s), votes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The page is rolled back and both the refresh and load-more indicators
                        // stop. The failed view appears only when nothing is shown yet, so a
                        // failed load-more keeps the rows already listed.
                        page.rollBackPage();
                        refreshView.finishRefreshAndLoadMore();
                        if (votes.isEmpty()) {
                            refreshView.showDataFailed();
                        }
                    }
                }));
    }
}

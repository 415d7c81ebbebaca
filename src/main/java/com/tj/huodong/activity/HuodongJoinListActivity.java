/*
 * Pages through an activity's entries ten at a time with pull-to-refresh and load-more, and keeps
 * the member's ticked entries in chosen for a multi-select vote. Each response sets canVote.
 * updateVoteBar redraws the vote button from canVote, chosen and voteMax, and the adapter reads
 * the same state to show or hide each row's tick box. A successful vote reloads from the first
 * page, which clears chosen. Tapping a row opens the entry detail for a result, and a vote made
 * there updates that row's count in place.
 */
package com.tj.huodong.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.bean.ApplyFormListItem;
import com.dornevex.mobileplus.bean.HuodongJoinListObj;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.huodong.R;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The entries (works) of an activity with their votes. A tap opens the entry, where a single-vote
 * activity is voted for; a multi-select activity is voted here: tick up to the maximum, then vote
 * once.
 */
public class HuodongJoinListActivity extends JBaseActivity {

    public static final String EXTRA_ACTIVITY_ID = "activityId";
    public static final String EXTRA_TITLE = "title";
    /** True while the activity runs, so its entries can be voted for. */
    public static final String EXTRA_OPEN = "open";
    /** The multi-select maximum; 0 for an activity voted one entry at a time. */
    public static final String EXTRA_VOTE_MAX = "voteMax";
    /**
     * Matched in onActivityResult to pick out results from the entry detail.
     */
    private static final int REQUEST_DETAIL = 12;

    private int activityId;
    private boolean open;
    private int voteMax;
    /** False once the member has cast the multi-select vote (from the list's isVote). */
    private boolean canVote = true;
    /**
     * Page size 10. setFirstPage resets it, nextPage advances it, and rollBackPage undoes a failed
     * advance.
     */
    private final Page page = new Page(10);
    private final List<ApplyFormListItem> entries = new ArrayList<>();
    /**
     * The LinkedHashSet keeps each id once and in ticking order, which is the order the ids are
     * sent in.
     */
    private final Set<Integer> chosen = new LinkedHashSet<>();
    private SmartRefreshView refreshView;
    private EntryAdapter adapter;
    private TextView voteButton;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_join_list;
    }

    @Override
    protected void initEventAndData() {
        activityId = getIntent().getIntExtra(EXTRA_ACTIVITY_ID, 0);
        open = getIntent().getBooleanExtra(EXTRA_OPEN, false);
        voteMax = getIntent().getIntExtra(EXTRA_VOTE_MAX, 0);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        ((TextView) findViewById(R.id.userHeaderText)).setText(TextUtils.isEmpty(title) ? "参赛作品" : title);
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> finish());
        voteButton = findViewById(R.id.huodong_join_vote);
        voteButton.setOnClickListener(v -> voteChosen());
        refreshView = findViewById(R.id.refreshLayout);
        refreshView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EntryAdapter();
        refreshView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page one. Load-more moves the page forward before
                // loading.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        // Retry after a failed load shows the spinner again and starts over from page one.
        refreshView.setOnReTryListener(() -> {
            refreshView.showLoading();
            page.setFirstPage();
            loadData();
        });
        refreshView.showLoading();
        page.setFirstPage();
        loadData();
    }

    private boolean multiselect() {
        return voteMax > 0;
    }

    private void loadData() {
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("activityId", activityId);
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            if (User.isAlreadyLogined()) {
                map.put("memberId", User.getInstance().getUserId());
            }
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().listApplyFormByActivityId(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        HuodongJoinListObj list = HuodongPaser.getHuodongJoinList(s);
                        // An unparsed response ends the refresh and leaves the entries already
                        // shown unchanged.
                        if (list == null) {
                            SmartRefreshHelp.finishRefresh(refreshView, entries);
                            return;
                        }
                        // canVote is taken from every response, so after a vote the button is
                        // disabled and, once rows are rebound, the tick boxes hide.
                        canVote = list.isVote();
                        // Ticks are cleared only on a first-page load. Load-more keeps them, so
                        // choices made on earlier pages survive.
                        if (page.isFirstPage()) {
                            chosen.clear();
                        }
                        updateVoteBar();
                        SmartRefreshHelp.showListData(refreshView, page, adapter, list.getApplyFormList(), entries);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the nextPage of a failed load-more, so the next attempt asks for
                        // the same page. The failed-state view shows only when nothing is listed.
                        page.rollBackPage();
                        refreshView.finishRefreshAndLoadMore();
                        if (entries.isEmpty()) {
                            refreshView.showDataFailed();
                        }
                    }
                }));
    }

    private void updateVoteBar() {
        // The button shows only for a multi-select activity that is open. With voteMax 3 and two
        // ticks it reads 投票（已选2/3）, and once the member has voted it reads 您已投票, disabled.
        boolean show = multiselect() && open;
        voteButton.setVisibility(show ? View.VISIBLE : View.GONE);
        voteButton.setEnabled(canVote);
        voteButton.setText(canVote ? "投票（已选" + chosen.size() + "/" + voteMax + "）" : "您已投票");
    }

    private void voteChosen() {
        if (!User.isAlreadyLogined()) {
            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        // Nothing is sent when no entry is ticked.
        if (chosen.isEmpty()) {
            ToastUtils.showToast("请选择作品");
            return;
        }
        StringBuilder ids = new StringBuilder();
        // Ids are joined with commas in ticking order: ticks on 5, 12 and 9 send "5,12,9".
        for (Integer id : chosen) {
            ids.append(ids.length() > 0 ? "," : "").append(id);
        }
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("applyFormIds", ids.toString());
            map.put("activityId", activityId);
            map.put("memberId", User.getInstance().getUserId());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().multiselectTopApplyForm(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Result result = HuodongPaser.getResult(s);
                        ToastUtils.showToast(result.getMsg());
                        if (result.isSuccess()) {
                            // Reloading page one fetches canVote and the counts again and clears
                            // chosen.
                            page.setFirstPage();
                            loadData();
                        }
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a vote in the entry detail comes back with the new count and the row it belongs to
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK && data != null) {
            // A position outside the current list, such as -1 or one past a list a refresh has
            // shrunk, is ignored.
            int position = data.getIntExtra("position", -1);
            if (position >= 0 && position < entries.size()) {
                // A missing zanCount keeps the row's current count.
                entries.get(position).setTopTimes(data.getIntExtra("zanCount", entries.get(position).getTopTimes()));
                adapter.notifyItemChanged(position);
            }
        }
    }

    class EntryAdapter extends RecyclerView.Adapter<EntryHolder> {
        @Override
        public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EntryHolder(LayoutInflater.from(mContext).inflate(R.layout.huodong_item_join, parent, false));
        }

        @Override
        public void onBindViewHolder(EntryHolder holder, int position) {
            ApplyFormListItem item = entries.get(position);
            holder.title.setText(item.getTitle());
            holder.author.setText(item.getMemberNickName() + "  " + item.getApplyTime());
            holder.votes.setText(item.getTopTimes() + "票");
            GlideUtils.loadImage(holder.picture, item.getProfile());
            // Tick boxes appear only when the activity takes multi-select votes, is open, and this
            // member has not yet voted.
            holder.check.setVisibility(multiselect() && open && canVote ? View.VISIBLE : View.GONE);
            // The listener is removed before setChecked, so restoring a recycled row's tick does
            // not run the previous item's listener and change chosen.
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setChecked(chosen.contains(item.getId()));
            holder.check.setOnCheckedChangeListener((button, checked) -> {
                // Ticking a new entry when voteMax entries are already chosen is undone. With
                // voteMax 2 and {5,9} chosen, ticking 12 shows the limit and unchecks the box.
                // That uncheck reruns the listener, whose remove of the absent 12 changes nothing.
                if (checked && !chosen.contains(item.getId()) && chosen.size() >= voteMax) {
                    ToastUtils.showToast("最多可选" + voteMax + "个作品");
                    button.setChecked(false);
                    return;
                }
                if (checked) {
                    chosen.add(item.getId());
                } else {
                    chosen.remove(item.getId());
                }
                updateVoteBar();
            });
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, HuodongJoinItemDetailActivity.class);
                intent.putExtra("applyFormTitle", item.getTitle());
                intent.putExtra("applyFormId", item.getId());
                // 1 lets the entry detail offer its vote button: an approved entry of a running activity
                intent.putExtra("applyFormStatus", open && item.getCheckStatus() == 1 ? 1 : 0);
                intent.putExtra("isMultiselect", multiselect());
                intent.putExtra("comeFromSearch", false);
                // The position is read at click time, since the row may have moved since it was
                // bound, and it comes back in onActivityResult.
                intent.putExtra("position", holder.getAdapterPosition());
                startActivityForResult(intent, REQUEST_DETAIL);
            });
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }

    static class EntryHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView title;
        final TextView author;
        final TextView votes;
        final CheckBox check;

        EntryHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.huodong_join_picture);
            title = itemView.findViewById(R.id.huodong_join_title);
            author = itemView.findViewById(R.id.huodong_join_author);
            votes = itemView.findViewById(R.id.huodong_join_votes);
            check = itemView.findViewById(R.id.huodong_join_check);
        }
    }
}

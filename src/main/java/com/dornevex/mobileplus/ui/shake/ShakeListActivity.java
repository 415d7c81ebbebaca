/*
 * Lists raffle activities in pages of ten, with pull-to-refresh and load-more, and opens a tapped
 * raffle through OpenHandler. Four paths start a load: the first load, refresh, load-more and a
 * tap on the empty view. Each first moves the shared page cursor and then calls loadData().
 * loadData() posts the page request and hands the parsed list, the page, the adapter and the
 * raffles list to SmartRefreshHelp. raffles is the adapter's data source and is also what the
 * empty-view check inspects. After a failed request the page cursor is rolled back, so the next
 * attempt asks for the same page again.
 */
package com.dornevex.mobileplus.ui.shake;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.hepler.SmartRefreshHelp;
import com.dornevex.mobileplus.listener.EmptyViewClickListener;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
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
 * 抽奖活动: the raffles (wheel, scratch card, golden egg, shake); a tap opens the raffle's game.
 */
public class ShakeListActivity extends BaseActivityByDust {

    /**
     * Labels indexed by the raffle form number; forms 0 and 1 both read as shake. Example: form 3
     * shows "大转盘", while -1 or 5 fall outside the array and show "抽奖".
     */
    private static final String[] FORMS = {"摇一摇", "摇一摇", "刮刮卡", "大转盘", "砸金蛋"};
    /**
     * Page cursor with a page size of 10, shared by refresh, load-more, the empty-view tap and
     * loadData().
     */
    private final Page page = new Page(10);
    private final List<Content> raffles = new ArrayList<>();
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<RaffleHolder> adapter;
    /**
     * Tapping the empty view restarts from the first page, the same as a pull-to-refresh.
     */
    private final EmptyViewClickListener reload = v -> {
        page.setFirstPage();
        loadData();
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_shake_list;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.tv_title)).setText("抽奖活动");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RaffleHolder>() {
            @Override
            public RaffleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RaffleHolder(LayoutInflater.from(context).inflate(R.layout.shake_list_item, parent, false));
            }

            @Override
            public void onBindViewHolder(RaffleHolder holder, int position) {
                Content raffle = raffles.get(position);
                holder.title.setText(raffle.getTitle());
                int form = raffle.getRaffleForm();
                // The bounds check stops a form number the array does not cover from throwing
                // ArrayIndexOutOfBounds.
                holder.form.setText(form >= 0 && form < FORMS.length ? FORMS[form] : "抽奖");
                // Shows the start and end joined by " 至 " ("to").
                holder.time.setText(raffle.getStartTime() + " 至 " + raffle.getEndDate());
                GlideUtils.loaderImage(context, raffle.getResourceUrl(), holder.picture);
                // The lambda captures this row's raffle. When a recycled row is bound again, the
                // listener is replaced and opens the new item.
                holder.itemView.setOnClickListener(v -> OpenHandler.openContent(context, raffle));
            }

            @Override
            public int getItemCount() {
                return raffles.size();
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> {
            page.setFirstPage();
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // The page is advanced before the request is sent; onError undoes the step.
            page.nextPage();
            loadData();
        });
        loadData();
    }

    private void loadData() {
        // The loading layout is shown for every load, including refresh and load-more. Both the
        // success and the error callback hide it again.
        findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            // A fixed node code sent with every page; it selects which raffle list the server
            // returns.
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().listDrawRaffle(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        findViewById(R.id.loading_layout).setVisibility(View.GONE);
                        SmartRefreshHelp.noHeaderShowData(refreshLayout, page, adapter, JsonParser.listDrawRaffle(s), raffles);
                        // Runs after the new page has been handed over, so the empty view reflects
                        // the updated raffles. The reload listener makes a tap on it start again
                        // from page one.
                        SmartRefreshHelp.showEmptyView(refreshLayout, recyclerView, findViewById(R.id.layout_no_data), raffles, reload);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Example: a load-more that moved the cursor to page 3 and failed rolls
                        // back to page 2, so the next load-more asks for page 3 again.
                        page.rollBackPage();
                        findViewById(R.id.loading_layout).setVisibility(View.GONE);
                        SmartRefreshHelp.showEmptyView(refreshLayout, recyclerView, findViewById(R.id.layout_no_data), raffles, reload);
                    }
                }));
    }

    /**
     * Holds the four views of shake_list_item, found once per row view, so binding does not look
     * them up each time.
     */
    static class RaffleHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView title;
        final TextView form;
        final TextView time;

        RaffleHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.shake_item_picture);
            title = itemView.findViewById(R.id.shake_item_title);
            form = itemView.findViewById(R.id.shake_item_form);
            time = itemView.findViewById(R.id.shake_item_time);
        }
    }
}

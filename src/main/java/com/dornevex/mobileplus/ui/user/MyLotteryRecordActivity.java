/*
 * Lists the logged-in member's lottery award records one page at a time in a pull-to-refresh list.
 * ButterKnife supplies the views, because useButterKnife returns true. findview wires the adapter
 * and the refresh and load-more listeners, and every fetch goes through loadData. The shared page
 * object decides which page is requested: the listeners move it first and then call loadData. The
 * parsed rows are handed to SmartRefreshHelp together with page and the shared mContentList, which
 * the adapter also holds.
 */
package com.dornevex.mobileplus.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.hepler.SmartRefreshHelp;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.user.adapter.MyLotteryListAdapter;
import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLotteryRecordActivity extends BaseActivityByDust {


    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.loading_layout)
    RelativeLayout progressBarMiddle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The adapter, the subscriber and SmartRefreshHelp all get this same list instance. Replacing
     * the field would leave them holding the old list, so it is only changed in place.
     */
    private List<Content> mContentList = new ArrayList<>();
    private MyLotteryListAdapter madapter;
    private LinearLayoutManager linearLayoutManager;
    private Page page = new Page();
    private User mUser = null;

    @Override
    protected void initEventAndData() {
        findview();
        loadData();
    }

    private void findview() {
        tvTitle.setText("抽奖记录");
        // mUser must be set before loadData runs, because the request map reads its user id.
        mUser = User.getInstance();
        // 设置 recyclerview 布局方式为线性布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 添加分割线
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).build());
        madapter = new MyLotteryListAdapter(context, mContentList);
        mRecyclerView.setAdapter(madapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新第一页
                page.setFirstPage();
                // loadData reads page when it builds the request, so the page change above must
                // come first.
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //下一页
                page.nextPage();
                // Load more moves on one page before requesting, for example from page 1 to page 2
                // with the same page size.
                loadData();
            }
        });
    }

    private void loadData() {
        // The map is built inside the emitter, so pageNo and pageSize are read at subscribe time
        // and reflect any page change made just before loadData.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    Map map = new HashMap<>();
                    map.put("memberId", mUser.getUserId());
                    map.put("pageNo", page.getPageNo());
                    map.put("pageSize", page.getPageSize());
                    emitter.onNext(map);
                    emitter.onComplete();
                }

        )
                .flatMap(map -> BaseModel.instance().listAwardLogsByMemberId(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout,
                        mRecyclerView,
                        layout_no_data,
                        mContentList,
                        page) {
                    @Override
                    public void onNext(String s) {
                        // super.onNext runs first, so the base subscriber sees the reply before
                        // the loading overlay is hidden and the rows are merged.
                        super.onNext(s);
                        progressBarMiddle.setVisibility(View.GONE);

                        // Parses the raw reply into Content rows. SmartRefreshHelp then receives
                        // the refresh layout, page, adapter, these rows and the shared list
                        // together.
                        List<Content> list = JsonParser.listAwardLogsByMemberId(s);
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout,
                                page,
                                madapter,
                                list,
                                mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onEmptyViewClick(View v) {
                        // Tapping the empty view restarts from the first page and shows the
                        // loading overlay again before fetching.
                        super.onEmptyViewClick(v);
                        //重新加载数据
                        page.setFirstPage();
                        progressBarMiddle.setVisibility(View.VISIBLE);
                        loadData();
                    }
                }));
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shake_list;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    private void initview() {


    }
}

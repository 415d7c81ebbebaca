/*
 * Shows the member's collected contents as a paged list, loaded through
 * BaseModel.listMemberCollect. The Page cursor is shared state: refresh and any reload reset it to
 * the first page, load-more advances it before requesting, and a failed request rolls it back.
 * mContentList is the same list instance given to the adapter and to the result subscriber, so
 * merges and removals appear once the adapter is notified. An EventBus event with code 1 also
 * triggers a reload. Registration happens in initEventAndData and is undone in onDestroy.
 */
package com.dornevex.mobileplus.ui.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dornevex.mobileplus.ui.base.CallbackInterface;
import com.dornevex.mobileplus.ui.handler.CollectHelper;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.view.LoadingView;
import com.marshalchen.ultimaterecyclerview.ui.DividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.eventbus.EventCenter;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * My Collect Info
 */

public class MineCollectActivity extends BaseActivityByDust {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_user_clear)
    TextView tvUserClear;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.loading_layout)
    RelativeLayout progressBarMiddle;
    @BindView(R.id.tv_empty_imge)
    ImageView tvEmptyImge;
    @BindView(R.id.tv_empty_title)
    TextView tvEmptyTitle;
    @BindView(R.id.loading)
    LoadingView loading;
    @BindView(R.id.bar)
    ProgressBar bar;

    /**
     * Pagination cursor read at request time and moved by refresh, load-more and error rollback.
     */
    private Page page = new Page();
    private MineCollectAdapter adapter;
    /**
     * Shared with the adapter and the subscriber, so every change here must be followed by an
     * adapter notify.
     */
    private List<Content> mContentList = new ArrayList<>();
    private boolean isEditable = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_collect;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to this
        // activity.
        EventBus.getDefault().register(this);
        tvTitle.setText("我的收藏");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts in non-edit mode; oneditClicked later switches it.
        adapter = new MineCollectAdapter(getContext(), mContentList, isEditable);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        adapter.setmOnItemListener(new MineCollectAdapter.OnItemListener() {
            @Override
            public void onDeleteClick(View view, int position) {

                // The adapter position indexes mContentList directly, since both share the same
                // list.
                Content content = mContentList.get(position);
                toDelMethond(content, position);

            }

            @Override
            public void onItemClick(View view, int position) {
                Content content = mContentList.get(position);
                OpenHandler.openContent(context, content);
            }
        });
        // The centre loader stays visible until onNext or onError hides it.
        progressBarMiddle.setVisibility(View.VISIBLE);
        page.setFirstPage();

        requestData();


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts from the first page, whatever page is loaded.
                page.setFirstPage();
                requestData();

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so onError can undo it; for example,
                // moving from page 2 to 3 and failing returns the cursor to 2.
                page.nextPage();
                requestData();

            }
        });

    }

    /**
     * The row is removed locally only when the server reports the cancel succeeded. The row is
     * the content captured when delete was tapped.
     */
    private void toDelMethond(Content msg, int positon) {
        int specialContent = msg.isSpecialContent();
        // The cancel request joins the activity's composite disposable, so it stops when that
        // container is disposed.
        CollectHelper.cancelMemberCollectByContent(getComPositeDisposable(), msg, specialContent, new CallbackInterface() {
            @Override
            public void onComplete(boolean flag) {
                if (flag) {
                    // Removal is by object rather than by index, so a row that shifted position
                    // after the tap is still the one removed.
                    mContentList.remove(msg);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // Only code 1 reloads from the first page; every other code is ignored.
            case 1:
                page.setFirstPage();
                requestData();

                break;

            default:
                break;

        }
    }

    /**
     * Gets a page of information from the server
     */
    private void requestData() {

        // The parameter map is built when subscribed, so it reads the page and login state current
        // at that moment rather than when requestData was called.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map>) e -> {
            User user = User.getInstance();
            Map<String, Object> map = new HashMap<>();
            if (user.isLogined()) {
                // memberId is sent only for a logged-in user, while deviceId is always included.
                map.put("memberId", user.getUserId());
            }
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            map.put("deviceId", DeviceUtils.getAndroidID());

            e.onNext(map);
            e.onComplete();
        })
                .flatMap((Function<Map, ObservableSource<String>>) map -> BaseModel.instance().listMemberCollect(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
                    @Override
                    public void onNext(String result) {
                        // The base handling runs first; the loader is then hidden and the parsed
                        // rows are merged.
                        super.onNext(result);
                        progressBarMiddle.setVisibility(View.GONE);
                        List<Content> list = JsonParser.getMineCollectList(result);
                        // The parsed page is merged into mContentList through SmartRefreshHelp,
                        // according to the current page.
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, list, mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undo the page advance. If the failed request was for the first page,
                        // clear the list so stale rows are not shown.
                        super.onError(e);
                        if (page != null) {
                            // The flag is read before the rollback so that it describes the
                            // request that failed.
                            boolean wasFirstPage = page.isFirstPage();
                            page.rollBackPage();
                            if (wasFirstPage) {
                                mContentList.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                        progressBarMiddle.setVisibility(View.GONE);

                    }

                    @Override
                    public void onEmptyViewClick(View v) {
                        // Retrying from the empty view restarts at the first page and shows the
                        // loader again.
                        page.setFirstPage();
                        progressBarMiddle.setVisibility(View.VISIBLE);
                        requestData();
                    }
                }));

    }


    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tv_user_clear)
    public void oneditClicked() {
        // Each tap flips the mode: the label reads 完成 while editing and 编辑 otherwise.
        isEditable = !isEditable;
        if (isEditable) {
            tvUserClear.setText("完成");
        } else {
            tvUserClear.setText("编辑");
        }
        adapter.setIsEdit(isEditable);
        // A full notify is used so that every visible row redraws in the new mode.
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy still runs before the activity is released.
        EventBus.getDefault().unregister(this);
    }

}

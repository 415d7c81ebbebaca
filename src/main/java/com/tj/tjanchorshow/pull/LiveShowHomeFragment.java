/*
 * Shows a paged, pull-to-refresh list of anchor lives and opens the matching screen for each row.
 * initEventAndData wires the refresh, load-more and retry listeners to load(). load builds the
 * request from the shared Page, fetches on the app's schedulers and hands the parsed list to
 * SmartRefreshHelp. SmartRefreshHelp also gets lives, the backing list that the adapter and click
 * handler share. A failed request steps the page back and shows a network error only when nothing
 * is listed yet.
 */
package com.tj.tjanchorshow.pull;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.push.bean.LiveInformBean;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Home of the anchor shows (主播秀): the anchors' lives, newest first, paged. A live that is on
 * opens AnchorLiveActivity, an ended one its replay in AnchorReviewActivity. Made with forAnchor,
 * it lists only the lives of the anchor who is that member.
 */
public class LiveShowHomeFragment extends JBaseFragment {

    /**
     * This key names both the fragment argument and the request parameter sent to the server.
     */
    private static final String ARG_MEMBER_ID = "memberId";

    /**
     * The adapter, the click handler and SmartRefreshHelp.showListData all work on this same list.
     */
    private final List<LiveInformBean> lives = new ArrayList<>();
    /**
     * Pages hold 10 items. pageNo advances on load more and resets to the first page on refresh or
     * retry.
     */
    private final Page page = new Page(10);
    private SmartRefreshView refreshView;
    private LiveAdapter adapter;

    /**
     * The member id is stored in the arguments, so it survives fragment recreation and is sent
     * with every load.
     */
    public static LiveShowHomeFragment forAnchor(int memberId) {
        LiveShowHomeFragment f = new LiveShowHomeFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_MEMBER_ID, memberId);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_fragment_show_home;
    }

    @Override
    protected void initEventAndData() {
        refreshView = findViewById(R.id.smart_refresh_layout);
        adapter = new LiveAdapter(lives);
        adapter.setOnItemClickListener((a, v, position) -> {
            // position indexes lives, the same list the adapter displays.
            LiveInformBean live = lives.get(position);
            // Status 1 opens the live player. Any other status, such as 2 for an ended live, opens
            // the replay.
            if (live.getStatus() == 1) {
                AnchorLiveActivity.newInstance(mContext, live.getAnchorLiveId());
            } else {
                AnchorReviewActivity.newInstance(mContext, live.getAnchorLiveId());
            }
        });
        refreshView.setLayoutManager(new LinearLayoutManager(mContext));
        refreshView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                load();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                load();
            }
        });
        refreshView.setOnReTryListener(() -> {
            page.setFirstPage();
            load();
        });
        refreshView.showLoading();
        load();
    }

    private void load() {
        // The parameters are built inside the Observable, so pageNo and pageSize are read when the
        // request is subscribed, after onRefresh or onLoadMore has moved the page.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("nodeCode", ConfigKeep.getNodeCode());
                    params.put("pageNo", page.getPageNo());
                    params.put("pageSize", page.getPageSize());
                    // Only a fragment made by forAnchor has arguments. Without them no memberId is
                    // sent and the list is not narrowed to one anchor.
                    if (getArguments() != null) params.put(ARG_MEMBER_ID, getArguments().getInt(ARG_MEMBER_ID));
                    e.onNext(params);
                    e.onComplete();
                }).flatMap(params -> BaseModel.instance().getAnchorLiveList(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        // A body that fails to parse gives null, which is passed on as a null
                        // list.
                        CommomResultList<LiveInformBean> result = AnchorPaser.getAnchorLiveList(json);
                        SmartRefreshHelp.showListData(refreshView, page, adapter,
                                result == null ? null : result.getList(), lives);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // rollBackPage undoes the page step taken before the failed load, so the
                        // next attempt asks for the same page again.
                        page.rollBackPage();
                        refreshView.finishRefreshAndLoadMore();
                        // Rows already listed stay visible after a failed load. The error view
                        // replaces only an empty list.
                        if (lives.isEmpty()) refreshView.showNetError();
                    }
                }));
    }

    private static class LiveAdapter extends BaseQuickAdapter<LiveInformBean, BaseViewHolder> {
        LiveAdapter(List<LiveInformBean> data) {
            super(R.layout.tjanchorshow_item_live, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, LiveInformBean item) {
            GlideUtils.loadImage((ImageView) holder.getView(R.id.iv_cover), item.getImageUrl());
            holder.setText(R.id.tv_title, item.getAnchorliveName())
                    .setText(R.id.tv_anchor, item.getAnchorName())
                    .setText(R.id.tv_state, item.getStatus() == 1 ? "直播中" : "回放");
        }
    }
}

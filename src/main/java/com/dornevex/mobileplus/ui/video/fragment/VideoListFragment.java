/*
 * Paged list of long videos from the video module, optionally narrowed to one column given in the
 * arguments. initEventAndData wires the refresh view, the news list adapter and the auto-play
 * scroll listener, then loads page one. Refresh, load-more and retry all go through loadData,
 * which builds the request parameters, calls the service and hands the parsed list to
 * SmartRefreshHelp along with the shared Page. The page moves forward before each load-more and
 * steps back when that page fails. Inline playback pauses in onPause and is released when the view
 * is destroyed.
 */
package com.dornevex.mobileplus.ui.video.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.common.AppConfigKeep;
import com.dornevex.mobileplus.hepler.SmartRefreshHelp;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.adapter.NewsListAdapter;
import com.dornevex.mobileplus.ui.video.AutoPlayVideoScrollListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Long videos of the video module (type 2 of getVideoModulePageListForHb), optionally only those
 * of one column. The video tab creates it without arguments (all videos); a home column of content
 * type 9 passes its id. Rows are the news list's video rows with their inline player; a tap opens
 * the video detail.
 */
public class VideoListFragment extends JBaseFragment {

    /**
     * If the key or the arguments are missing, columnId stays 0, which means no column filter.
     */
    private static final String KEY_COLUMN_ID = "columnId";
    /** Video module list type: 1 short videos, 2 long videos. */
    private static final int TYPE_LONG_VIDEO = 2;

    private SmartRefreshView mRefreshView;
    private NewsListAdapter mAdapter;
    /**
     * The adapter and SmartRefreshHelp are both given this list, so click positions index the same
     * list the rows show.
     */
    private final List<Content> mContentList = new ArrayList<>();
    private final Page mPage = new Page();
    private int columnId;

    /**
     * Pass 0 or less to list videos of every column, since loadData adds columnId only when it is
     * positive.
     */
    public static Fragment newInstance(int columnId) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_COLUMN_ID, columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_list;
    }

    @Override
    protected void initEventAndData() {
        if (getArguments() != null) {
            columnId = getArguments().getInt(KEY_COLUMN_ID, 0);
        }
        mRefreshView = findViewById(R.id.srv_refresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRefreshView.setLayoutManager(layoutManager);
        mAdapter = new NewsListAdapter(getContext(), mContentList, getComPositeDisposable());
        mAdapter.setColumnId(columnId);
        mAdapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes mContentList, the list the adapter was built over.
                OpenHandler.openContent(getContext(), mContentList.get(position));
            }
        });
        mRefreshView.setAdapter(mAdapter);
        // The tag joins the class name and columnId, so each column's list keeps its own entry in
        // VideoPlayManager.
        mRefreshView.getRecyclerView().addOnScrollListener(new AutoPlayVideoScrollListener(layoutManager, listTag()));
        mRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request; onError steps it back if this page
                // fails.
                mPage.nextPage();
                loadData();
            }
        });
        // Retry shows the loading state and starts again from page one.
        mRefreshView.setOnReTryListener(() -> {
            mRefreshView.showLoading();
            mPage.setFirstPage();
            loadData();
        });
        mRefreshView.showLoading();
        mPage.setFirstPage();
        loadData();
    }

    private String listTag() {
        return VideoListFragment.class.getSimpleName() + columnId;
    }

    /**
     * Reloads from the first page through the layout's own refresh, as the home tab asks on a
     * second tap.
     */
    public void refresh() {
        // mRefreshView is null until initEventAndData has run, and a call made before then does
        // nothing.
        if (mRefreshView != null) {
            // autoRefresh runs the refresh listener set above, which resets the page and calls
            // loadData.
            mRefreshView.getSmartRefreshLayout().autoRefresh();
        }
    }

    private void loadData() {
        // The parameters are built inside Observable.create, so they are read at subscription,
        // including the page number at that moment.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("type", TYPE_LONG_VIDEO);
            // A columnId of 0 sends no column parameter.
            if (columnId > 0) {
                map.put("columnId", columnId);
            }
            User user = User.getInstance();
            // memberId is sent only for a logged-in user.
            if (user.isLogined()) {
                map.put("memberId", user.getUserId());
            }
            map.put("pageNo", mPage.getPageNo());
            map.put("pageSize", mPage.getPageSize());
            map.put("nodeCode", AppConfigKeep.getNodeCode());
            map.put("deviceId", DeviceUtils.getAndroidID());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getVideoModulePageListForHb(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        // Parses the response as a video list and lets SmartRefreshHelp apply it
                        // to the rows and the refresh state for the current page.
                        SmartRefreshHelp.showListData(mRefreshView, mPage, mAdapter, JsonParser.getVideoList(result), mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both the refresh and load-more indicators stop first, whichever of them
                        // started the request.
                        mRefreshView.finishRefreshAndLoadMore();
                        // A failed first page shows the failure view; a failed later page keeps
                        // the rows shown and steps the page back, so the next load-more asks for
                        // it again.
                        if (mPage.isFirstPage()) {
                            mRefreshView.showDataFailed();
                        } else {
                            mPage.rollBackPage();
                        }
                    }
                }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player so a video stops while the fragment is not in front.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // GSYVideoManager is global, so this releases every player it holds, including players
        // from other lists.
        GSYVideoManager.releaseAllVideos();
    }
}

/*
 * Shows a two-column grid of short-video items fetched page by page for one column id, and opens
 * the detail pager when an item is tapped. initEventAndData reads the arguments, builds the grid,
 * wires refresh, load-more and retry, then starts the first load. Every load goes through
 * getNetData, which moves the shared mPage cursor before it builds the request. Parsed
 * ShortVideoBean items are merged by SmartRefreshHelp into mShortVideoList, the same list the
 * adapter displays. A copy of that list, the tapped position and the page cursor's current page
 * are handed to ShortVideoDetailActivity.
 */
package com.dornevex.mobileplus.ui.shortVideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.hepler.SmartRefreshHelp;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.shortVideo.adapter.ShortVideoListAdapter;
import com.dornevex.mobileplus.ui.shortVideo.bean.ShortVideoBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HaoShiLaiListFragment extends JBaseFragment {

    private SmartRefreshView mRefreshLayout;
    private GridLayoutManager gridLayoutManager;

    private ShortVideoListAdapter mShortVideoListAdapter;
    /**
     * Backing list shared with mShortVideoListAdapter; it is filled in place and the field is
     * never reassigned, so the adapter always sees this same instance.
     */
    private List<ShortVideoBean> mShortVideoList = new ArrayList<>();

    private boolean isMyShortVideo = false;
    /**
     * Created by the first getNetData call, which initEventAndData makes right after wiring the
     * views.
     */
    private Page mPage;
    private View mBtnAddShortVideo;
    private int mColumnId;

    /**
     * Stores both values in the arguments Bundle so they survive fragment recreation;
     * initEventAndData reads them back under the same keys, e.g. newInstance(false, 12) ends up as
     * mColumnId 12.
     */
    public static HaoShiLaiListFragment newInstance(boolean isMy,int columnId) {
        HaoShiLaiListFragment fragment = new HaoShiLaiListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_SHORT_VIDEO_MY", isMy);
        bundle.putInt("KEY_COLUMN_ID", columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_list;
    }

    @Override
    protected void initEventAndData() {
        // When the key is absent, isMyShortVideo keeps its false default.
        if (getArguments() != null && getArguments().containsKey("KEY_SHORT_VIDEO_MY")) {
            isMyShortVideo = getArguments().getBoolean("KEY_SHORT_VIDEO_MY", false);
        }
        // A missing column key yields 0, which is then sent as the column request parameter.
        mColumnId = getArguments().getInt("KEY_COLUMN_ID", 0);
        // initView must run first so mRefreshLayout exists before listeners are attached and
        // before getNetData calls showLoading on it.
        initView();
        initViewEvent();
        getNetData(true, true);
    }

    private void initView() {
        mRefreshLayout = ((SmartRefreshView) findViewById(R.id.srv_refresh));
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRefreshLayout.setLayoutManager(gridLayoutManager);

        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);

        mShortVideoListAdapter = new ShortVideoListAdapter(mShortVideoList);
        mRefreshLayout.setAdapter(mShortVideoListAdapter);
        mShortVideoListAdapter.setOnItemClickListener(new ShortVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The list is copied into an ArrayList because the launcher takes that type and
                // stores it as a Serializable Intent extra.
                ArrayList<ShortVideoBean> arrayList = new ArrayList<>();
                arrayList.addAll(mShortVideoList);
                ShortVideoDetailActivity.launchShortVideoDetailActivity(getContext(), arrayList, pos, mPage.getCurrentPage(), false);
            }
        });

    }

    private void initViewEvent() {

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh skips the full loading view and starts over at the first page;
                // load-more keeps the content and advances the page.
                getNetData(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getNetData(false, false);
            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry behaves like first entry: full loading view and a reset to the first page.
                getNetData(true, true);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * isFirstLoading decides whether the full-screen loading view is shown; isFirstPage decides
     * between resetting and advancing mPage, e.g. (false, false) from load-more advances, while
     * (true, true) shows loading and starts over.
     */
    private void getNetData(boolean isFirstLoading, boolean isFirstPage) {

        if (isFirstLoading) {
            mRefreshLayout.showLoading();
        }


        // On the very first call the cursor is created and set to the first page whatever
        // isFirstPage says.
        if (mPage == null) {
            mPage = new Page();
            mPage.setFirstPage();
        } else {
            if (isFirstPage) {
                mPage.setFirstPage();
            } else {
                mPage.nextPage();
            }
        }
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {

                    User currentuser = User.getInstance();
                    Map<String, Object> map = new HashMap<>();
                    map.put("column", mColumnId);
                    map.put("focusNo", 3);
                    // memberId is left out of the request when there is no user instance.
                    if (currentuser != null) {
                        map.put("memberId", currentuser.getUserId());
                    }
                    map.put("pageNo", mPage.getPageNo());
                    map.put("pageSize", mPage.getPageSize());
                    map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    map.put("stickNo", 6);
                    e.onNext(map);
                    e.onComplete();
                }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                        return BaseModel.instance().getListContentByColumn(map);
                    }
                }).compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {

                            @Override
                            public void onNext(String s) {
                                // The indicator is finished before merging, and mPage is passed
                                // along with the parsed items so the merge can depend on which
                                // page was loaded.
                                SmartRefreshHelp.finishRefresh(mRefreshLayout);
                                List<ShortVideoBean> resultList = JsonParser.getHaoShiLaiShortVideoList(s);
                                SmartRefreshHelp.showListData(mRefreshLayout, mPage, mShortVideoListAdapter, resultList, mShortVideoList);
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Keeps the base observer's error handling, then switches the view
                                // to its failed state.
                                super.onError(t);
                                mRefreshLayout.showDataFailed();
                            }
                        })

        );
    }
}

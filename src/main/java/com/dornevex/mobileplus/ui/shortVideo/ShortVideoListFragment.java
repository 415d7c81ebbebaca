/*
 * Shows a paged two-column grid of short videos inside a pull-to-refresh view and opens the detail
 * screen on a tap. initEventAndData reads the argument flag, builds the grid and adapter, wires
 * refresh, load-more and retry, and then makes the first request. Every load goes through
 * getNetData. It moves the shared mPage cursor first, then runs one request and hands the parsed
 * rows, together with that cursor, to SmartRefreshHelp.showListData. The adapter holds the same
 * mShortVideoList instance that the fragment passes along, so the grid reads whatever that list
 * contains.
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
import com.tj.tjbase.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频list列表
 * 多列展示视频缩略图
 */
public class ShortVideoListFragment extends JBaseFragment {

    private SmartRefreshView mRefreshLayout;
    private View mBtnAddShortVideo;

    private Page mPage;
    private ShortVideoListAdapter mShortVideoListAdapter;
    private List<ShortVideoBean> mShortVideoList = new ArrayList<>();

    private boolean isMyShortVideo = false;

    private GridLayoutManager gridLayoutManager;


    /**
     * The flag is stored under KEY_SHORT_VIDEO_MY, the same key initEventAndData checks before
     * reading it; without that key the field stays false.
     */
    public static ShortVideoListFragment newInstance(boolean isMyShortVideo){
        ShortVideoListFragment shortVideoListFragment = new ShortVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_SHORT_VIDEO_MY", isMyShortVideo);
        shortVideoListFragment.setArguments(bundle);
        return shortVideoListFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_list;
    }

    @Override
    protected void initEventAndData() {

        if (getArguments() != null && getArguments().containsKey("KEY_SHORT_VIDEO_MY")){
            isMyShortVideo = getArguments().getBoolean("KEY_SHORT_VIDEO_MY", false);
        }

        initView();
        initViewEvent();
        // The first load shows the loading view, and because mPage is still null it starts on the
        // first page.
        getNetData(true, true);
    }

    private void initView(){
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);

        gridLayoutManager = new GridLayoutManager(getContext(), 2);

        mRefreshLayout.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) (mRefreshLayout.getRecyclerView().getItemAnimator())).setSupportsChangeAnimations(false);
        mShortVideoListAdapter = new ShortVideoListAdapter(mShortVideoList);
        mRefreshLayout.setAdapter(mShortVideoListAdapter);
        mShortVideoListAdapter.setOnItemClickListener(new ShortVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The detail screen gets a copy of the list as it stands at the tap, with the
                // tapped position and the page number mPage holds at that moment.
                ArrayList<ShortVideoBean> shortVideoBeans = new ArrayList<>();
                shortVideoBeans.addAll(mShortVideoList);
                ShortVideoDetailActivity.launchShortVideoDetailActivity(getContext(), shortVideoBeans, position, mPage.getCurrentPage(), false);
            }
        });
    }

    private void initViewEvent(){
        // Pull-to-refresh goes back to the first page without the loading view; load-more moves
        // the cursor forward one page.
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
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
                // After a failed load, retry shows the loading view again and restarts from the
                // first page.
                getNetData(true, true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 获取列表数据
     *
     * @param isShowLoading 是否显示loading弹框
     */
    private void getNetData(boolean isShowLoading, boolean isRefresh) {
        if (isShowLoading) {
            mRefreshLayout.showLoading();
        }
        // On the first call mPage is created and set to the first page, whatever isRefresh says.
        // Later calls reset it on refresh or advance it on load-more, and this happens before the
        // request is built, so the map below reads the updated page.
        if (mPage == null) {
            mPage = new Page();
            mPage.setFirstPage();
        } else {
            if (isRefresh) {
                mPage.setFirstPage();
            } else {
                mPage.nextPage();
            }
        }

        // The parameter map is built when the chain is subscribed, and flatMap turns it into the
        // page request; the subscription goes into the fragment's composite disposable.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("type", 1);
            // memberId is sent only when a User instance exists; the other parameters are always
            // present.
            if (user != null) {
                map.put("memberId", user.getUserId());
            }
            map.put("pageNo", mPage.getPageNo());
            map.put("pageSize", mPage.getPageSize());
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("deviceId", DeviceUtils.getAndroidID());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getVideoModulePageListForHb(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        // The refresh or load-more state is finished before the parsed rows are
                        // handed on.
                        SmartRefreshHelp.finishRefresh(mRefreshLayout);
                        List<ShortVideoBean> shortVideoList = JsonParser.getShortVideoList(result);
                        SmartRefreshHelp.showListData(mRefreshLayout, mPage, mShortVideoListAdapter, shortVideoList, mShortVideoList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any error switches the view to the failed state, whose retry comes back
                        // through onRetry.
                        mRefreshLayout.showDataFailed();
                    }
                }));
    }
}

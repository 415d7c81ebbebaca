/*
 * Plays a list of short videos in a vertical ViewPager2, one page per item, starting from the
 * list, position and page index carried by the launching Intent. initEventAndData restores that
 * state, reports a read event and a score for the first item, and wires pull-to-refresh and
 * load-more to getData. getData requests a page with its own parameters, and showListData replaces
 * or appends to mShortVideoList, the list the adapter was given. After each merge, the updated
 * beans are pushed into any detail fragments that already exist. Lifecycle callbacks pause, resume
 * and release the shared GSYVideoManager player, and page-view tracking is opened in onStart and
 * closed in onStop.
 */
package com.dornevex.mobileplus.ui.shortVideo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.shortVideo.adapter.ShortVideoDetailAdapter;
import com.dornevex.mobileplus.ui.shortVideo.bean.ShortVideoBean;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.http.BaseApi;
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

/**
 * 短视频详情
 */

public class ShortVideoDetailActivity extends JBaseActivity {

    private View mBtnBack;

    private ViewPager2 viewPager;
    private ShortVideoDetailAdapter mShortVideoDetailAdapter;

    /**
     * Working list handed to the adapter through setShortVideoList; showListData clears and
     * refills it or appends to it in place, and updateVideoDetailFragment walks it by index.
     */
    private ArrayList<ShortVideoBean> mShortVideoList = new ArrayList<>();
    /**
     * Page cursor: initEventAndData sets its number from the Intent's pageIndex, refresh calls
     * setFirstPage, load-more calls nextPage and a failed load calls rollBackPage.
     */
    private Page mPage = new Page();

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Taken from the isAdScore extra; it selects which action code the entry score reports.
     */
    private boolean isAdScore = false;

    private static final String TAG = ShortVideoDetailActivity.class.getSimpleName();
    /**
     * This and the tracking fields below are copied from the first item of the launched list and
     * reused unchanged by onStart and onStop; with an empty list they keep their default values.
     */
    private int yiwen_id;
    private String content_type;
    private String columnName;
    private String titleName;
    private String shareUrl;
    private String keyWord;
    private int countId;

    /**
     * Packs the list, start position, page index and ad flag as extras under the keys that
     * initEventAndData reads back; the list is stored as a Serializable extra.
     */
    public static void launchShortVideoDetailActivity(Context context, ArrayList<ShortVideoBean> arrayList, int pos, int pageIndex, boolean isAdShortVideo) {
        Intent intent = new Intent(context, ShortVideoDetailActivity.class);
        intent.putExtra("data_position", pos);
        intent.putExtra("data_video_list", arrayList);
        intent.putExtra("pageIndex", pageIndex);
        intent.putExtra("isAdScore", isAdShortVideo);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        mBtnBack = findViewById(R.id.btn_back);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releasing all players right after finish stops playback at once instead of
                // waiting for onDestroy.
                finish();
                GSYVideoManager.releaseAllVideos();
            }
        });
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        viewPager = findViewById(R.id.short_video_viewpager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mShortVideoDetailAdapter = new ShortVideoDetailAdapter(this);
        // A missing extra leaves the list empty, so the pager starts with no pages.
        ArrayList<ShortVideoBean> list = (ArrayList<ShortVideoBean>) getIntent().getSerializableExtra("data_video_list");
        if (list != null) {
            mShortVideoList.addAll(list);
            if (list.size() > 0) {
                //跳入视频详情页第一个视频的数据

                ShortVideoBean firstData = list.get(0);
                yiwen_id = firstData.getYiwen_id();
                content_type = firstData.getContent_type();
                columnName = firstData.getColumnName();
                countId = firstData.getId();
                shareUrl = firstData.getShareUlr();
                keyWord = firstData.getKeyword();
                titleName = firstData.getTitle();

                // The read event is built from the first item of the list, not from the item at
                // data_position.
                SensorsDataBean dataBean = new SensorsDataBean();
                dataBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.VIDEO, countId, yiwen_id));
                dataBean.setTitle(titleName);
                dataBean.setColumnName(columnName);
                dataBean.setContent_type(content_type);
                dataBean.setKeyword(keyWord);
                dataBean.setIs_original(firstData.getIs_original());
                dataBean.setPublish_date(firstData.getPublishTime());//发布时间
                dataBean.setThumbnail(firstData.getImgUrl());//缩略图
                SensorsDataAPP.readArticleAPP(dataBean);
            }
        }
        // The adapter holds this same list instance, so later in-place changes only need a notify
        // call.
        mShortVideoDetailAdapter.setShortVideoList(mShortVideoList);
        viewPager.setAdapter(mShortVideoDetailAdapter);
        isAdScore = getIntent().getBooleanExtra("isAdScore", false);
        int pos = getIntent().getIntExtra("data_position", 0);
        // The start position is applied only when it fits the list, e.g. pos 5 with 3 items leaves
        // the pager on item 0; smoothScroll false jumps straight there.
        if (mShortVideoList != null && pos < mShortVideoList.size()) {
            viewPager.setCurrentItem(pos, false);
        }
        int pageIndex = getIntent().getIntExtra("pageIndex", 0);
        // Load-more then continues from the caller's page number rather than from the cursor's
        // default.
        mPage.setPageNo(pageIndex);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                int size = mShortVideoList.size();

            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh: ");
                // Resetting the cursor before loading makes showListData take its isFirstPage
                // branch.
                mPage.setFirstPage();
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.e(TAG, "onLoadMore: ");
                mPage.nextPage();
                getData();
            }
        });

        //访问积分
        if (mShortVideoList != null && mShortVideoList.size() > 0) {
            // The score is sent once, on entry, for the first item only and only for a logged-in
            // user; isAdScore picks the action code passed to addUnifiedScore.
            ShortVideoBean videoInfo = mShortVideoList.get(0);
            if (User.getInstance().isLogined()) {
                if (isAdScore) {
                    BaseApi.addUnifiedScore(getComPositeDisposable(),
                            "xsgg", videoInfo.getContentType(),
                            videoInfo.getContentId(), videoInfo.getTitle(), "欣赏广告");
                } else {
                    BaseApi.addUnifiedScore(getComPositeDisposable(),
                            "gksp", videoInfo.getContentType(),
                            videoInfo.getContentId(), videoInfo.getTitle(), "欣赏广告");
                }
            }
        }
    }

    /**
     * Builds the request from mPage and the current user at subscription time, fetches one page,
     * parses it and passes it to showListData; the same method serves both refresh and load-more.
     */
    private void getData() {
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
                    User currentuser = User.getInstance();
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", 1);
                    // memberId is left out of the request when there is no user instance.
                    if (currentuser != null) {
                        map.put("memberId", currentuser.getUserId());
                    }
                    map.put("pageNo", mPage.getPageNo());
                    map.put("pageSize", mPage.getPageSize());
                    map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    map.put("deviceId", DeviceUtils.getAndroidID());

                    e.onNext(map);
                    e.onComplete();
                }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.instance().getVideoModulePageListForHb(map)).compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {

                            @Override
                            public void onNext(String s) {
                                // Both indicators are finished because either refresh or load-more
                                // may have started this request.
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                                List<ShortVideoBean> videoList = JsonParser.getShortVideoList(s);
                                showListData(smartRefreshLayout, mPage, mShortVideoDetailAdapter, videoList, mShortVideoList);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // A failure leaves the current list untouched.
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                                // Steps the cursor back so the next load asks for the failed page
                                // number again.
                                mPage.rollBackPage();
                                ToastUtils.showToast("加载失败");
                            }
                        })

        );
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_black).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_detail_layout;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the tracking opened in onStart with the same first-item fields, then pauses the
        // shared player.
        SensorsUtilDataAPP.pageEndTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.VIDEO, countId, yiwen_id), getString(R.string.track_detail_video), titleName, shareUrl, columnName, content_type, keyWord);
        GSYVideoManager.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result only to the fragment of the visible page; the size check drops
        // positions the list no longer holds, and a fragment that was never created comes back
        // null and is skipped.
        if (mShortVideoDetailAdapter != null && viewPager != null && mShortVideoList != null) {
            final int currentPosition = viewPager.getCurrentItem();
            if (mShortVideoList.size() > currentPosition) {
                ShortVideoDetailFragment itemFragment = mShortVideoDetailAdapter.getItemFragment(currentPosition);
                if (itemFragment != null) {
                    itemFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Merges one fetched page into dataList. On the first page it clears the no-more-data flag and
     * replaces dataList only when results are non-empty; an empty result keeps the old items and
     * shows a toast. On later pages it appends, and an empty or short page ends load-more, e.g.
     * with page size 10, 4 results are appended and no further loading is offered.
     */
    public void showListData(SmartRefreshLayout mRefreshLayout, Page mPage, RecyclerView.Adapter mAdapter, List resultList, List dataList) {
        if (mPage.isFirstPage()) {
            mRefreshLayout.setNoMoreData(false);
            if (resultList == null || resultList.size() == 0) {
                if (mRefreshLayout != null) {
                    ToastUtils.showToast("暂无数据");
                }
            } else {
                dataList.clear();
                dataList.addAll(resultList);
            }

            mAdapter.notifyDataSetChanged();
            // The beans are pushed to existing fragments after the adapter has been notified, so
            // pages already built get the refreshed items.
            updateVideoDetailFragment();
        } else {

            int pagesize = dataList.size();
            if (resultList == null || resultList.size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {

                if (resultList.size() < mPage.getPageSize()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                dataList.addAll(resultList);

            }

            updateVideoDetailFragment();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 为已创建的详情页更新数据，并标记当前页
     */
    private void updateVideoDetailFragment() {


        if (mShortVideoList == null || mShortVideoList.size() == 0) {
            return;
        }
        // Asks the adapter for the fragment at each index of the list and skips indexes with none;
        // the flag passed is true only for the index that equals the pager's current item.
        for (int i = 0; i < mShortVideoList.size(); i++) {
            ShortVideoDetailFragment itemFragment = mShortVideoDetailAdapter.getItemFragment(i);
            if (itemFragment != null) {
                itemFragment.updateVideoDetailBean(mShortVideoList.get(i), i == viewPager.getCurrentItem());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground; onStart resumes it when the
        // screen returns.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Final release of player resources; the back button and back-arrow paths have already
        // released them by this point.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GSYVideoManager.onResume();
        // Resumes the player and opens page-view tracking; paired with onStop, each return from
        // the background reports a new view with the same first-item fields.
        SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.VIDEO, countId, yiwen_id), getString(R.string.track_detail_video), titleName, shareUrl, columnName, content_type, keyWord);
    }
}

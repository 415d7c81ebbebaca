/*
 * Shows every service category as a tab strip over a vertical list, plus a grid of the user's own
 * services, all from one request. initEventAndData reads the optional parent id from the Intent,
 * then getAllServiceList fetches categories. manageData moves the entry with classify id -1 into
 * voUserList and finds the tab matching the parent id, and updateDetailListView inflates the
 * content stub once and refreshes it. The tab strip and list keep in step through
 * mSelectParentPosition and isRecyclerScroll, which both listeners share. Service taps go to
 * ServiceDetailHelper, and retries from the status view rerun the request.
 */
package com.dornevex.mobileplus.ui.servicehall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.servicehall.adapter.AppFindMyServiceEditAdapter;
import com.dornevex.mobileplus.ui.servicehall.adapter.AppServiceListAdapter;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindButtonBean;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindServiceBean;
import com.dornevex.mobileplus.ui.servicehall.helper.ServiceDetailHelper;
import com.dornevex.mobileplus.ui.servicehall.listener.AppFindServiceDetailInterface;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务大厅服务列表页
 */
public class AppServiceListActivity extends JBaseActivity implements EmptyLayout.OnRetryListener, AppFindMyServiceEditAdapter.EditServiceDeleteCallback, AppFindServiceDetailInterface {
    private static final String TAG = "AppServiceListActivity";

    EmptyLayout mStatusView;

    ViewStub mStubContent;

    //navigation=>我的服务=>全部
    private List<AppFindServiceBean> voList = new ArrayList<>();
    //navigation=>我的服务=>全部=>服务
    private List<AppFindButtonBean> voUserList = new ArrayList<>();

    //当前选中的分类的index
    private int mSelectParentPosition = -1;

    private TabLayout mTabLayout;
    private RecyclerView mRecyclerView;
    private AppServiceListAdapter mContentAdapter;

    private View mMyServiceListView;
    private RecyclerView mMyRecyclerview;
    private AppFindMyServiceEditAdapter mEditAdapter;
    //判断滚动是否由手指拖动引起
    private boolean isRecyclerScroll;

    private WrapToolbar mToolbar;

    private View mContentListView;
    /**
     * Category id taken from the Intent, -1 when the caller passed none; manageData compares it
     * with each remaining classify id.
     */
    private int mParentId;

    public static void launchAppServiceListActivity(Context context) {
        // Passes -1, the same value getIntExtra falls back to, so both ways of opening the page
        // with no category behave alike.
        launchAppServiceListActivity(context, -1);
    }

    public static void launchAppServiceListActivity(Context context, int parentId) {
        Intent intent = new Intent(context, AppServiceListActivity.class);
        intent.putExtra("key_parent_id", parentId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_app_service_list_layout;
    }

    @Override
    protected void initEventAndData() {
        initView();
        // Must be read before getAllServiceList, because manageData uses it inside the response
        // callback.
        mParentId = getIntent().getIntExtra("key_parent_id", -1);
        getAllServiceList(true);
    }

    private void initView() {
        mToolbar = findViewById(R.id.wrapToolbar);
        mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        mStatusView = findViewById(R.id.view_loading);
        // Puts the status view into the same state showLoading sets, so it covers the page before
        // the first request starts.
        mStatusView.setEmptyStatus(1);
        mStubContent = findViewById(R.id.stub_content_view);

        findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppServiceSearchActivity.launchAppServiceSearchActivity(AppServiceListActivity.this);
            }
        });
    }

    /*----获取全部的服务和用户使用过的服务-----------------------------------------*/
    private void getAllServiceList(final boolean show) {
        // When offline it shows the error state with a retry listener and sends nothing; onRetry
        // comes back here.
        if (!Utils.isNetworkConnected(mContext)) {
            showNetError();
            return;
        }
        if (show) {
            showLoading();
        }
        Map<String, Object> mapParam = new HashMap<>();
        // memberId is sent only for a logged-in user; the request goes out without it otherwise.
        if (User.getInstance().isLogined()) {
            mapParam.put("memberId", User.getInstance().getUserId());
        }

        // The subscription is added to the activity's composite disposable so it is tracked
        // together with the activity's other requests.
        getComPositeDisposable().add(BaseModel.instance()
                .getAllServiceList(mapParam)
                .subscribeWith(new CommonObserverSubscriber<BaseResponse<List<AppFindServiceBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<AppFindServiceBean>> listBaseResponse) {
                        if (listBaseResponse != null && "200".equals(listBaseResponse.getCode())) {
                            // Both lists are cleared before refilling so a retry does not
                            // duplicate entries; voUserList is rebuilt by manageData.
                            voList.clear();
                            voUserList.clear();
                            voList.addAll(listBaseResponse.getData());
                            // An empty result stops here with the no-data state, so manageData
                            // never runs on an empty list, which it relies on when it reads index
                            // 0.
                            if (voList.size() == 0) {
                                showNoData();
                            } else {
                                hideLoading();
                                manageData();
                            }
                        } else {
                            LogUtil.e(TAG, "getAllServiceList error:" + listBaseResponse.getText());
                            showNoData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showNetError();
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }

    /**
     * Finds the first entry with classify id -1, checking index 0 before scanning, copies its
     * serviceInfoArray into voUserList and removes it, so the remaining indices line up with tabs
     * and rows. Example: ids [-1, 5, 9] with mParentId 9 give startIndx 0, voList [5, 9] and
     * mSelectParentPosition 1. With no -1 entry nothing is removed, and with no matching id the
     * selection is left as it was.
     */
    private void manageData() {
        //getAllServiceList中，客户使用的服务在classifierId = -1 的下面
        int startIndx = -1;
        if (voList.get(0).getClassifyId() != -1) {
            for (int i = 0, len = voList.size(); i < len; i++) {
                if (voList.get(i).getClassifyId() == -1) {
                    startIndx = i;
                    break;
                }
            }
        } else {
            startIndx = 0;
        }

        //存储服务中classify = -1的用户使用的服务 删除外层
        if (startIndx >= 0) {
            if (voList.get(startIndx).getServiceInfoArray() != null && voList.get(startIndx).getServiceInfoArray().size() > 0) {
                voUserList.addAll(voList.get(startIndx).getServiceInfoArray());
            }
            voList.remove(startIndx);
        }

        // This search runs after the removal so the position falls in the same index space as the
        // tabs.
        for (int i = 0, len = voList.size(); i < len; i++) {
            if (voList.get(i).getClassifyId() == mParentId) {
                mSelectParentPosition = i;
                break;
            }
        }

        updateDetailListView();
    }

    /**
     * The first call builds the content views; later calls only notify the list adapter of the
     * refilled voList.
     */
    private void updateDetailListView() {
        // A ViewStub can be inflated only once, so the null check on mContentListView keeps
        // inflate from running a second time.
        if (mContentListView == null) {
            initContentView();
        }
        if (voUserList == null || voUserList.size() == 0) {
            mMyServiceListView.setVisibility(View.GONE);
        }
        mContentAdapter.notifyDataSetChanged();
    }

    private void initContentView() {
        mContentListView = mStubContent.inflate();
        //我的服务
        mMyServiceListView = mContentListView.findViewById(R.id.view_top_my_service);
        mMyRecyclerview = mContentListView.findViewById(R.id.my_recyclerview);
        GridLayoutManager myGridLayoutManager = new GridLayoutManager(mContext, 4);
        myGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Four-column grid whose adapter shares the voUserList instance that manageData fills.
        mEditAdapter = new AppFindMyServiceEditAdapter(voUserList, false, this);
        mMyRecyclerview.setLayoutManager(myGridLayoutManager);
        mMyRecyclerview.setAdapter(mEditAdapter);

        //全部服务
        mTabLayout = mContentListView.findViewById(R.id.tablayout_label);
        mRecyclerView = mContentListView.findViewById(R.id.recyclerview);
        AppBarLayout AppBarLayout = mContentListView.findViewById(R.id.app_bar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets voList itself, which is why notifyDataSetChanged in
        // updateDetailListView is enough to show new data.
        mContentAdapter = new AppServiceListAdapter(mContext, voList, false, this);
        mRecyclerView.setAdapter(mContentAdapter);

        // One tab per remaining category in voList order, so tab i and row i always refer to the
        // same category.
        for (int i = 0, len = voList.size(); i < len; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(voList.get(i).getClassifyName()));
        }

        // For a preselected category the app bar collapses, the indicator moves to its tab and the
        // list puts its row at the top; otherwise the app bar opens fully.
        if (mSelectParentPosition >= 0 && mSelectParentPosition < voList.size()) {
            AppBarLayout.setExpanded(false);
            // Posted so the indicator moves only after the TabLayout has been laid out and its tab
            // widths are known.
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    mTabLayout.setScrollPosition(mSelectParentPosition, 0f, true);
                }
            });

            // Cleared so this programmatic scroll is not treated as a finger drag when the list
            // goes idle.
            isRecyclerScroll = false;
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(mSelectParentPosition, 0);
        } else {
            AppBarLayout.setExpanded(true);
        }

        // Listeners are attached after the tabs exist, so the automatic selection of the first
        // added tab does not fire onTabSelected and scroll the list back to row 0.
        setScrollListener();
    }

    /**
     * 滑动联动
     */
    private void setScrollListener() {
        if (mTabLayout != null && mRecyclerView != null) {
            //TabLayout的点击监听， 会触发有规律的滚动
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int i = tab.getPosition();
                    // A tab tap clears the drag flag, so the list scroll it causes will not push a
                    // position back to the tabs when it stops.
                    isRecyclerScroll = false;
                    //获取当前的index 如果没变化 不处理
                    if (mSelectParentPosition == i) {
                        return;
                    }
                    mSelectParentPosition = i;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    // An offset of 0 places the chosen category's row at the top of the list.
                    layoutManager.scrollToPositionWithOffset(i, 0);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    onTabSelected(tab);
                }
            });

            //RecyclerView的滑动监听,根据当前屏幕顶部的item  改变TabLayout 的index
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //如果是拖动引起的滚动 则更新TabLayout
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isRecyclerScroll) {
                        //拖动引起的滚动已停止
                        isRecyclerScroll = false;
                        // When a drag has settled, the first visible row picks the tab. Example:
                        // with mSelectParentPosition 1 and row 3 at the top, it becomes 3 and the
                        // indicator moves to tab 3. setScrollPosition moves only the indicator, so
                        // onTabSelected is not called and the list does not scroll again.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int index = layoutManager.findFirstVisibleItemPosition();
                        if (mSelectParentPosition == index) {
                            return;
                        }
                        mSelectParentPosition = index;
                        mTabLayout.setScrollPosition(index, 0f, true);

                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        //拖动引起的滚动
                        isRecyclerScroll = true;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                    super.onScrolled(recyclerView, i, i1);
                }
            });
        }
    }


    /**
     * The four status helpers check mStatusView for null; the no-data and error states also
     * register this activity as the retry listener.
     */
    public void showLoading() {
        if (mStatusView != null) {
            mStatusView.setEmptyStatus(1);
        }
    }

    public void hideLoading() {
        if (mStatusView != null) {
            mStatusView.hideAllView();
        }
    }

    public void showNoData() {
        if (mStatusView != null) {
            mStatusView.setEmptyStatus(3);
            mStatusView.setRetryListener(this);
        }
    }

    public void showNetError() {
        if (mStatusView != null) {
            mStatusView.setEmptyStatus(2);
            mStatusView.setRetryListener(this);
        }
    }

    @Override
    public void onRetry() {
        // Retries rerun the whole request with the loading state shown, and the lists are cleared
        // again in onNext.
        getAllServiceList(true);
    }

    @Override
    public void openServiceDetailCallback(int serviceId) {
        //打开服务详情
        ServiceDetailHelper.dealServiceClick(this, getComPositeDisposable(), serviceId, true);
    }

    /**
     * The edit, more and delete callbacks are empty, so those events have no effect on this page.
     */
    @Override
    public void openServiceEdit() {
    }

    @Override
    public void itemClick(AppFindButtonBean bean) {
        //打开服务详情
        ServiceDetailHelper.dealServiceClick(this, getComPositeDisposable(), bean.getId(), true);
    }

    @Override
    public void openServiceMore(int ifMore) {
    }

    @Override
    public void serviceDelete(int deleteIndex, AppFindButtonBean bean) {
    }
}

/*
 * Shows a paged, pull-to-refresh list of activities and lets the user share any of them.
 * initEventAndData builds the views and loads the first page. Refresh, load-more and retry each
 * move the shared Page and then call requestData, which builds the request from that page, calls
 * listActivity, parses the string result, picks a list decoration from the returned style, and
 * hands the items to SmartRefreshHelp along with mContentList, the list the adapter displays. A
 * share tap opens one DialogShare that is built on first use, and its callbacks read the shareItem
 * field, so that field must be set before each show.
 */
package com.tj.huodong.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.huodong.R;
import com.tj.huodong.adapter.HotHuodongAdapter;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.StyleType;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动
 * 个人中心-活动
 *
 */
public class HotEventsActivity extends JBaseActivity {
    private final static String TAG = HotEventsActivity.class.getSimpleName();
    private TextView title;
    private SmartRefreshView mRefreshLayout;
    private ImageView userHeaderBackIcon;
    private ItemDivider itemDivider;

    private HotHuodongAdapter adapter;
    private Huodong huodongData;
    /**
     * Same list instance the adapter was built with, so SmartRefreshHelp.showListData and the
     * share click both work on the rows being displayed.
     */
    private List<HuodongListItem> mContentList = new ArrayList<>();
    /**
     * Only record of which page to request; every caller sets or advances it before calling
     * requestData, which reads it when the request map is built.
     */
    private Page page = new Page(10);

    /**
     * Created once in showShareDialog and reused for every later share, keeping the callbacks from
     * that first creation.
     */
    private DialogShare dialogShare;
    //当前分享的活动
    private HuodongListItem shareItem;

    //会员中心-活动
    private static final int OPENFROM_USERCENTER = 1;
    //大发现-活动
    public static final int OPENFROM_FIND = 2;

    private int openFrom = OPENFROM_FIND;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_hot_active;
    }

    @Override
    protected void initEventAndData() {
        initView();
        // Shows the loading state and resets to page one so the first request fetches the top of
        // the list.
        mRefreshLayout.showLoading();
        page.setFirstPage();
        requestData();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.refreshLayout);
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A single divider instance, so the add and remove calls in requestData always refer to
        // the same decoration.
        itemDivider = new ItemDivider(mContext,R.drawable.item_divider);

        title.setText("活动");
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotHuodongAdapter(this,mContentList);
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over from the first page.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before requesting, so the next result set follows
                // the one already shown.
                page.nextPage();
                requestData();
            }
        });
        // Retry repeats the initial load: loading view, first page, request.
        mRefreshLayout.setOnReTryListener(() -> {
            mRefreshLayout.showLoading();
            page.setFirstPage();
            requestData();
        });
        adapter.setOnShareClickListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mContentList, the list the adapter shows.
                showShareDialog(mContext,mContentList.get(position));
            }
        });

    }

    private void requestData(){
        try {
            // The map is built inside the observable, so pageNo and pageSize are read when the
            // stream runs rather than when requestData is entered; the subscription is added to
            // the activity's composite disposable.
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String,Object>> emitter)->{
                Map<String,Object> map = new HashMap<>();
                map.put("nodeCode","ecdc5307-888e-4322-8817-f04bd81a7e82");
                map.put("pageNo", page.getPageNo());
                map.put("pageSize", page.getPageSize());
                emitter.onNext(map);
                emitter.onComplete();
            }).flatMap(map->  BaseModel.instance().listActivity(map))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>(){
                        @Override
                        public void onNext(String result) {
                            super.onNext(result);
                            // Stops the refresh or load-more indicator before the result is
                            // parsed.
                            SmartRefreshHelp.finishRefresh(mRefreshLayout);
                            huodongData = HuodongPaser.getHuodongData(result);
                            Log.e(TAG,"result=="+result);
                            //样式处理
                            String templateStyle = HuodongPaser.getTemplateStyle(result, "style");
                            // An empty style leaves the current decoration as it is, but the
                            // adapter still receives the empty style below.
                            if(!TextUtils.isEmpty(templateStyle)) {
                                int typeTheme = StyleType.typeTheme(templateStyle);
                                // Only theme 113 gets the divider; any other nonempty style
                                // removes it, so switching styles between refreshes keeps at most
                                // one divider attached.
                                if(typeTheme == 113) {
                                    mRefreshLayout.getRecyclerView().addItemDecoration(itemDivider);
                                } else {
                                    mRefreshLayout.getRecyclerView().removeItemDecoration(itemDivider);
                                }
                            }
                            adapter.setStyle(templateStyle);
                            List<HuodongListItem> activityList = huodongData.getActivityList();
                            // The page is passed with the new items and the shared list, so the
                            // helper can use the current page state when it updates the adapter.
                            SmartRefreshHelp.showListData(mRefreshLayout,page,adapter,activityList,mContentList);
                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed later page is asked for again next time.
                            page.rollBackPage();
                            mRefreshLayout.finishRefreshAndLoadMore();
                            if (mContentList.isEmpty()) {
                                mRefreshLayout.showDataFailed();
                            }
                        }
                    }));
        } catch (Throwable throwable) {
            // Only failures while building or subscribing reach this catch; errors inside the
            // stream go to onError.
            throwable.printStackTrace();
        }
    }

    private void showShareDialog(Context context,HuodongListItem item) {
        // Set on every call because the dialog's callbacks, created only once, read this field
        // rather than the item they were first built with; the context they use is also the one
        // from that first call.
        shareItem = item;
        if(dialogShare == null) {
            List<ShareEnum> shareEnums = new ArrayList<>();
            shareEnums.add(ShareEnum.NEWS_CARD);
            shareEnums.add(ShareEnum.QQ);
            shareEnums.add(ShareEnum.WECHAT);
            shareEnums.add(ShareEnum.WECHAT_CIRCLE);
            shareEnums.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, shareEnums, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum per) {
                    // The card's time line is the start and end times joined by a dash, for
                    // example "start—end".
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, new ShareCardBean(
                            shareItem.getActivityName(), shareItem.getDescription(), shareItem.getStartTime() + "—" + shareItem.getEndTime(), shareItem.getPictureUrl(), shareItem.getShareUrl()));

                    //新闻卡片分享-私有定义新增新增部分字段
                    if(null!=shareItem) {
                        // Tracking records the activity id under the ACTIVITY content type,
                        // together with the description and the chosen menu entry.
                        String trackContent= SensorsUtilDataAPP.convertArticleId(TypeContent.ACTIVITY,shareItem.getId(),0);
                        SensorsUtilDataAPP.addAppShareLib(trackContent,shareItem.getDescription(),"","",per);
                    }
                }
                @Override
                public void shareSuccess(SHARE_MEDIA platform) {
                    ToastTools.showToast(context, "分享成功");
                    // A successful share requests score for the shared activity, using the
                    // activity's composite disposable.
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), 0,
                            shareItem.getId(), shareItem.getActivityName());
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }
            });
        }
        // A null item still replaces shareItem with null, but the dialog is not shown.
        if(null!=item) {
            dialogShare.showDialog(item.getActivityName(), item.getDescription(), item.getPictureUrl(), item.getShareUrl());
        }
    }
}

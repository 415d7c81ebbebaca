/*
 * Lists the self-media accounts the current user subscribes to in a paged pull-to-refresh list,
 * optionally filtered by a type passed in the Intent. Every reload resets page to the first page
 * and calls getMySubscribeSelfMedia. That method builds the request from the current page and
 * hands the result to SmartRefreshHelp, which fills mContentList. Reloads happen at start, on
 * pull, on returning to the screen and on any MediaSubEvent from the EventBus, while load more
 * advances the page instead. Item taps open the detail screen, and subscribe taps toggle the state
 * in place and broadcast a MediaSubEvent.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.event.MediaSubEvent;
import com.dornevex.mobileplus.hepler.MediaSubHandler;
import com.dornevex.mobileplus.hepler.SmartRefreshHelp;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.CallbackInterface1;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.adapters.MediaListAdapter;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaListDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MeidaListBean;
import com.dornevex.mobileplus.ui.user.UserLoginActivity;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MySubMediaActivity extends JBaseActivity {


    private RelativeLayout titleBarLayout;
    private ImageView back;
    private JTextView title;
    private JTextView subMore;
    private SmartRefreshView mSmartrefreshview;
    /**
     * Shared with adapter by reference: SmartRefreshHelp.showListData updates it, the adapter
     * draws from it, and the click handlers index into it by position.
     */
    private List<MeidaListBean> mContentList = new ArrayList<>();
    /**
     * Paging state read when the request map is built; it is changed before each request by
     * setFirstPage or nextPage.
     */
    private Page page = new Page();
    private MediaListAdapter adapter;
    private static final String PARA_TYPE = "type";
    /**
     * -1 means no filter, and the type parameter is then left out of the request.
     */
    private int type=-1;

    /**
     * Starts the screen with the type extra; pass -1 for no type filter.
     */
    public static void newInstance(Context context, int type) {
        Intent intent = new Intent(context, MySubMediaActivity.class);
        intent.putExtra(PARA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        // 获取传入类型
        if (getIntent() != null) {
            // A missing extra also yields -1.
            type = getIntent().getIntExtra(PARA_TYPE, -1);
        }
        titleBarLayout = findViewById(R.id.title_bar_layout);
        back           = findViewById(R.id.back);
        title          = findViewById(R.id.title);
        subMore        = findViewById(R.id.sub_more);
        mSmartrefreshview = findViewById(R.id.smartRefreshView);
        title.setText("我的订阅");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        subMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 //跳转更多订阅
                MediaCateMoreActivity.newInstance(mContext, type);
            }
        });
        mSmartrefreshview.setLayoutManager(new LinearLayoutManager(this));
        adapter=new MediaListAdapter(mContext,mContentList);
        mSmartrefreshview.setAdapter(adapter);
        mSmartrefreshview.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh resets paging so the reload starts at the first page.
                page.setFirstPage();
                getMySubscribeSelfMedia();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more advances page before requesting, so the response is the following
                // page.
                page.nextPage();
                getMySubscribeSelfMedia();
            }
        });
        adapter.setmOnItemClickListener(new MediaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                MeidaListBean meidaListBean = mContentList.get(position);
                // A null entry opens nothing.
                if(meidaListBean!=null){
                    OpenHandler.openMediaDetail(mContext, meidaListBean.getId());
                }
            }

            @Override
            public void onSubClick(View view, final int position) {
                // 判断是否登录。
                if (! User.isAlreadyLogined())  {
                    startActivity(new Intent(mContext, UserLoginActivity.class));
                } else { //已登录
                    // Skips positions past the end of mContentList, which a reload may have
                    // shortened.
                    if (mContentList != null && mContentList.size() > position) {
                        final MeidaListBean content = mContentList.get(position);
                        if (content != null) {
                            MediaSubHandler.isSubscribe(getComPositeDisposable(),
                                    content.getId(),
                                    new CallbackInterface1() {
                                        @Override
                                        public void onComplete(boolean success, int IS_SUB_STATE) {
                                            if (success) {
                                                if (IS_SUB_STATE == 1) {
                                                    // The item is changed in place and only its row is
                                                    // redrawn; states other than 1 are stored as 0.
                                                    content.setIsSubscribe(1);
                                                } else {
                                                    content.setIsSubscribe(0);
                                                }
                                                adapter.notifyItemChanged(position);
                                                // 通知订阅了
                                                EventBus.getDefault()
                                                        .post(new MediaSubEvent(
                                                                IS_SUB_STATE
                                                        ));
                                            }
                                        }
                                    }
                            );
                        }
                    }
                }
            }
        });
        page.setFirstPage();
        getMySubscribeSelfMedia();

        // Registration comes after the first request and is undone in onDestroy, so the bus stops
        // holding this activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Any subscription change, from this screen or the detail screen, reloads from the first page
     * whatever state the event carries.
     */
    @Subscribe
    public void onEventMainThread(MediaSubEvent event) {
        page.setFirstPage();
        getMySubscribeSelfMedia();
    }

    /**
     * Returning to this activity reloads from the first page, so it picks up changes made on
     * screens opened from here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        page.setFirstPage();
        getMySubscribeSelfMedia();
    }

    public void getMySubscribeSelfMedia() {
        getComPositeDisposable()
                .add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                                    User user = User.getInstance();
                                    Map<String, Object> map = new HashMap<>();
                                    if(user!=null){
                                        map.put("userId",user.getUserId());
                                    }
                                    // nodeCode is a fixed value sent with every request.
                                    map.put("nodeCode","ecdc5307-888e-4322-8817-f04bd81a7e82");
                                    map.put("pageNo",page.getPageNo());
                                    map.put("pageSize",page.getPageSize());
                                    // The type is sent only when a filter was given.
                                    if (type!=-1){
                                        map.put("type",type);
                                    }
                                    emitter.onNext(map);
                                    emitter.onComplete();
                                }).
                                        flatMap(map-> BaseModel.instance().getMySubscribeSelfMedia(map))
                                           .compose(RxSchedulers.handleObservableOldResult())
                                           .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {
                                               @Override
                                               public void onNext(MediaListDataBean data) {
                                                   // Stops the refresh or load indicator on success;
                                                   // onComplete stops it again.
                                                   SmartRefreshHelp.finishRefresh(mSmartrefreshview);
                                                   List<MeidaListBean> list = data.getList();
                                                   // A null list only shows a toast; it is still passed
                                                   // to showListData, which applies it to mContentList
                                                   // for the current page.
                                                   if (list == null) {
                                                       ToastUtils.showToast("暂无数据");
                                                   }
                                                   SmartRefreshHelp.showListData(mSmartrefreshview,page,adapter,list,mContentList);
                                               }
                                               @Override
                                               public void onError(Throwable t) {
                                                   super.onError(t);
                                                   t.printStackTrace();
                                                   // A failed later page is asked for again next time.
                                                   page.rollBackPage();
                                                   SmartRefreshHelp.finishRefresh(mSmartrefreshview);
                                               }
                                               @Override
                                               public void onComplete() {
                                                   SmartRefreshHelp.finishRefresh(mSmartrefreshview);
                                               }
                                           }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mysub_media;
    }
}

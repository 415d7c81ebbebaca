/*
 * Shows one self-media account. It reads an id from the launching Intent, fetches the account's
 * details over the network, then fills the header, the subscribe button and a tab pager with one
 * page per category the server returns. The fetched bean is kept in mDataBean and shared by the
 * subscribe and share click handlers, which both do nothing until the fetch has succeeded.
 * Subscribing toggles through MediaSubHandler, redraws the button from the bean and posts a
 * MediaSubEvent so other screens can reload. An app bar listener shows a compact title once the
 * header is half collapsed.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.MvpBaseActivity;
import com.dornevex.mobileplus.event.MediaSubEvent;
import com.dornevex.mobileplus.hepler.MediaSubHandler;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.net.ComParamsHelper;
import com.dornevex.mobileplus.ui.baoliao.bean.NewBaoLiaoShare;
import com.dornevex.mobileplus.ui.base.CallbackInterface1;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.adapters.MediaTabPagerAdapter;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaTabBean;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 自媒体详情页面
 */
public class MediaDetailActivity extends MvpBaseActivity {
    private static final String TAG = MediaDetailActivity.class.getSimpleName();

    @BindView(R.id.appBar)
    AppBarLayout    appBar;
    @BindView(R.id.title)
    TextView        titleTV;
    @BindView(R.id.base_tablayout)
    TabLayout       tablayout;
    @BindView(R.id.base_viewpager)
    ViewPager       viewpager;
    @BindView(R.id.sub)
    TextView        subState;

    @BindView(R.id.media_anthor_title)
    TextView        media_title;
    @BindView(R.id.tv_info)
    TextView        tv_info;
    @BindView(R.id.media_desc)
    TextView        media_descTV;
    @BindView(R.id.media_photo)
    CircleImageView media_photo;

    /**
     * Account id from the Intent extra "id", 0 when the extra is absent; it is sent as the "id"
     * request parameter.
     */
    private int id;

    private int position;

    /**
     * Backing list shared with pageAdapter by reference; tabs appear only after categories are
     * added here and the adapter is notified.
     */
    List<MediaTabBean> mTabList = new ArrayList<>();

    /**
     * Null until the detail request delivers data; subClick and onShareViewClick test it before
     * using it.
     */
    private MediaDetialsDataBean mDataBean;
    private MediaTabPagerAdapter pageAdapter;

    @Override
    protected void initEvent() {
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        position=intent.getIntExtra("position", 0);
        // The adapter is built over the still empty mTabList, so the pager starts with no pages
        // until getMetailDetials fills the list.
        pageAdapter = new MediaTabPagerAdapter(getSupportFragmentManager(), mTabList);

        viewpager.setAdapter(pageAdapter);
        tablayout.setupWithViewPager(viewpager);
        // The request is asynchronous; its result arrives later in onNext, after the listeners
        // below are already registered.
        getMetailDetials(id);

        appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset i is 0 when the bar is fully expanded and grows negative as it
                // collapses; with a scroll range of 400, offsets from -200 to -400 show the title
                // and -199 hides it.
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                if (Math.abs(i) >= totalScrollRange / 2) {
                    titleTV.setVisibility(View.VISIBLE);
                } else {
                    titleTV.setVisibility(View.GONE);
                }
            }
        });

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sub_media_detail;
    }

    @Override
    protected void getDataForNet(boolean isRefresh) {

    }


    /**
     * 自媒体详情
     */
    private void getMetailDetials(final int id) {
        Map<String, Object> params = new HashMap<>();
        ComParamsHelper.setUserId(params);
        getComPositeDisposable()
                .add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                                    User user = User.getInstance();
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("id", id);
                                    if (user != null) {
                                        map.put("userId", user.getUserId());
                                    }
                                    emitter.onNext(map);
                                    emitter.onComplete();
                                }).flatMap(map -> BaseModel.instance().getSelfMediaFreChannel1(map))
                       .compose(RxSchedulers.handleObservableOldResult())
                       .subscribeWith(new CommonObserverSubscriber<MediaDetialsDataBean>() {
                           @Override
                           public void onNext(MediaDetialsDataBean data) {
                               // A null payload only shows a toast, leaving the screen and
                               // mDataBean as they were.
                               if (data == null) {
                                   ToastUtils.showToast("异常");
                                   return;
                               }
                               // 刷新界面
                               mDataBean =data;
                               // Concatenating with "" turns a null name into the text "null"
                               // rather than passing null to setText.
                               media_title.setText("" + data.getName());
                               titleTV.setText("" + data.getName());
                               media_descTV.setText("" + data.getIntroduce());
                               GlideUtils.loaderGlideCircleImageIC(
                                       MediaDetailActivity.this.getApplication(),
                                       data.getLconImagePath(),
                                       media_photo
                               );
                               // An isSubscribe of 1 means subscribed; any other value draws the
                               // unsubscribed style.
                               int isSubscribe = data.getIsSubscribe();
                               ininSubState(isSubscribe);
                               List<MediaTabBean> categoryList = data.getCategoryList();
                               if (categoryList != null && categoryList.size() > 0) {
                                   // Categories are appended to the list; in the shown code this
                                   // request runs only once, from initEvent, so the list is empty
                                   // beforehand.
                                   mTabList.addAll(categoryList);
                                   // Four or more tabs scroll horizontally, fewer share the width:
                                   // 3 categories give fixed tabs, 5 give scrollable ones.
                                   if (mTabList.size() >= 4) {
                                       tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                                   } else {
                                       tablayout.setTabMode(TabLayout.MODE_FIXED);
                                   }
                                   // Notifying the adapter makes the ViewPager rebuild its pages
                                   // from mTabList, and the TabLayout follows through
                                   // setupWithViewPager.
                                   pageAdapter.notifyDataSetChanged();
                                   tablayout.setVisibility(View.VISIBLE);
                                   tv_info.setVisibility(View.GONE);
                               } else {
                                   // With a null or empty category list, the tabs are hidden and
                                   // tv_info is shown in their place.
                                   tablayout.setVisibility(View.GONE);
                                   tv_info.setVisibility(View.VISIBLE);
                               }
                           }

                           @Override
                           public void onError(Throwable t) {
                               super.onError(t);
                           }
                       }));
    }


    /**
     * 初始化订阅状态
     */
    public void ininSubState(int isSub) {
        if (isSub == 1) {//已订阅
            subState.setText("已订阅");
            subState.setBackgroundResource(R.drawable.common_round_media_gery_sub);
            subState.setTextColor(getContext().getResources().getColor(R.color.icon_type_color));
        } else {//未订阅
            subState.setText("+订阅");
            subState.setBackgroundResource(R.drawable.common_round_media_red_sub);
            subState.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    protected void initInjector() {

    }

    @OnClick({R.id.sub})
    public void subClick(View view) {
        // Logged-out users are sent to login and no request is made.
        if (!User.getInstance()
                 .isLogined()) {
            OpenHandler.openUserLoginActivity(getContext());// 去登陆
        } else {
            // 详情尚未加载
            if (mDataBean == null) {
                return;
            }
            // Runs on the activity's composite disposable with the loaded account's id and reports
            // success and the resulting state through the callback.
            MediaSubHandler.isSubscribe(
                    getComPositeDisposable(),
                    mDataBean.getId(),
                    new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean success, int IS_SUB_STATE) {
                            if (success) {
                                // Any state other than 1 is stored as 0, so the bean holds only 0
                                // or 1 after a toggle.
                                if (IS_SUB_STATE == 1) {
                                    mDataBean.setIsSubscribe(1);
                                } else {
                                    mDataBean.setIsSubscribe(0);
                                }
                                ininSubState(mDataBean.getIsSubscribe());
                                // The event carries the new state; MySubMediaActivity reloads its
                                // list from the first page whenever it receives one.
                                EventBus.getDefault()
                                        .post(new MediaSubEvent(IS_SUB_STATE));
                            }
                        }
                    }
            );
        }
    }


    @OnClick(R.id.media_back)
    public void onMedia_back(View view) {
        finish();
    }

    @OnClick(R.id.media_share)
    public void onShareViewClick(View view) {
        // Share does nothing until details have loaded. The share title, subtitle and image come
        // from the account's name, introduction and icon path.
        if (mDataBean != null) {
            NewBaoLiaoShare shareBean = new NewBaoLiaoShare();
            shareBean.setId(mDataBean.getId());
            shareBean.setShareUrl(mDataBean.getShareUrl());
            shareBean.setShareTitle(mDataBean.getName());
            shareBean.setShareSubTitle(mDataBean.getIntroduce());
            shareBean.setShareImg(mDataBean.getLconImagePath());
           OpenHandler.openShareDialog(this, shareBean, 0);
        }
    }
}

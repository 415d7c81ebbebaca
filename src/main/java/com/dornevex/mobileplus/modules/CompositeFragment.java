/*
 * Shows the home screen's list of content columns as swipeable pages with a matching tab strip,
 * under a top bar whose colours and icons follow the app theme. The view is bound and themed first
 * in onCreateView. onViewCreated then builds the pager, renders the cached column JSON, and calls
 * requestData, which fetches fresh JSON and passes it to parserDataToShow. That method refills the
 * shared columns field in place, re-attaches the tab layout chosen by styleType, and selects a
 * starting page. Subscription results, QR-scan results, login and recommend-channel events, and a
 * city-change broadcast all refetch the list or change the selected page. setColumnCheckPosition
 * keeps the strip's highlight and the floating view in step with the pager through tempIndex.
 */
package com.dornevex.mobileplus.modules;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.immersionbar.NotchUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.bean.AddTopBtn;
import com.dornevex.mobileplus.bean.AppFunButtinConfig;
import com.dornevex.mobileplus.bean.AppFunButtonBean;
import com.dornevex.mobileplus.bean.AppHomeConfigData;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.common.AppConfigKeep;
import com.dornevex.mobileplus.db.ColumnDao;
import com.dornevex.mobileplus.event.AppThemeEvents;
import com.dornevex.mobileplus.event.LoginEvent;
import com.dornevex.mobileplus.event.MainTabEvent;
import com.dornevex.mobileplus.event.PlayAudioEvent;
import com.dornevex.mobileplus.event.RecommendChannelEvent;
import com.dornevex.mobileplus.listener.NoDoubleClickListener;
import com.dornevex.mobileplus.modules.adapter.TabRvBinder;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.basic.MainActivity;
import com.dornevex.mobileplus.ui.composite.adapter.ColumnPagerAdapter;
import com.dornevex.mobileplus.ui.cts.CTSFloatManager;
import com.dornevex.mobileplus.ui.gallery.fragment.GalleryListFragment;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.kefu.IntelligenceActivity;
import com.dornevex.mobileplus.ui.news.NewsListFragment;
import com.dornevex.mobileplus.ui.politics.PoliticsFragment;
import com.dornevex.mobileplus.ui.search.activity.SearchActivity;
import com.dornevex.mobileplus.ui.subscribe.SubscribeActivity;
import com.dornevex.mobileplus.ui.subscribe.bean.SubmitSubscribeBean;
import com.dornevex.mobileplus.ui.subscribe.helper.ColumnHelper;
import com.dornevex.mobileplus.ui.user.HourHotActivity;
import com.dornevex.mobileplus.ui.user.MainUserActivity;
import com.dornevex.mobileplus.ui.video.fragment.VideoListFragment;
import com.dornevex.mobileplus.utils.CacheUtils;
import com.dornevex.mobileplus.utils.CollectionUtils;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.L;
import com.dornevex.mobileplus.utils.NetworkUtils;
import com.dornevex.mobileplus.utils.ScreenUtils;
import com.dornevex.mobileplus.utils.Utils;
import com.dornevex.mobileplus.utils.WXMiniProgramUtil;
import com.dornevex.mobileplus.view.CivilizedLaiBinViewPager;
import com.dornevex.mobileplus.view.ImageTextSlidingTabLayout;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;

public class CompositeFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = CompositeFragment.class.getSimpleName();
    /**
     * 更新订阅列表
     */
    public static final int REQUEST_CODE_UPDATE_SUBCRIBE = 100;
    /**
     * Request code for the QR scanner started in onClick; onActivityResult uses it to tell scan
     * results apart from subscription results, which use 100.
     */
    private static final int REQUEST_CODE_CAPTURE = 101;
    //登录页面
    private ImageView topMe, textTopMe, xiaochengxlogoTop, btnUserOne;
    private ImageView logoTopMe, logoTopMe2;
    private TextView init_textSearch;//搜索
    private JTextView tv_search;
    private ViewGroup cl_top_me_2;
    private RelativeLayout rootView;
    private LinearLayout searchLayout, topBtnLayout;//搜索
    private RelativeLayout search_laout;//样式2搜索
    private ImageTextSlidingTabLayout tabLayout, tabLayoutOne;//变化
    private CivilizedLaiBinViewPager viewPager;
    private RecyclerView rvTab;//自定义标题切换展示
    private BaseBinderAdapter baseBinderAdapter;
    private ViewPager.OnPageChangeListener rvTabPageChangeListener;
    private LinearLayoutManager gridLayoutManager;
    private ColumnPagerAdapter columnPagerAdapter;
    /**
     * Columns currently shown; parserDataToShow, onActivityResult and onEventRecommendChannel
     * clear, refill or append to this same list instance, then notify columnPagerAdapter, which
     * was given this list in init.
     */
    private List<Column> columns = new ArrayList<>();
    /**
     * Last column-list JSON used for display, first read from the cache in onViewCreated;
     * requestData replaces it only when the server returns a different body, so identical
     * responses do not rebuild the pager.
     */
    private String catchresult;
    /**
     * 当前选中的栏目
     */
    private Column currentColumn = null;
    /**
     * Read from AppConfigKeep on every requestData call; an empty value stops loading, and the DB
     * helpers use it as the key for stored subscriptions.
     */
    private String nodeCode;
    private boolean lastLogined = User.getInstance().isLogined();
    /**
     * Consumed once by onResume, which notifies the adapter, jumps to page 1 and resets the flag.
     */
    private boolean needUpdateUI = false;
    private ImageView column_sub_btn, column_sub_btn_one, column_sub_btn_two, btnSearch, btnLine0ne, btnSearchOne;
    private TextView reload;//重新加载
    private ImageView iv_top_view_bg;
    private AppTheme appTheme;
    /**
     * 1 selects tabLayoutOne; any other value uses tabLayout plus the rvTab strip and hides the
     * top function buttons in showAppTopBtn; it is set from the theme during initView, before init
     * reads it.
     */
    private int styleType = 0;//0 1
    /**
     * Parsed theme top colour; an empty colour string gives Color.WHITE, while 0 (the field
     * default) means no theme colour was applied, which disables onUserClick and the coloured
     * background.
     */
    private int styleColor;
    private ImageView btn_audio;
    private ImageView btn_24_hot;
    private LinearLayout llTopContainer;
    private View btn_scan,
            btn_kefu,
            btn_link_audio,
            float_view;

    /**
     * Theme background picture URL; when present it takes precedence over styleColor for the top
     * background.
     */
    private String url2x;

    /**
     * Last value passed to setView: true when the dark icon set for light backgrounds is showing.
     */
    private boolean isWhite = false;

    /**
     * Only inflates and binds views here; data loading waits for onViewCreated so that every view
     * field is already set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_composite_new, container, false);
        initView(view);
        return view;
    }

    /**
     * The theme must be applied after every findViewById, because initTopTheme and setView write
     * to most of these fields and would hit nulls earlier.
     */
    public void initView(View view) {
        rootView = view.findViewById(R.id.rootView);
        float_view = view.findViewById(R.id.float_view);
        topMe = view.findViewById(R.id.top_me);
        textTopMe = view.findViewById(R.id.text_top_me);
        logoTopMe = view.findViewById(R.id.logo_top_me);
        logoTopMe2 = view.findViewById(R.id.logo_top_me_2);
        cl_top_me_2 = view.findViewById(R.id.cl_top_me_2);
        xiaochengxlogoTop = view.findViewById(R.id.xiaochengx);
        searchLayout = view.findViewById(R.id.search_btn);//顶部搜索；
        tabLayout = view.findViewById(R.id.comp_column_tab_layout);//默认并排的TAB
        tabLayoutOne = view.findViewById(R.id.column_tab_layout_one);
        viewPager = view.findViewById(R.id.column_view_pager);
        reload = view.findViewById(R.id.btn_reload);//重新加载
        iv_top_view_bg = view.findViewById(R.id.iv_top_view_bg);//顶部背景图片

        btn_link_audio = view.findViewById(R.id.btn_link_audio);//广播FM
        btn_audio = view.findViewById(R.id.btn_audio);//新增 广播FM
        btn_24_hot = view.findViewById(R.id.btn_24_hot);//24小时热搜热点
        search_laout = view.findViewById(R.id.search_laout);//样式2顶部布局
        btnSearch = view.findViewById(R.id.btn_search);
        init_textSearch = view.findViewById(R.id.init_text);
        btn_scan = view.findViewById(R.id.btn_scan);
        btn_kefu = view.findViewById(R.id.btn_kefu);
        column_sub_btn = view.findViewById(R.id.column_sub_btn);
        column_sub_btn_one = view.findViewById(R.id.column_sub_btn_one);
        column_sub_btn_two = view.findViewById(R.id.column_sub_btn_two);
        tv_search = view.findViewById(R.id.tv_search);
        topBtnLayout = view.findViewById(R.id.top_btn_layout);
        btnSearchOne = view.findViewById(R.id.btn_search_one);
        btnLine0ne = view.findViewById(R.id.btn_line_one);
        btnUserOne = view.findViewById(R.id.btn_user_one);
        rvTab = view.findViewById(R.id.rv_tab);
        llTopContainer = view.findViewById(R.id.ll_top_container);
        // Runs before init in onViewCreated, so styleType is already fixed when init decides which
        // tab layout to attach to the pager.
        getAppForceThemeConfig();//获取主题Theme 和模板样式
        btn_link_audio.setOnClickListener(this);
        btn_scan.setOnClickListener(this);
        btn_kefu.setOnClickListener(this);
        view.findViewById(R.id.tv_tab_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment rather than the activity, so the result comes back to
                // this fragment's onActivityResult under REQUEST_CODE_UPDATE_SUBCRIBE.
                Intent intent = new Intent(getContext(), SubscribeActivity.class);
                // Started from this fragment, so the result reaches its own onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
                // The slide-up transition must follow the start call, because
                // overridePendingTransition applies to the activity change that was just
                // requested.
                getLifecycleActivity().overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
            }
        });
    }


    /**
     * Rebuilds the horizontal RecyclerView tab strip with a new BaseBinderAdapter that renders
     * Column items through TabRvBinder; parserDataToShow and onActivityResult call it on every
     * reload in the non-1 style.
     */
    private void initRvTab() {
        gridLayoutManager = new LinearLayoutManager(getContext());
        baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(Column.class, new TabRvBinder());
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        gridLayoutManager.setAutoMeasureEnabled(true);

        rvTab.setLayoutManager(gridLayoutManager);
        rvTab.setHasFixedSize(true);
        rvTab.setAdapter(baseBinderAdapter);


        // Detaches the previous page listener before adding a new one; otherwise each reload would
        // stack another listener, and one swipe would run setColumnCheckPosition several times.
        if (rvTabPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(rvTabPageChangeListener);
        }
        rvTabPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip scrolled to, and highlighting, the page the user swiped to, so
                // pager and strip stay in sync.
                rvTab.smoothScrollToPosition(position);
                setColumnCheckPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(rvTabPageChangeListener);
        baseBinderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                Object data = baseQuickAdapter.getData().get(position);
                if (data instanceof Column) {
                    Column column = (Column) data;
                    // A direct-content column does not switch pages; it fetches its target by
                    // channel id and opens it, leaving the current page and highlight unchanged.
                    boolean directContentFlag = column != null ? column.isDirectContentFlag() : false;
                    //是直达内容时
                    if (directContentFlag) {
                        int id = column.getId();
                        getDirectContentInfoByChannelId(id);
                    } else {
                        // The highlight is set before the page change; onPageSelected then calls
                        // setColumnCheckPosition again with tempIndex already equal to position,
                        // so the ids match and the row is simply marked checked again.
                        setColumnCheckPosition(position);
                        viewPager.setCurrentItem(position);
                    }
                }
            }
        });
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so the @Subscribe handlers receive events
        // only while this view exists.
        EventBus.getDefault().register(this);
        init();
        // The cached list is rendered first so the tabs appear without waiting for the network;
        // requestData then refreshes it, and an identical response is skipped by the comparison
        // against catchresult.
        catchresult = CacheUtils.readCompositeList(context);
        Log.w("CompositeFragment", "270====" + catchresult);
        if (!StringUtil.isEmpty(catchresult)) {
            parserDataToShow(catchresult);
        }
        requestData();

    }

    /**
     * Stores and returns the column at currentItem; with an empty list it returns whatever
     * currentColumn already held, possibly null. Callers must pass an index below columns.size().
     */
    private Column getCurrentColumn(int currentItem) {
        if (columns != null && columns.size() > 0) {
            currentColumn = columns.get(currentItem);
        }
        return currentColumn;
    }

    /**
     * Undoes what onViewCreated and init set up: the city-change receiver and the EventBus
     * registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Activity activity = getLifecycleActivity();
        if (activity != null) {
            activity.unregisterReceiver(receiver);
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * The adapter gets the child fragment manager, so the column pages are nested in this
     * fragment; it is built over the shared columns list, which starts empty until cache or
     * network data arrives.
     */
    private void init() {

        columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), context, columns, MainActivity.scrollListener);
        columnPagerAdapter.setisHompePage(true);
        viewPager.setAdapter(columnPagerAdapter);

        // Only one of the two tab layouts is bound, chosen by the styleType fixed in initView;
        // parserDataToShow repeats the same choice after each reload.
        if (styleType == 1) {
            tabLayoutOne.setupWithViewPager(viewPager);
        } else {
            tabLayout.setupWithViewPager(viewPager);
        }
        // When the adapter reports that a column no longer exists, the whole list is fetched
        // again.
        columnPagerAdapter.setmColumnNoExitListener(() -> {
            requestData();
        });
        registerReceiver();

        //点击音频进入广播频率
        btn_audio.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int currentItem = viewPager.getCurrentItem();
                // The size check skips the post when the pager index is not yet backed by a
                // column, for example before any data has loaded; otherwise the selected column's
                // id goes out on the PlayAudioEvent channel.
                if (columns != null && columns.size() > currentItem) {
                    Column column = columns.get(currentItem);
                    int columnId = column.getId();
                    LiveEventBus.get(PlayAudioEvent.PlayEvent, PlayAudioEvent.class).post(new PlayAudioEvent(columnId));//发送广播
                }
            }
        });
    }

    /**
     * Reads the app theme and takes styleType from its top style only when the theme has a
     * non-null field. An all-null theme goes to initTopTheme(null), which falls back to the dark
     * icon set; setUserVisibleHint also calls this once the views are bound.
     */
    private void getAppForceThemeConfig() {
        appTheme = AppThemeManager.getInstance().getAppTheme();
        boolean filedIsNull = ObjectUtils.allFieldIsNULL(appTheme);
        if (!filedIsNull && appTheme != null && appTheme.getTopStyle() != null) {
            styleType = appTheme.getTopStyle().getStyleType();
        }
        if (filedIsNull) {
            initTopTheme(null);
            Log.e("AppTheme ", "顶部主题为空");

        } else {
            Log.e("AppTheme ", "顶部主题非空");
            initTopTheme(appTheme);
        }
    }


    /**
     * 顶部主题色
     */
    private void initTopTheme(AppTheme theme) {
        if (ObjectUtils.allFieldIsNULL(theme)) {
            setView(true);
            return;
        }
        Log.e("AppTheme ", "主题数据 :" + theme.toString());

        AppTheme.TopStyleBean topStyle = theme.getTopStyle();
        AppTheme.BasicStyleBean basicStyle = theme.getBasicStyle();
        if (topStyle != null && basicStyle != null) {
            String textColor = basicStyle.getTextColor();
            String textSelectColor = basicStyle.getTextSelectColor();
            String styleColor = topStyle.getStyleColor();
            String logoPicUrl = topStyle.getLogoPicUrl();
            styleType = topStyle.getStyleType();
            url2x = basicStyle.getBackgroundPicUrl2x();
            // An empty string maps to Color.WHITE, which is non-zero, so the plain-white branch
            // below is reached only when a parsed colour equals 0, for example a fully transparent
            // black.
            this.styleColor = TextUtils.isEmpty(styleColor) ? Color.WHITE : Color.parseColor(styleColor);
            Log.e("AppTheme ", "主题色" + styleColor + "=解析色" + this.styleColor + "=图片" + url2x);
            if (url2x != null && !TextUtils.isEmpty(url2x)) {
                com.tj.tjbase.utils.gilde.GlideUtils.loadHomeTopBg(context, iv_top_view_bg, url2x);
            } else if (this.styleColor != 0) {
                iv_top_view_bg.setBackgroundColor(this.styleColor);
                GrayUitls.setViewGray(iv_top_view_bg, context);
            } else {
                iv_top_view_bg.setBackgroundColor(getResources().getColor(R.color.white));
            }


            // The text colours apply only to tabLayoutOne; the default tabLayout and the rvTab
            // strip keep their own styling.
            if (!TextUtils.isEmpty(textColor)) {
                tabLayoutOne.setTextUnselectColor(Color.parseColor(textColor));
            }

            if (!TextUtils.isEmpty(textSelectColor)) {
                tabLayoutOne.setIndicatorColor(Color.parseColor(textSelectColor));

                tabLayoutOne.setTextSelectColor(Color.parseColor(textSelectColor));
            }

            LogUtil.e(TAG, "initTopTheme Top styleType:" + styleType);
            // The plain user icon is always hidden once a theme applies; the logo container is
            // shown only when the theme supplies a logo URL.
            topMe.setVisibility(View.GONE);
            //顶部logo
            if (!TextUtils.isEmpty(logoPicUrl)) {
                com.dornevex.mobileplus.utils.GlideUtils.loaderLogoHomeBarImage(context, logoPicUrl, logoTopMe2);
                cl_top_me_2.setVisibility(View.VISIBLE);
            } else {
                cl_top_me_2.setVisibility(View.GONE);
            }
            // The grey theme forces the white icon set; otherwise the luminance test decides, and
            // a zero colour counts as light, giving dark icons.
            if (this.styleColor != 0) {
                if (GrayUitls.isThemeGrey()) {
                    setView(false);
                } else {
                    setView(isLightColor(this.styleColor));
                }
            } else {
                setView(true);
            }
        }
    }

    /**
     * Uses weighted luminance 0.299R + 0.587G + 0.114B, truncated to int, with 204 (80% of 255) as
     * the cut-off. White gives 255, which is light. Pure red gives 76, which is dark, so it gets
     * white icons. Zero is treated as light.
     */
    private boolean isLightColor(int color) {
        if (color == 0) {
            return true;
        }
        // RGB转换公式
        return (int) (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114) >= 204;
    }

    @Event(R.id.init_text)
    private void onClickSearch(View v) {
        Intent intent = new Intent(getLifecycleActivity(), SearchActivity.class);
        getLifecycleActivity().startActivity(intent);
    }

    @Event(R.id.btn_search)
    private void onSearchClick(View v) {
        Intent intent = new Intent(getLifecycleActivity(), SearchActivity.class);
        getLifecycleActivity().startActivity(intent);
    }

    @Event(R.id.btn_search_one)
    private void onBtnSearchClick(View v) {
        Intent intent = new Intent(getLifecycleActivity(), SearchActivity.class);
        getLifecycleActivity().startActivity(intent);
    }

    /**
     * Opens the user page only when a theme colour was parsed, and passes that colour on as the
     * themeColor extra.
     */
    @Event(R.id.btn_user_one)
    private void onUserClick(View v) {
        if (styleColor != 0) {
            Intent intent = new Intent(getLifecycleActivity(), MainUserActivity.class);
            intent.putExtra("themeColor", styleColor);
            getLifecycleActivity().startActivity(intent);
        }
    }

    /**
     * 刷新当前栏目页面
     */
    public void refreshCurrentItemFragment() {
        if (columnPagerAdapter != null) {
            int currentItem = viewPager.getCurrentItem();
            Fragment fragment = columnPagerAdapter.getItem(currentItem);
            if (fragment instanceof NewsListFragment) {
                ((NewsListFragment) fragment).refresh();

            } else if (fragment instanceof GalleryListFragment) {
                ((GalleryListFragment) fragment).refresh();
            } else if (fragment instanceof VideoListFragment) {
                ((VideoListFragment) fragment).refresh();
            } else if (fragment instanceof LiveFragment) {
                ((LiveFragment) fragment).refresh();
            } else if (fragment instanceof PoliticsFragment) {
                ((PoliticsFragment) fragment).refresh();
            }
        }
    }

    @Event(R.id.img_weatcher)
    private void onClickWeather(View v) {
        Intent intent = new Intent(getLifecycleActivity(), HourHotActivity.class);
        getLifecycleActivity().startActivity(intent);
    }

    @Event(R.id.top_me)
    private void onClickUser(View v) {
        Intent intent = new Intent(getLifecycleActivity(), MainUserActivity.class);
        intent.putExtra("themeColor", styleColor);
        getLifecycleActivity().startActivity(intent);
    }


    @Event(R.id.xiaochengx)//微信小程序
    private void onXiaochengx(View v) {
        // Opens the mini program through WXMiniProgramUtil using the fixed id literal, an empty
        // path and type 0.
        WXMiniProgramUtil.goToWXMiniProgram(context, "YOUR_WX_MINI_PROGRAM_ID", "", 0);
    }

    /**
     * Listens for the action.CITY_CHANGE broadcast; onDestroyView unregisters it, and does nothing
     * when no activity is attached.
     */
    private void registerReceiver() {
        Activity activity = getLifecycleActivity();
        if (activity != null) {
            IntentFilter intent = new IntentFilter();
            intent.addAction("action.CITY_CHANGE");
            activity.registerReceiver(receiver, intent);
        }
    }

    /**
     * Each city change logs the new node name and reloads the columns, because requestData reads
     * the node code again on every call.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            L.i(TAG, "onReceive CityChange " + intent + " " + AppConfigKeep.getNode().getName());
            requestData();
        }
    };


    /**
     * Uses the columns stored in the DB for nodeCode as the base. If the network list is empty it
     * keeps the DB list; otherwise it replaces the stored subscriptions with the network list.
     * Either way the result is sorted with Column.compareTo.
     */
    @Deprecated
    private void integrateColumns(final List<Column> getColumns) {
        //获取本地数据库已经订阅数据
        ColumnDao columnDao = new ColumnDao();
        List<Column> dbSubColumns = columnDao.homeQueryAllByNodeCode(nodeCode);
        if (!isEmptyList(dbSubColumns)) {
            if (isEmptyList(getColumns)) {
                columns = dbSubColumns;
            } else {
                for (Column dbColumn : dbSubColumns) {
                    for (Column netColumn : getColumns) {
                        int dbId = dbColumn.getId();
                        int netId = netColumn.getId();
                    }
                }
                //删除所有数据库已订阅数据
                columnDao.deleteSubScribeList();
                columns = getColumns;
                //保存新订阅数据
                columnDao.saveOrUpdate(columns);
            }

        } else {
            columns = getColumns;
            columnDao.saveOrUpdate(columns);
        }

        if (columns != null && columns.size() != 0) {
            Collections.sort(columns, new Comparator<Column>() {
                @Override
                public int compare(Column arg0, Column arg1) {
                    return arg0.compareTo(arg1);
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // Only the scan and customer-service buttons reach this handler; the scanner is started
        // for a result so that onActivityResult can open what was scanned.
        int vID = v.getId();
        switch (vID) {
            case R.id.btn_scan:
                Intent intent = new Intent(context, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CAPTURE);
                break;
            case R.id.btn_kefu:
                Intent intentIntelligence = new Intent(getLifecycleActivity(), IntelligenceActivity.class);
                getLifecycleActivity().startActivity(intentIntelligence);
                break;
            default:
                break;
        }

    }

    /**
     * Reconciles the network column list with subscriptions stored for nodeCode. An empty network
     * list returns an empty list and leaves the DB untouched. An empty DB stores and returns the
     * network list as given. Otherwise network columns missing from the DB are inserted and DB
     * columns missing from the network are deleted, then the DB is queried again. Example: DB
     * {A,B} and network {B,C} insert C, delete A and return {B,C}.
     */
    private List<Column> getColumnsForLocAndNet(List<Column> columnsForNet) {
        List<Column> insertColumns = new ArrayList<>();
        List<Column> deleltColumns = new ArrayList<>();
        ColumnDao columnDao = new ColumnDao();
        //获取本地数据库已经订阅数据
        List<Column> dbSubColumns = columnDao.homeQueryAllByNodeCode(nodeCode);

        //1 如果网络返回空，返回空集合
        if (isEmptyList(columnsForNet)) {
            return new ArrayList<>();
        }

        //2 如果本地没有数据，网络有数据，就将网络所有的数据插入
        if (isEmptyList(dbSubColumns)) {
            //保存新订阅数据
            columnDao.saveOrUpdate(columnsForNet);
            return columnsForNet;
        }

        //3 如果本地有数据，就判断网络是否有，不存在就入库，存在不管
        int dsbIndex = 0;
        for (int i = 0; i < columnsForNet.size(); i++) {
            Column netSubColumn = columnsForNet.get(i);
            int location = CollectionUtils.binarySearchForDB(dbSubColumns, netSubColumn);
            // A search result of 0 from CollectionUtils counts as "not found" in both passes of
            // this method.
            if (location == 0) {//找不到，插入
                insertColumns.add(netSubColumn);
            }
        }
        columnDao.saveOrUpdate(insertColumns);

        //4 如果本地有数据，就判断本地是否有，网络没有不存在就在本地删除，存在不管
        for (; dsbIndex < dbSubColumns.size(); dsbIndex++) {
            Column dbSubColumn = dbSubColumns.get(dsbIndex);
            int location = CollectionUtils.binarySearch(columnsForNet, dbSubColumn);
            if (location == 0) {
                deleltColumns.add(dbSubColumn);
            }
        }
        columnDao.deleteOrUpdate(deleltColumns);
        // Returns a fresh DB query rather than the network list, so the order and fields come from
        // the stored rows.
        return columnDao.homeQueryAllByNodeCode(nodeCode);
    }

    /**
     * Keeps columns whose subscribed value is 1 or 2. Every column needs a non-null subscribed
     * value, because the Integer is unboxed in the comparison. Null or empty input gives an empty
     * list.
     */
    private List<Column> getAlreadySubColumns(List<Column> resultColumns) {
        if (isEmptyList(resultColumns)) {
            return new ArrayList<Column>();
        }
        List<Column> alreadySubColumns = new ArrayList<>();
        for (int i = 0; i < resultColumns.size(); i++) {
            Column column = resultColumns.get(i);
            Integer subscribed = column.getSubscribed();
            if (subscribed == 1 || subscribed == 2) {
                alreadySubColumns.add(column);
            }
        }
        return alreadySubColumns;
    }

    /**
     * Applies the same 1-or-2 filter to the columns field, but returns null rather than an empty
     * list when there are no columns.
     */
    @Deprecated
    private List<Column> getSubColumns() {
        if (isEmptyList(columns)) {
            return null;
        }
        List<Column> subColumns = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            int subed = column.getSubscribed();
            if (subed == 1 || subed == 2) {
                subColumns.add(column);
            }
        }
        return subColumns;
    }

    class MyComparator implements Comparator<Column> {

        @Override
        public int compare(Column lhs, Column rhs) {
            if (lhs.getId() - rhs.getId() == 0 && lhs.getName().equals(rhs.getName())) {
                return 0;
            }
            return -1;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (needUpdateUI) {
            columnPagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(1);
            needUpdateUI = false;
        }
        initImmersionBar();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getAppButtonConfig();
            //只有视图初始化了在进行操作
            if (topMe != null) {
                getAppForceThemeConfig();
            }
        }
    }

    /**
     * 模块按钮请求
     */
    public List<AppFunButtinConfig.DataBean.FloatBtnBean> list = new ArrayList<>();

    /**
     * A dummy "" emission defers the network call into flatMap, and the project's RxSchedulers
     * transformer is then applied. The subscription is added to the fragment's composite
     * disposable. A response stores the six top-button icon URLs under fixed ConfigKeep keys for
     * other readers; no view is updated here.
     */
    public void getAppButtonConfig() {

        getComPositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                emitter.onNext("");
                                emitter.onComplete();
                            }
                        }).flatMap(new Function<String, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(String s) throws Exception {
                                return BaseModel.instance().getAppFunButtonConfigNew();
                            }
                        })

                        .compose(RxSchedulers.<String>handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                if (TextUtils.isEmpty(s)) {
                                    return;
                                }
                                AppHomeConfigData appFunButtinConfig = null;
                                try {
                                    JSONObject mInfo = JsonParser.filterData(s);
                                    GsonBuilder builder = new GsonBuilder();
                                    // Replaces Gson's default exclusion of transient and static
                                    // fields with a set that also skips final fields.
                                    builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT,
                                            Modifier.STATIC);
                                    Gson mGson = builder.create();
                                    if (!TextUtils.isEmpty(mInfo.toString())) {
                                        appFunButtinConfig = mGson.fromJson(mInfo.toString(), AppHomeConfigData.class);
                                    }
                                    // The floating-button list is parsed from the raw response s,
                                    // not from the filtered JSONObject used for AppHomeConfigData.
                                    list = JsonParser.getAppFunButtinConfig(s);
                                    //顶部按钮图标
                                    if (list != null) {
                                        AddTopBtn addTopBtn = appFunButtinConfig.getAddTopBtn();
                                        if (addTopBtn != null) {
                                            String iconUrlNormal = addTopBtn.getIconUrlNormal();
                                            String iconUrlNormal1 = addTopBtn.getIconUrlNormal1();
                                            String iconUrlNormal2 = addTopBtn.getIconUrlNormal2();
                                            String iconUrlPress = addTopBtn.getIconUrlPress();
                                            String iconUrlPress1 = addTopBtn.getIconUrlPress1();
                                            String iconUrlPress2 = addTopBtn.getIconUrlPress2();
                                            ConfigKeep.putString("topIconUrlNormal", iconUrlNormal);
                                            ConfigKeep.putString("topIconUrlNormal1", iconUrlNormal1);
                                            ConfigKeep.putString("topIconUrlNormal2", iconUrlNormal2);
                                            ConfigKeep.putString("topIconUrlPress", iconUrlPress);
                                            ConfigKeep.putString("topIconUrlPress1", iconUrlPress1);
                                            ConfigKeep.putString("topIconUrlPress2", iconUrlPress2);
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Throwable ex) {
                                super.onError(ex);
                            }
                        })
        );
    }

    /**
     * Maps config codes to top buttons: "01" is ignored, "02" scan, "03" audio link, "04" customer
     * service, "05" 24-hour hot, which also sets App.isShowHot. Example: [{02,true},{05,false}]
     * shows scan, hides hot and leaves the others as they were. Style 1 or an empty list hides all
     * four.
     */
    private void showAppTopBtn(List<AppFunButtonBean> list) {

        if (list != null && list.size() > 0 && styleType != 1) {
            for (int i = 0; i < list.size(); i++) {
                String code = list.get(i).getCode();
                boolean show = list.get(i).isIsShow();
                if (code == null) {
                    continue;
                }
                switch (code) {
                    case "01":
                        //模块1 隐藏
                        break;
                    case "02":
                        //模块2
                        setAppFunButtonConfig(btn_scan, show);
                        break;
                    case "03":
                        //模块3
                        setAppFunButtonConfig(btn_link_audio, show);
                        break;
                    case "04":
                        //模块4
                        setAppFunButtonConfig(btn_kefu, show);
                        break;
                    case "05":
                        //模块5
                        setAppFunButtonConfig(btn_24_hot, show);
                        App.isShowHot = show;

                        break;
                    default:
                        break;
                }

            }
        } else {
            btn_scan.setVisibility(View.GONE);
            btn_kefu.setVisibility(View.GONE);
            btn_link_audio.setVisibility(View.GONE);
            btn_24_hot.setVisibility(View.GONE);
        }
    }

    /**
     * 通过appFunButton配置选项，控制App是否开启功能
     */
    private void setAppFunButtonConfig(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 修改顶部按钮图标和搜索框样式
     *
     * @param isLightColor
     */
    public void setView(boolean isLightColor) {
        LogUtil.d(TAG, "setView isLightColor:" + isLightColor);
        if (isLightColor) {
            btn_24_hot.setImageResource(R.drawable.icon_24hour);
            btnSearch.setImageResource(R.mipmap.icon_top_search_black);
            btn_audio.setBackgroundResource(R.mipmap.icon_ts);//点击音频进入广播频率
            //模块2
            btn_scan.setBackgroundResource(R.drawable.icon_sm);

            //模块3
            btn_link_audio.setBackgroundResource(R.mipmap.icon_ts);//点击音频进入广播频率
            //模块4
            btn_kefu.setBackgroundResource(R.drawable.icon_kf);

            column_sub_btn.setBackgroundResource(R.drawable.icon_gd);
            column_sub_btn_one.setBackgroundResource(R.drawable.icon_black_more);
            column_sub_btn_two.setBackgroundResource(R.drawable.icon_gd);

            btnSearchOne.setBackgroundResource(R.drawable.icon_black_search);
            btnUserOne.setBackgroundResource(R.drawable.icon_black_user);
            btnLine0ne.setBackgroundResource(R.drawable.icon_black_line);
            searchLayout.setBackgroundResource(R.drawable.shape_search_bg);
            tv_search.setTextColor(getResources().getColor(R.color.base_subtitle_color));
            tv_search.setHintTextColor(getResources().getColor(R.color.base_subtitle_color));

        } else {
            btn_24_hot.setImageResource(R.mipmap.icon_hot_white);
            btnSearch.setImageResource(R.mipmap.icon_top_search);

            //模块1
            btn_audio.setBackgroundResource(R.mipmap.icon_ts_white);//点击音频进入广播频率

            //模块2
            btn_scan.setBackgroundResource(R.mipmap.icon_white_sm);

            //模块3
            btn_link_audio.setBackgroundResource(R.mipmap.icon_ts_white);//点击音频进入广播频率

            //模块4
            btn_kefu.setBackgroundResource(R.mipmap.icon_white_kf);
            column_sub_btn.setBackgroundResource(R.drawable.icon_gd);
            column_sub_btn_one.setBackgroundResource(R.drawable.icon_white_more);
            column_sub_btn_two.setBackgroundResource(R.drawable.icon_white_gd);
            btnSearchOne.setBackgroundResource(R.drawable.icon_white_search);
            btnLine0ne.setBackgroundResource(R.drawable.icon_white_line);
            btnUserOne.setBackgroundResource(R.drawable.icon_white_user);
            searchLayout.setBackgroundResource(R.drawable.shape_search_white_bg);
            tv_search.setTextColor(getResources().getColor(R.color.base_title_color_gray));
            tv_search.setHintTextColor(getResources().getColor(R.color.base_title_color_gray));

        }
        this.isWhite = isLightColor;
        setViewGrayUtil();
    }

    /**
     * Must run after setView: in the grey theme it overwrites btnSearch's icon and restyles the
     * style-2 search box, whatever setView chose. The mini-program logo is passed to GrayUitls on
     * every call.
     */
    private void setViewGrayUtil() {
        if (GrayUitls.isThemeGrey()) {
            search_laout.setBackgroundResource(R.drawable.shape_search_white_bg);
            init_textSearch.setTextColor(getResources().getColor(R.color.base_title_color_gray));
            init_textSearch.setHintTextColor(getResources().getColor(R.color.base_title_color_gray));
            btnSearch.setImageResource(R.mipmap.icon_top_search_black);
        }
        GrayUitls.setGray(xiaochengxlogoTop);
    }


    /**
     * 沉浸式状态栏处理
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        int notchHeight = 0;
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        //判断刘海屏
        notchHeight = (NotchUtils.hasNotchScreen(context)) ? NotchUtils.getNotchHeight(context) : 0;
        llTopContainer.getLayoutParams().height = statusBarHeight + notchHeight + Utils.dip2px(context, 35);//默认占位长度
    }

    @Subscribe
    public void onEventMainThread(LoginEvent loginEvent) {
        requestData();
    }


    /**
     * Treats null and empty alike, so callers need no separate null check.
     */
    private boolean isEmptyList(List<Column> obj) {
        return obj == null || obj.isEmpty();
    }

    @Event(value = R.id.btn_reload)
    private void onClickReload(View view) {
        // The reload button's handler runs the same full request as the initial load.
        requestData();
    }

    /**
     * 请求后台数据
     */
    private void requestData() {
        reload.setVisibility(View.GONE);
        nodeCode = AppConfigKeep.getNodeCode();
        if (TextUtils.isEmpty(nodeCode)) {
            L.w(TAG, "nodeCode is empty");
            return;
        }
        boolean connected = NetworkUtils.isConnected(context);
        if (!connected) {
            // Offline the reload button stays hidden, and the cached list, possibly empty, is
            // passed to parserDataToShow.
            reload.setVisibility(View.GONE);
            String compositeList = CacheUtils.readCompositeList(context);
            parserDataToShow(compositeList);
            return;
        }
        getComPositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                emitter.onNext("0,6,9,11");
                                emitter.onComplete();
                            }
                        }).flatMap(new Function<String, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(String columnId) throws Exception {
                                return BaseModel.instance().getListSubscribe(columnId);
                            }
                        })
                        .compose(RxSchedulers.<String>handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(final String json) {
                                super.onNext(json);
                                // An empty body or a code other than "200" leaves the current tabs
                                // and the cache unchanged.
                                if (TextUtils.isEmpty(json) || !"200".equals(BaseJsonParser.getNewResult(json).getCode())) {
                                    return;
                                }
                                if (TextUtils.isEmpty(catchresult) || !json.equals(catchresult)) {
                                    catchresult = json;
                                    CacheUtils.writeCompositeList(context, json);
                                    parserDataToShow(catchresult);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                        }));
    }


    /**
     * 根据频道id获取直达内容信息并打开
     *
     * @param channelId
     */
    private void getDirectContentInfoByChannelId(int channelId) {
        try {

            getComPositeDisposable().add(
                    Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                                @Override
                                public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                                    Map<String, Object> paramsT = new HashMap<>();
                                    paramsT.put("column", channelId);
                                    emitter.onNext(paramsT);
                                    emitter.onComplete();
                                }
                            }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                                @Override
                                public ObservableSource<String> apply(Map<String, Object> param) throws Exception {
                                    return BaseModel.instance().getDirectContentInfoByChannelId(param);
                                }
                            })

                            .compose(RxSchedulers.<String>handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(final String json) {
                                    super.onNext(json);
                                    try {
                                        //处理数据
                                        JSONObject jsonObject = new JSONObject(json);
                                        int code = jsonObject.getInt("suc");
                                        if (code == 1) {
                                            String data = jsonObject.getString("data");
                                            JSONObject jsonData = new JSONObject(data);
                                            jsonData.get("specialType");
                                            int classfyStyleMode = jsonData.getInt("classfyStyleMode");
                                            int contentType = jsonData.getInt("contentType");
                                            int contentId = jsonData.getInt("contentId");
                                            int originalContentId = jsonData.getInt("originalContentId");
                                            int specialType = jsonData.getInt("specialType");
                                            int indexMode = jsonData.getInt("indexMode");
                                            Content detailBean = new Content();
                                            detailBean.setClassfyStyleMode(classfyStyleMode);
                                            detailBean.setContentType(contentType);
                                            detailBean.setContentId(contentId);
                                            detailBean.setSpecialType(specialType);
                                            detailBean.setIndexMode(indexMode);
                                            // The content's own id comes from originalContentId,
                                            // while contentId is stored separately.
                                            detailBean.setId(originalContentId);
                                            OpenHandler.openContent(getContext(), detailBean);
                                        }

                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }

                                @Override
                                public void onError(Throwable ex) {
                                    super.onError(ex);
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }
                            })


            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears and refills columns in place, then notifies the adapter and re-binds the tab layout
     * for the current style. It starts on index 0, or on index 1 when the first column is named
     * 订阅. Example: [订阅, 推荐, 本地] opens 推荐. A null parse result leaves an empty pager.
     */
    private void parserDataToShow(String json) {
        List<Column> columnList = JsonParser.getHomeColumnList(json);
        //将外层集合数据清空，通知ViewPager更新UI
        columns.clear();
        if (columnList != null) {
            columns.addAll(columnList);
            ColumnHelper.formatColumns(columns);
        }
        columnPagerAdapter.notifyDataSetChanged();
        // Keeps up to 4 pages on each side of the current page alive, so swiping between nearby
        // columns does not recreate them.
        viewPager.setOffscreenPageLimit(4);

        if (styleType == 1) {
            tabLayoutOne.setupWithViewPager(viewPager);
        } else {
            tabLayout.setupWithViewPager(viewPager);
            // In the non-1 style the strip is rebuilt and given the same columns list, so its rows
            // match the pager pages index for index.
            initRvTab();
            baseBinderAdapter.setList(columns);
        }
        int currentItem = 0;
        //首个栏目为“订阅”时默认选中第二个栏目
        if (columns.size() > 0 && TextUtils.equals("订阅", columns.get(0).getName())) {
            currentItem = 1;
        }
        viewPager.setCurrentItem(currentItem);
        setColumnCheckPosition(currentItem);
    }

    /**
     * 当前选中的栏目
     */
    private int tempIndex = 0;

    /**
     * Moves the check mark from tempIndex to currentItem and rebinds both rows. Example: tempIndex
     * 0 and currentItem 2 with ids 10 and 30 uncheck row 0, check row 2 and set tempIndex to 2.
     * Does nothing before the strip adapter exists.
     */
    private void setColumnCheckPosition(int currentItem) {
        if (baseBinderAdapter == null) {
            return;
        }
        List<Object> data = baseBinderAdapter.getData();
        if (data.size() > tempIndex && data.size() > currentItem) {
            Object tempIndexObject = data.get(tempIndex);
            Object currentIndexObject = data.get(currentItem);
            if (tempIndexObject instanceof Column && currentIndexObject instanceof Column) {
                Column tempColumn = (Column) tempIndexObject;
                Column currentColumn = (Column) currentIndexObject;
                int tempColumnId = tempColumn.getId();
                int currentColumnId = currentColumn.getId();
                // With the same id, for example when both indices are equal, only the current row
                // is re-checked and the old row is not rebound.
                if (tempColumnId == currentColumnId) {
                    currentColumn.setCheck(true);
                } else {
                    tempColumn.setCheck(false);
                    currentColumn.setCheck(true);
                    baseBinderAdapter.setData(tempIndex, tempColumn);
                }
                baseBinderAdapter.setData(currentItem, currentColumn);
                tempIndex = currentItem;

                // The float view changes only when moving into or out of the two ids 1955 and
                // 1956; moving between those two leaves it as it is.
                boolean iscts1 = tempColumn.getId() == 1955 || tempColumn.getId() == 1956;
                boolean iscts2 = currentColumn.getId() == 1955 || currentColumn.getId() == 1956;
                if (!(iscts1 && iscts2)) {
                    if (iscts1) {
                        CTSFloatManager.getInstance().hideCTSFloatView();
                    }
                    if (iscts2) {
                        CTSFloatManager.getInstance().showCTSFloatView(float_view);
                    }
                }
            }
        } else if (!data.isEmpty()) {
            // Reached when either index is past the end of the data, for example after the list
            // shrank from 8 to 3 with tempIndex 5; the first row is checked and tempIndex goes
            // back to 0.
            Object object = data.get(0);
            if (object instanceof Column) {
                Column column = (Column) object;
                column.setCheck(true);
                baseBinderAdapter.setData(0, column);
                tempIndex = 0;
                if (column.getId() == 1955 || column.getId() == 1956) {
                    CTSFloatManager.getInstance().showCTSFloatView(float_view);
                }

            }
        }
    }

    /**
     * 获取推送的订阅数量
     *
     * @param columnList
     * @return
     */
    private int getPushSubscriptionCount(List<Column> columnList) {
        int pushSubCount = 0;
        for (int i = 0; i < columnList.size(); i++) {
            Column column = columnList.get(i);
            if (column.getSubscribed() == 1) {
                pushSubCount++;
            }
        }
        return pushSubCount;
    }

    @Event(value = R.id.column_sub_btn)
    private void onClickSub(View v) {
        currentColumn = getCurrentColumn(viewPager.getCurrentItem());
        if (currentColumn != null) {
            Log.e(TAG, "onClickSub: 跳转订阅页面" + currentColumn.getName());
        }
        Intent intent = new Intent(getContext(), SubscribeActivity.class);
        startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
        getLifecycleActivity().overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }

    @Event(value = R.id.column_sub_btn_one)
    private void onClickSubOne(View v) {
        currentColumn = getCurrentColumn(viewPager.getCurrentItem());
        if (currentColumn != null) {
            Log.e(TAG, "onClickSub: 跳转订阅页面" + currentColumn.getName());
        }
        Intent intent = new Intent(getContext(), SubscribeActivity.class);
        startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
        getLifecycleActivity().overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }

    @Event(value = R.id.column_sub_btn_two)
    private void onClickSubTwo(View v) {
        currentColumn = getCurrentColumn(viewPager.getCurrentItem());
        if (currentColumn != null) {
            Log.e(TAG, "onClickSub: 跳转订阅页面" + currentColumn.getName());
        }
        Intent intent = new Intent(getContext(), SubscribeActivity.class);
        startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
        getLifecycleActivity().overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //订阅成功后返回频道页面
        if (requestCode == REQUEST_CODE_UPDATE_SUBCRIBE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.hasExtra("intent.extra.RESULT")) {
                        //请求栏目列表（可能发生变化）
                        List<Column> resultColumns = (List<Column>) data.getSerializableExtra("intent.extra.RESULT");
                        if (resultColumns != null && resultColumns.size() != 0) {
                            columns.clear();
                            columns.addAll(resultColumns);
                            if (columnPagerAdapter != null) {
                                columnPagerAdapter.notifyDataSetChanged();
                                if (styleType == 1) {
                                    tabLayoutOne.setupWithViewPager(viewPager);
                                } else {
                                    tabLayout.setupWithViewPager(viewPager);
                                    initRvTab();
                                    baseBinderAdapter.setList(columns);
                                }
                            }
                        }
                    }
                    if (data.hasExtra("intent.extra.current_column")) {
                        Column resultcolumn = (Column) data.getSerializableExtra("intent.extra.current_column");
                        if (resultcolumn != null) {
                            int resultcolumnId = resultcolumn.getId();
                            // The loop does not stop at the first match, so if ids repeat the page
                            // of the last match is the one shown.
                            for (int j = 0; j < columns.size(); j++) {
                                int id = columns.get(j).getId();
                                if (resultcolumnId == id) {
                                    if (viewPager != null) {
                                        viewPager.setCurrentItem(j);
                                    }
                                }
                            }
                        }
                    } else {//返回为空直接默认推荐的第二个
                        if (columns != null && columns.size() > 0) {
                            // Without the current-column extra, the page of the previously
                            // recorded currentColumn is restored by id, with page 1 as the
                            // fallback. Example: id 42 now at index 3 opens page 3; if 42 was
                            // removed, page 1 opens.
                            if (currentColumn == null) {
                                viewPager.setCurrentItem(1);
                            } else {
                                int isExitInsex = getIsExitInsex(currentColumn.getId());
                                if (isExitInsex == -1) {
                                    if (viewPager != null) {
                                        viewPager.setCurrentItem(1);
                                    }
                                } else {
                                    if (viewPager != null) {
                                        viewPager.setCurrentItem(isExitInsex);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_CAPTURE) {//扫一扫
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("extra_scan_result")) {
                    String usered = data.getStringExtra("extra_scan_result");
                    //扫码结果按参数打开app内对应内容
                    if (StringUtil.isEmpty(usered)) {
                        return;
                    }
                    Content detailBean = new Content();
                    // Only text containing "?" is handled; text without a query part opens
                    // nothing. Example: "...?contentType=we-media&id=5" sets type 36 and id 5.
                    String[] split = usered.split("\\?");
                    if (split.length > 1) {
                        String[] split1 = split[1].split("&");
                        for (int i = 0; i < split1.length; i++) {
                            // Pairs without "=" are skipped, and "a=b=c" uses only "b" as the
                            // value.
                            String[] split2 = split1[i].split("=");
                            if (split2.length > 1) {
                                try {
                                    if (TextUtils.equals("contentType", split2[0])) {
                                        if (TextUtils.equals("column", split2[1])) {
                                            // The non-numeric type names "column" and "we-media"
                                            // map to 7 and 36; any other value must be an integer.
                                            detailBean.setContentType(7);
                                        } else if (TextUtils.equals("we-media", split2[1])) {
                                            detailBean.setContentType(36);
                                        } else {
                                            detailBean.setContentType(Integer.parseInt(split2[1]));
                                        }
                                    } else if (TextUtils.equals("contentId", split2[0])) {
                                        detailBean.setContentId(Integer.parseInt(split2[1]));

                                    } else if (TextUtils.equals("cId", split2[0])) {
                                        detailBean.setCountId(Integer.parseInt(split2[1]));

                                    } else if (TextUtils.equals("id", split2[0])) {
                                        detailBean.setId(Integer.parseInt(split2[1]));

                                    } else if (TextUtils.equals("activityId", split2[0])) {
                                        // id and activityId both write setId, so whichever appears
                                        // later in the query wins.
                                        detailBean.setId(Integer.parseInt(split2[1]));

                                    } else if (TextUtils.equals("fromFlag", split2[0])) {
                                        detailBean.setFromFlag(Integer.parseInt(split2[1]));
                                    } else if (TextUtils.equals("type", split2[0])) {
                                        detailBean.setVideo_type(Integer.parseInt(split2[1]));
                                    } else if (TextUtils.equals("specialType", split2[0])) {
                                        detailBean.setSpecialType(Integer.parseInt(split2[1]));
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        int contentType = detailBean.getContentType();
                        // A contentType of 0 opens the whole scanned text in the web view; type 36
                        // opens media detail only when getRealId is non-zero.
                        if (contentType == 0) {
                            OpenHandler.openWebView(getLifecycleActivity(), usered, 0, "", "");
                        } else if (contentType == 36) {
                            int realId = detailBean.getRealId();
                            if (realId != 0) {
                                OpenHandler.openMediaDetail(context, realId);
                            }
                        } else {
                            OpenHandler.openContent(context, detailBean);
                        }
                    }

                }


            }
        } else {
            Log.i("CompositeFragment", "调用解决方案发生错误");
        }
    }

    /**
     * Returns the last index whose column id matches, or -1 when none does; onActivityResult falls
     * back to page 1 on -1.
     */
    private int getIsExitInsex(int currentColumnId) {
        int itemId = -1;
        for (int i = 0; i < columns.size(); i++) {
            int lastitemId = columns.get(i).getId();
            if (currentColumnId == lastitemId) {
                Log.e(TAG, "找到" + i);
                itemId = i;
            }
        }
        return itemId;
    }

    @Subscribe
    public void onEventRecommendChannel(RecommendChannelEvent recommendChannelEvent) {
        Column column = recommendChannelEvent.getColumn();
        int columnID = column.getId();
        boolean isExit = false;
        for (int i = 0; i < columns.size(); i++) {
            int id = columns.get(i).getId();
            if (columnID == id && viewPager != null) {
                isExit = true;
                setViewPagerCurrentItem(i);
            }
        }
        if (!isExit) {
            columns.add(column);
            ColumnHelper.formatColumns(columns);
            savePreference();
            if (columnPagerAdapter != null) {
                columnPagerAdapter.notifyDataSetChanged();
                if (styleType == 1) {
                    tabLayoutOne.setupWithViewPager(viewPager);
                } else {
                    tabLayout.setupWithViewPager(viewPager);
                }
            }
            for (int i = 0; i < columns.size(); i++) {
                int id = columns.get(i).getId();
                if (columnID == id && viewPager != null) {
                    setViewPagerCurrentItem(i);
                }
            }
        }
    }

    /**
     * Besides moving the pager and strip highlight, posts MainTabEvent(1) on EventBus for other
     * subscribers.
     */
    private void setViewPagerCurrentItem(int i) {
        viewPager.setCurrentItem(i);
        setColumnCheckPosition(i);
        EventBus.getDefault().post(new MainTabEvent(1));
    }

    /**
     * Builds one Bean per column in the current order. Null subscribed and tag values are left
     * unset rather than unboxed or copied. The JSON is submitted only when at least one bean
     * exists, and the same columns list is returned.
     */
    private List<Column> savePreference() {
        SubmitSubscribeBean dataList = new SubmitSubscribeBean();
        List<SubmitSubscribeBean.Bean> beanList = dataList.getChildArray();

        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);

            SubmitSubscribeBean.Bean bean = new SubmitSubscribeBean.Bean();

            bean.setColumnId(column.getId());
            bean.setColumnName(column.getName());
            bean.setContentType(column.getContentType());

            //订阅状态
            if (column.getSubscribed() != null) {
                bean.setSubscribed(column.getSubscribed());
            }
            bean.setExistSubcolumn(column.isExistSubcolumn());
            bean.setImageUrl(column.getColumn_img());
            bean.setIsShowImageResource(column.getIsShowImageResource());

            if (column.getTag() != null) {
                bean.setTag(column.getTag());
            }
            bean.setIsPosition(column.getIsLocation());
            bean.setChannelType(column.getChannelType());
            beanList.add(bean);
        }
        dataList.setChildArray(beanList);

        //将订阅的数据传回服务端
        Gson gson = new Gson();
        //订阅的栏目id，列表
        String json = gson.toJson(dataList);
        if (beanList.size() != 0) {
            submitData(json);
        }
        return columns;
    }

    /**
     * Posts the subscription JSON through addMemberSubscribes; the response's text and code are
     * read, and any parse failure is only printed.
     */
    private void submitData(String json) {

        getComPositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                emitter.onNext(json);
                                emitter.onComplete();
                            }
                        }).flatMap(new Function<String, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(String submitJson) throws Exception {
                                return BaseModel.instance().addMemberSubscribes(submitJson);
                            }
                        })

                        .compose(RxSchedulers.<String>handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(final String json) {
                                super.onNext(json);
                                try {
                                    com.dornevex.mobileplus.utils.JSONObject jsonObject = new com.dornevex.mobileplus.utils.JSONObject(json);
                                    jsonObject.getString("text");
                                    jsonObject.getInt("code");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Throwable ex) {
                                super.onError(ex);

                            }

                        })


        );
    }

    //页面统计埋点
    @Override
    public void onStart() {
        super.onStart();
        SensorsUtilDataAPP.pageStartTrack(getString(R.string.track_newshome));
    }

    @Override
    public void onStop() {
        super.onStop();
        SensorsUtilDataAPP.pageEndTrack(getString(R.string.track_newshome));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Subscribe
    public void loadTogBgImage(AppThemeEvents themeEvents) {

    }


    /**
     * Delegates to the shared CTSFloatManager instance.
     */
    public void hideCTSFloatView() {
        CTSFloatManager.getInstance().hideCTSFloatView();

    }

    /**
     * Re-shows the float view only when the current page's column has id 1955 or 1956; does
     * nothing before the pager and strip adapter exist or when the index is past the strip's data.
     */
    public void resumeCTSFloatView() {
        if (viewPager == null || baseBinderAdapter == null) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        List<Object> data = baseBinderAdapter.getData();
        if (data.size() > currentItem) {
            Object object = data.get(currentItem);
            if (object instanceof Column) {
                Column column = (Column) object;
                if (column.getId() == 1956 || column.getId() == 1955) {
                    CTSFloatManager.getInstance().showCTSFloatView(float_view);
                }
            }
        }
    }


}

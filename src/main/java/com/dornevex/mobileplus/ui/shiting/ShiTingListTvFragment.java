/*
 * Shows one column's content as a two-column grid below a top focus area, fetching one list
 * request per page. initEventAndData binds the views, reads the column id from the arguments,
 * wires the adapter and listeners, and starts loadData. Each loadData call builds its request from
 * typeId and the shared page. Its observer passes the response to initBannerAdapter, which picks a
 * hidden, single-image or carousel header, and to the grid adapter, which replaces the list on the
 * first page and appends otherwise. Refresh, retry and load-more only move page and call loadData
 * again, and load-more stays off until a request completes.
 */
package com.dornevex.mobileplus.ui.shiting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.listener.SimplePageChangeListener;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.shiting.adapter.FineColumnItemTvBinder;
import com.dornevex.mobileplus.ui.shiting.adapter.FineColumnSectionBinder;
import com.dornevex.mobileplus.ui.shiting.adapter.ShiTingDescribeBinder;
import com.dornevex.mobileplus.ui.shiting.adapter.ViewerOpinionBinder;
import com.dornevex.mobileplus.ui.shiting.bean.FineColumnSectionBean;
import com.dornevex.mobileplus.ui.shiting.bean.ShiTingDescribeBean;
import com.dornevex.mobileplus.ui.shiting.bean.ViewerOpinionBean;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.view.EmptyLayout;
import com.dornevex.mobileplus.view.RatioImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 来宾tv台
 */
public class ShiTingListTvFragment extends JBaseFragment {

    /**
     * 频道号
     */
    private int typeId;

    private RecyclerView mRvList;

    private SmartRefreshLayout smartRefreshLayout;
    private EmptyLayout emptyLayout;

    /**
     * The top area has two alternative views, a single image with a title and a carousel with its
     * own title; initBannerAdapter shows at most one of them.
     */
    private View mViewTopSingle, mViewTopMulti;
    private ImageView mImgTopSingle;
    private TextView mTextTopSingle, mTextTopMulti;

    private ConvenientBanner mBannerMulti;
    private View mViewMultiBottom;

    /**
     * Shared by the refresh, load-more and retry listeners. loadData reads the page number and
     * size while building the request, so callers must move the page before calling it.
     */
    private Page page = new Page();
    /**
     * Holds only the items parsed from the latest response. loadData replaces it with a new list
     * on every call, so a later page appends just its own items.
     */
    private List<Object> objectList = new ArrayList<>();
    private int selectPosition = 0;
    private BaseBinderAdapter baseBinderAdapter;

    /**
     * Stores typeId under the TYPE_ID argument that initEventAndData reads back; a fragment
     * created without this factory has null arguments.
     */
    public static ShiTingListTvFragment newInstance(int typeId) {
        Bundle arguments = new Bundle();
        ShiTingListTvFragment fragment = new ShiTingListTvFragment();
        arguments.putInt("TYPE_ID", typeId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        mRvList = findViewById(R.id.rv_list);
        smartRefreshLayout = findViewById(R.id.srv_refresh);
        emptyLayout = findViewById(R.id.emptyView);
        mViewTopSingle = findViewById(R.id.item_view_single);
        mImgTopSingle = findViewById(R.id.item_view_single_img);
        mTextTopSingle = findViewById(R.id.tv_top_title);

        mViewTopMulti = findViewById(R.id.item_view_multi);
        mTextTopMulti = findViewById(R.id.recommend_title);
        mBannerMulti = findViewById(R.id.convenientBanner);
        mViewMultiBottom = findViewById(R.id.bottom_view);

        // Falls back to 0 when the argument is absent. The value is sent as the column request
        // parameter and decides the click handler of the single top image.
        typeId = getArguments().getInt("TYPE_ID", 0);

        initListAdapter();
        // Load-more starts off and is switched on in onComplete, so paging cannot begin before a
        // request has finished.
        smartRefreshLayout.setEnableLoadMore(false);
        //设置加载中
        emptyLayout.setEmptyStatus(1);
        loadData();
    }

    private void loadData() {
        // A fresh list keeps items already shown out of the next append; the adapter keeps the
        // earlier pages itself.
        this.objectList = new ArrayList<>();
        // The catch only covers exceptions thrown while assembling the chain; a failed request
        // reaches onError instead.
        try {
            // Emits one parameter map and completes, and flatMap turns that map into a single list
            // request for the current page.
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                //请求参数,集合类型
                Map<String, Object> paramsMap = new HashMap<>();
                //频道号
                paramsMap.put("column", typeId);
                //焦点图数据取出的图片数
                paramsMap.put("focusNo", 5);
                //请求方用户id
                paramsMap.put("memberId", User.getInstance().getUserId());
                //页数
                paramsMap.put("pageNo", page.getPageNo());
                //每页行数
                paramsMap.put("pageSize", page.getPageSize());
                //发布状态
                paramsMap.put("publishFlag", 1);

                emitter.onNext(paramsMap);
                emitter.onComplete();
            }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) BaseModel.instance()::getListContentByColumn)
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            LogUtil.i("AAA", s);
                            if (!TextUtils.isEmpty(s)) {
                                // The same response is parsed twice under the same label: once for
                                // the focus items that drive the top area, and once for the grid
                                // items.
                                List<Content> columnHomePageDataForTop = JsonParser.getColumnHomePageDataForTop(s, "电视");
                                //初始化焦点图
                                initBannerAdapter(columnHomePageDataForTop);
                                // The fetched description only decides whether the about section
                                // is added; the text actually shown is the fixed string set below.
                                String shiTingDescription = JsonParser.getShiTingDescription(s);
                                List<Content> columnHomePageData2 = JsonParser.getColumnHomePageData2(s, "电视");
                                objectList.addAll(columnHomePageData2);
                                // Example: a first-page response with 6 grid items and a non-empty
                                // description gives 9 entries, which are the 6 items, a viewer
                                // opinion row, a section header and the description row. With an
                                // empty description it gives 7.
                                if (page.isFirstPage()) {
                                    objectList.add(new ViewerOpinionBean());
                                    if (!TextUtils.isEmpty(shiTingDescription)) {
                                        objectList.add(new FineColumnSectionBean("关于来宾电视台"));
                                        ShiTingDescribeBean shiTingDescribeBean = new ShiTingDescribeBean();
                                        shiTingDescribeBean.setDescribeStr("来宾市广播电视台是2019年3月挂牌成立的公益二类事业单位,目前已构建起集" +
                                                "广播电视、来宾广电网、来宾电视台微信公众号、 \"来宾TV\" APP客户端的“台、网、微、端”融媒体传播矩阵，是广西较具影响力的地市级广播电视台之一。");
                                        objectList.add(shiTingDescribeBean);
                                    }
                                    // setList drops whatever earlier pages or a previous refresh
                                    // put in the adapter.
                                    baseBinderAdapter.setList(objectList);
                                } else {
                                    //追加
                                    baseBinderAdapter.addData(objectList);
                                }
                            } else {
                                Log.d("栏目列表 ：", "返回结果为空");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Both finish calls are made because the observer cannot tell whether
                            // a refresh or a load-more started this request.
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                            emptyLayout.setEmptyStatus(2);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                            smartRefreshLayout.setEnableLoadMore(true);
                            emptyLayout.setEmptyStatus(1001);
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化列表内容adapter
     */
    private void initListAdapter() {
        baseBinderAdapter = new BaseBinderAdapter();

        baseBinderAdapter.addItemBinder(FineColumnSectionBean.class, new FineColumnSectionBinder())
                .addItemBinder(ViewerOpinionBean.class, new ViewerOpinionBinder())
                .addItemBinder(ShiTingDescribeBean.class, new ShiTingDescribeBinder())
                .addItemBinder(Content.class, new FineColumnItemTvBinder());

        // Two spans per row. Each Content item takes one span, so items pair up side by side,
        // while headers, the opinion row and the description take both spans.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        baseBinderAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // The lookup indexes the adapter's data by position, so it must stay in step with
                // the lists passed to setList and addData.
                Object o = baseBinderAdapter.getData().get(position);
                if (o instanceof FineColumnSectionBean || o instanceof ViewerOpinionBean || o instanceof ShiTingDescribeBean) {
                    return 2;
                }
                return 1;
            }
        });
        mRvList.setLayoutManager(manager);
        mRvList.setAdapter(baseBinderAdapter);

        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page makes the response replace the list instead of
                // appending to it.
                page.setFirstPage();
                loadData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before loading. The response is then appended, and the top
                // area is rebuilt from that page's focus items.
                page.nextPage();
                loadData();
            }
        });

        // 网络异常 设置点击事件
        emptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Shows the loading state again and restarts from the first page, as a refresh
                // does.
                emptyLayout.setEmptyStatus(1);
                page.setFirstPage();
                loadData();
            }
        });
    }

    /**
     * 顶部焦点图adapter
     */
    private void initBannerAdapter(List<Content> fineList) {
        // Chooses the top area by item count. No items hides both views, one item fills the single
        // image, and two or more build the looping carousel.
        if (null == fineList || fineList.size() == 0) {
            mViewTopSingle.setVisibility(View.GONE);
            mViewTopMulti.setVisibility(View.GONE);
        } else if (fineList.size() == 1) {
            mViewTopSingle.setVisibility(View.VISIBLE);
            mViewTopMulti.setVisibility(View.GONE);
            final Content content = fineList.get(0);
            mTextTopSingle.setText(content.getTitle());
            GlideUtils.loadImage(mImgTopSingle, content.getImgUrlBig());
            mViewTopSingle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Column 1719 opens the single item through openLiveAudioRoomActivity; every
                    // other column uses openContent.
                    if (typeId == 1719) {
                        OpenHandler.openLiveAudioRoomActivity(getContext(), content, -1);
                    } else {
                        OpenHandler.openContent(getContext(), content);
                    }
                }
            });
        } else {
            mViewTopSingle.setVisibility(View.GONE);
            mViewTopMulti.setVisibility(View.VISIBLE);
            mBannerMulti.setCanLoop(true);
            mBannerMulti.setScrollDuration(1000);
            // Pages turn every 5000 ms, and each transition animates over 1000 ms.
            mBannerMulti.startTurning(5000);
            mBannerMulti.setPointViewVisible(true);
            mBannerMulti.setPageTransformer(null);
            mBannerMulti.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
            mViewMultiBottom.setVisibility(View.VISIBLE);
            mBannerMulti.setPages(cbViewHolderCreator, fineList);
            mBannerMulti.setShowBottomShade(true);
            mBannerMulti.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);// 原点居右
            mBannerMulti.setOnPageChangeListener(new TopPageChangeListener(mTextTopMulti, fineList));
            // The carousel title starts from the first item, and TopPageChangeListener updates it
            // as pages change.
            String title = fineList.get(0).getTitle();
            mTextTopMulti.setText(title);
            FontScaleUtil.setFontScaleStandardSize(mTextTopMulti);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.tjshiting_fragment_shiting_home_tv;
    }

    //    ------------------------------焦点图适配器--------------------------------
    /**
     * 焦点适配器回调
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    /**
     * createView builds the image view and its click handler, and UpdateUI later binds the content
     * that a click opens.
     */
    class TopItemHolder implements Holder<Content>, ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(Context context) {
            image = new RatioImageView(context);
            image.setHorizontalWeight(16);
            image.setVerticalWeight(9);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The content is read from the view tag at click time because UpdateUI may
                    // rebind the same view to a different item.
                    Content content = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content content) {
            // Tagging the view with its content lets the click handler set in createView open the
            // item currently shown.
            image.setTag(R.id.indexTag, content);
            com.dornevex.mobileplus.utils.GlideUtils.loaderGifORImage(context, content.getImgUrlBig(), image);
        }
    }

    /**
     * Keeps the carousel title in step with the shown page. infos must be the same list passed to
     * setPages, because the selected index is looked up in it.
     */
    public class TopPageChangeListener extends SimplePageChangeListener {
        private TextView title;
        private List<Content> infos;

        public TopPageChangeListener(TextView title, List<Content> infos) {
            this.title = title;
            this.infos = infos;
        }

        @Override
        public void onPageSelected(int index) {
            if (infos != null) {
                Content info = infos.get(index);
                title.setText(info.getTitle());
                FontScaleUtil.setFontScaleStandardSize(title);
            }
        }
    }
}

/*
 * Shows one column's content as a paged two-column grid, topped by a header area that holds either
 * a single featured item or an auto-scrolling banner. The column id arrives through the fragment
 * arguments; initEventAndData binds the views, sets up the adapter and the refresh, load-more and
 * retry triggers, then runs the first load. loadData requests the current page for that column and
 * splits the response into featured items, which rebuild the header, and list items, which replace
 * or extend the grid. The Page object is the state shared by these paths: refresh and retry reset
 * it to the first page, and load-more advances it before calling loadData.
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
import com.dornevex.mobileplus.ui.shiting.adapter.FineColumnItemBinder;
import com.dornevex.mobileplus.ui.shiting.adapter.FineColumnSectionBinder;
import com.dornevex.mobileplus.ui.shiting.bean.FineColumnSectionBean;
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
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShiTingListFragment extends JBaseFragment {

    private EmptyLayout emptyLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRvList;
    /**
     * Tracks the page number and page size sent with each request; refresh, retry and load-more
     * change it before calling loadData.
     */
    private Page page = new Page();
    private View mViewTopSingle, mViewTopMulti, mViewMultiBottom;
    private ImageView mImgTopSingle;
    private TextView mTextTopSingle, mTextTopMulti, mTextTopState;
    private ConvenientBanner mBannerMulti;
    private BaseBinderAdapter baseBinderAdapter;
    /**
     * Holds only the items of the most recent response, because loadData replaces it with a new
     * list on every call.
     */
    private List<Object> objectList = new ArrayList<>();
    private int typeId;
    private int selectPosition = 0;

    /**
     * Supplies the banner with a TopItemHolder for each page view it creates.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    /**
     * The column id is stored under TYPE_ID; initEventAndData reads it back, using 0 if the key is
     * absent.
     */
    public static ShiTingListFragment newInstance(int typeId) {
        Bundle args = new Bundle();
        ShiTingListFragment fragment = new ShiTingListFragment();
        args.putInt("TYPE_ID", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {

        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srv_refresh);
        emptyLayout = (EmptyLayout) findViewById(R.id.emptyView);
        mViewTopSingle = findViewById(R.id.item_view_single);
        mImgTopSingle = (ImageView) findViewById(R.id.item_view_single_img);
        mTextTopSingle = (TextView) findViewById(R.id.tv_top_title);
        mTextTopState = (TextView) findViewById(R.id.tv_top_liveBroadcastName);
        mViewTopMulti = findViewById(R.id.item_view_multi);
        mTextTopMulti = (TextView) findViewById(R.id.recommend_title);
        mBannerMulti = (ConvenientBanner) findViewById(R.id.convenientBanner);
        mViewMultiBottom = findViewById(R.id.bottom_view);

        typeId = getArguments().getInt("TYPE_ID", 0);
        initListAdapter();
        // Status 1 is set before the first load and again on retry, before each fresh request.
        emptyLayout.setEmptyStatus(1);

        loadData();
    }

    private void loadData() {
        // A new list per call means the load-more branch below appends only this page's items and
        // not those already in the adapter.
        objectList = new ArrayList<>();
        try {
            // The query map is built inside create, so page and user values are read when the
            // stream is subscribed, not when loadData was first written to the pipeline.
            Disposable disposable = Observable.<Map<String, Object>>create(emitter -> {
                Map<String, Object> query = new HashMap<>();
                query.put("column", typeId);
                query.put("focusNo", 5);
                query.put("memberId", User.getInstance().getUserId());
                query.put("pageNo", page.getPageNo());
                query.put("pageSize", page.getPageSize());
                query.put("publishFlag", 1);
                emitter.onNext(query);
                emitter.onComplete();
            }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.instance().getListContentByColumn(map)
            ).compose(RxSchedulers.<String>handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(@NonNull String s) {
                            super.onNext(s);
                            if (!TextUtils.isEmpty(s)) {
                                // The header is rebuilt from every successful response, including
                                // load-more pages, not only the first page.
                                List<Content> liveColumnTopList = JsonParser.getColumnHomePageDataForTop(s, "电台");
                                initBannerAdapter(liveColumnTopList);
                                List<Content> dataList = JsonParser.getColumnHomePageData2(s, "电台");


                                objectList.addAll(dataList);
                                // On the first page the section title is put at index 0 and the
                                // whole list replaces the adapter's data, clearing items from
                                // earlier loads; later pages are appended with no title.
                                if (page.isFirstPage()) {
                                    objectList.add(0, new FineColumnSectionBean("精品栏目"));
                                    baseBinderAdapter.setList(objectList);
                                } else {
                                    baseBinderAdapter.addData(objectList);
                                }


                            } else {
                                Log.d("栏目列表 ：", "返回结果为空");
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);

                            // Both refresh and load-more indicators are stopped because the same
                            // load serves both triggers, and the code does not record which one
                            // started it.
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                            // Status 2 follows a failed request; the retry listener below reloads
                            // the first page from that state.
                            emptyLayout.setEmptyStatus(2);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();

                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                            // Status 1001 is set whenever the stream completes, whether or not the
                            // response had data.
                            emptyLayout.setEmptyStatus(1001);
                        }
                    });
            // The subscription is added to the fragment's composite disposable instead of being
            // left unreferenced.
            getComPositeDisposable().add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListAdapter() {
        baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(FineColumnSectionBean.class, new FineColumnSectionBinder())
                .addItemBinder(Content.class, new FineColumnItemBinder());
        // The grid has two spans; the lookup gives the section title both spans and each Content
        // item one. For example, the data [title, a, b, c] lays out as a full-width title row,
        // then a|b, then c.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        baseBinderAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                if (baseBinderAdapter.getData().get(position) instanceof FineColumnSectionBean) {
                    return 2;
                }
                return 1;
            }
        });

        mRvList.setLayoutManager(layoutManager);
        mRvList.setAdapter(baseBinderAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to the first page, so onNext replaces the list instead of
                // appending to it.
                page.setFirstPage();
                loadData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the query sends the next page
                // number.
                page.nextPage();
                loadData();
            }
        });

        emptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                emptyLayout.setEmptyStatus(1);
                page.setFirstPage();
                loadData();
            }

        });
    }

    /**
     * Chooses the header by item count: none hides both header views, one fills the single
     * featured view, and two or more fill the looping banner.
     */
    private void initBannerAdapter(List<Content> list) {
        if (list == null || list.size() == 0) {
            mViewTopSingle.setVisibility(View.GONE);
            mViewTopMulti.setVisibility(View.GONE);
        } else if (list.size() == 1) {
            mViewTopSingle.setVisibility(View.VISIBLE);
            mViewTopMulti.setVisibility(View.GONE);
            Content content = list.get(0);
            mTextTopSingle.setText(content.getTitle());
            String liveBroadcastName = content.getLiveBroadcastName();
            // For live type 1, the title is hidden and a live-state line shows the broadcast name,
            // or a fixed placeholder if the name is empty.
            if (content.getLiveType() == 1) {
                mTextTopSingle.setVisibility(View.GONE);
                mTextTopState.setVisibility(View.VISIBLE);
                mTextTopState.setText(StringUtil.isEmpty(liveBroadcastName) ? "正在直播：暂无直播节目" : "正在直播：" + liveBroadcastName);
            } else {
                mTextTopSingle.setVisibility(View.VISIBLE);
                mTextTopState.setVisibility(View.GONE);
            }
            GlideUtils.loadImage(mImgTopSingle, content.getImgUrlBig());
            mViewTopSingle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only for column 1719 does a click open a live room (the audio room when live
                    // type is 1, the regular room otherwise); any other column opens the item as
                    // ordinary content.
                    if (typeId == 1719) {
                        if (content.getLiveType() == 1) {
                            OpenHandler.openLiveAudioRoomActivity(getContext(), content, -1);
                        } else {
                            OpenHandler.openLiveRoomActivity(getContext(), content, -1);
                        }
                    } else {
                        OpenHandler.openContent(getContext(), content);

                    }
                }
            });

        } else {
            mViewTopSingle.setVisibility(View.GONE);
            mViewTopMulti.setVisibility(View.VISIBLE);
            // The banner loops, takes 1000 ms to scroll between pages and turns automatically
            // every 5000 ms, with the page dots aligned to the right.
            mBannerMulti.setCanLoop(true);
            mBannerMulti.setScrollDuration(1000);
            mBannerMulti.startTurning(5000);
            mBannerMulti.setPointViewVisible(true);
            mBannerMulti.setPageTransformer(null);
            mBannerMulti.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
            mViewMultiBottom.setVisibility(View.VISIBLE);
            mBannerMulti.setPages(cbViewHolderCreator, list);
            mBannerMulti.setShowBottomShade(true);
            mBannerMulti.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // The page-change listener keeps the multi-item title in step with the visible banner
            // page.
            mBannerMulti.setOnPageChangeListener(new TopPageChangeListener(mTextTopMulti, list));


            // The title is set to the first item here because no page-change event is sent for the
            // starting page.
            String titleText = list.get(0).getTitle();
            mTextTopMulti.setText(titleText);
            FontScaleUtil.setFontScaleStandardSize(mTextTopMulti);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.tjshiting_fragment_shiting_home;
    }

    /**
     * One banner page: a 16:9 image, cropped to fill, that opens its item on click and uses the
     * same routing by column id as the single featured view.
     */
    class TopItemHolder implements Holder<Content>, ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(Context context) {
            image = new RatioImageView(context);
            image.setHorizontalWeight(16);
            image.setVerticalWeight(9);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The click handler is created once per view, so it reads the item from the view's
            // tag, which UpdateUI sets, instead of capturing one item.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Content content = (Content) view.getTag(R.id.indexTag);
                    if (typeId == 1719) {
                        if (content.getLiveType() == 1) {
                            OpenHandler.openLiveAudioRoomActivity(context, content, -1);
                        } else {
                            OpenHandler.openLiveRoomActivity(context, content, -1, "gkyp");
                        }
                    } else {
                        OpenHandler.openContent(context, content);

                    }
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            // The tag is refreshed on every bind, so a reused view opens the item it currently
            // shows.
            image.setTag(R.id.indexTag, data);
            com.dornevex.mobileplus.utils.GlideUtils.loaderGifORImage(context, data.getImgUrlBig(), image);
        }
    }

    /**
     * 监听banner滑动
     */
    public class TopPageChangeListener extends SimplePageChangeListener {

        private TextView title;
        private List<Content> contents;

        public TopPageChangeListener(TextView title, List<Content> contents) {
            this.title = title;
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int index) {
            // The index comes from the banner and is used directly with contents.get, so it must
            // lie within the list passed in.
            if (contents != null) {
                Content entity = contents.get(index);
                title.setText(entity.getTitle());
                FontScaleUtil.setFontScaleStandardSize(title);
            }
        }
    }
}

/*
 * Shows news search results for the query passed to setTitle in a pull-to-refresh list. Each load
 * is two chained requests: getReqJsonParamsApiKey fetches a key, then getSearchResultDataToken
 * uses it to sign a paged search and passes the parsed Content items to SmartRefreshHelp, which
 * fills mContentList behind the adapter. Refresh resets page to the first page and shows the
 * loading view. Load-more advances page and skips that view, so showLoading tells the response
 * handlers which UI to undo. setTitle must be called before the view is created, because
 * onCreateView starts the first load.
 */
package com.dornevex.mobileplus.ui.search.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.hepler.SmartRefreshHelp;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.adapter.NewsListAdapter;
import com.dornevex.mobileplus.ui.video.AutoPlayVideoScrollListener;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.view.ItemDivider;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StrMd5;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 搜索相关新闻
 */
public class SearchInfoFrament extends BaseFragment {
    private SmartRefreshView mRefreshLayout;
    /**
     * Backing list shared with the adapter; the item click listener indexes it by adapter
     * position, so it must hold exactly what the list shows.
     */
    List<Content> mContentList = new ArrayList<>();
    private NewsListAdapter adapter;
    /**
     * True for first-page loads, which show and then hide the full loading view, and false for
     * load-more, where the list stays visible.
     */
    private boolean showLoading = true;
    /**
     * Created in initView, which runs before loadData, so the first request can read its page
     * number and size.
     */
    private Page page;
    /**
     * Holds only the most recent page returned by the parser, not the accumulated list.
     */
    private List<Content> contents = new ArrayList<Content>();

    private String title;//搜索内容


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        View rootView = inflater.inflate(R.layout.fragment_search_info, container, false);
        initView(rootView);
        loadData();
        initData();
        return rootView;
    }


    public void initView(View view) {

        mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        page = new Page();

    }

    public void loadData() {
        getSearchResultData();
    }

    public void initData() {
        // The same layout manager instance is given to the list and to the scroll listener, so the
        // listener reads the positions the list really shows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRefreshLayout.setLayoutManager(linearLayoutManager);

        mRefreshLayout.getRecyclerView().addItemDecoration(new ItemDivider(context, R.drawable.item_divider));
        //埋点 item可见统计
        AutoPlayVideoScrollListener autoPlayVideoScrollListener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayVideoScrollListener);

        // The adapter holds a reference to mContentList, so SmartRefreshHelp changing that list is
        // what changes the rows.
        adapter = new NewsListAdapter(getContext(), mContentList, getComPositeDisposable());

        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Sets first-page state before the request, so the request asks for the first page
                // and shows the loading view.
                showLoading = true;
                page.setFirstPage();
                getSearchResultData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page; if that request fails, onError rolls the page back.
                page.nextPage();
                showLoading = false;
                getSearchResultData();
            }
        });

        adapter.setmOnItemClickListener((view, position) -> {
            // Position indexes mContentList directly, which is valid only while the adapter
            // displays that same list.
            Content content = mContentList.get(position);
            OpenHandler.openContent(getContext(), content);
        });
    }


    /**
     * Exceptions thrown while building the request chain are printed and swallowed, so a failed
     * setup leaves the list as it was.
     */
    private void getSearchResultData() {
        try {
            getReqJsonParamsApiKey();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void getReqJsonParamsApiKey() {
        // Emits one placeholder value so that flatMap starts the key request only when subscribed.
        Observable<String> getReqJsonParamsApiKey = Observable.create(s -> {
            s.onNext("");
            s.onComplete();
        }).flatMap(o -> {
            return BaseModel.instance().getReqJsonParamsApiKey();
        });
        getComPositeDisposable().add(getReqJsonParamsApiKey.compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // If the reply has no "data" field, the search still runs with an empty key.
                    String data = "";
                    if (jsonObject.has("data")) {
                        data = jsonObject.getString("data");
                    }
                    getSearchResultDataToken(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                page.rollBackPage();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

        }));
    }


    /**
     * Builds the signed search request for the current page and feeds the result into the list,
     * the refresh footer and the loading view.
     */
    private void getSearchResultDataToken(String masterKey) {
        if (showLoading) {
            mRefreshLayout.showLoading();
        }
        String timeStamp = System.currentTimeMillis() + "";
        // Example: key "k1" and query "news" at time 1700000000000 give "k1" + the secret +
        // "1700000000000" + "news", and the MD5 of that string is sent as token together with the
        // same requestTime. A null title is concatenated as the text "null".
        String token = masterKey + "YOUR_APP_SECRET" + timeStamp + title;
        try {
            final Observable<String> getSearchResultDataTokenFly = Observable.create(s -> {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("fromFlag", 0);
                map.put("nodeCode", "YOUR_NODE_CODE");
                // The page number and size are read when the request is subscribed, so they
                // reflect any refresh or load-more change made just before it.
                map.put("pageNo", page.getPageNo());
                map.put("pageSize", page.getPageSize());
                map.put("requestTime", timeStamp);
                map.put("token", StrMd5.MD5(token));
                map.put("word", title);
                s.onNext(map);
                s.onComplete();
            }).flatMap(o -> {
                return BaseModel.instance().searchContentToken((Map<String, Object>) o);
            });

            getComPositeDisposable().add(getSearchResultDataTokenFly.compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);

                    // Hides the loading view only if this load showed it.
                    if (showLoading) {
                        mRefreshLayout.hideLoading();
                    }
                    try {
                        contents = JsonParser.searchContent(s, "搜索");
                        // SmartRefreshHelp decides from page whether to replace or append contents
                        // in mContentList and updates the adapter and footer.
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, contents, mContentList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    if (page != null) {
                        // Rolls back the page advanced by onLoadMore, so the next load-more asks
                        // for the same page again.
                        page.rollBackPage();
                    }
                    if (showLoading) {
                        mRefreshLayout.hideLoading();
                    }
                    // Stops both the refresh and load-more spinners whichever one started the
                    // request.
                    mRefreshLayout.finishRefreshAndLoadMore();


                }

                @Override
                public void onComplete() {
                    mRefreshLayout.finishRefreshAndLoadMore();

                }
            }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before onCreateView, because the first search and its token both read title.
     */
    public void setTitle(String title) {
        this.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        setArguments(args);
    }
}

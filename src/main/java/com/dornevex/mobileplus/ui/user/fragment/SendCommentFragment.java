/*
 * Lists the comments the signed-in member has posted, as a paged list with pull-to-refresh and
 * load-more, fed by listSelfReleasedComments. A shared Page object decides which page is requested
 * and whether results replace or extend mContentList, which the adapter displays. Tapping an item
 * copies identifiers from its contentJson into a Content and hands it to OpenHandler.openContent.
 * Two more listeners, for SwipeRefreshLayout and LoadMoreRecyclerView, repeat the same
 * reset-or-advance-then-load steps.
 */
package com.dornevex.mobileplus.ui.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.SendCommentBean;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.user.adapter.SendCommentAdapter;
import com.dornevex.mobileplus.view.LoadMoreRecyclerView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendCommentFragment extends BaseFragment {
    /**
     * The adapter, the item click handler and the subscriber share this list, so item positions
     * match list indexes, and it is changed in place, never reassigned.
     */
    private List<SendCommentBean.DataBean.JsonArrayBean> mContentList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    /**
     * This field is typed as the RefreshLayout interface. It receives the refresh and load-more
     * callbacks and is told when paging has run out.
     */
    private RefreshLayout mRefreshLayout;
    private SendCommentAdapter adapter;
    private Page page;
    private User user;
    LinearLayout layout_no_data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_comment, container, false);
        initView(view);
        loadData();
        return view;
    }

    /**
     * The adapter is created here, before onCreateView calls loadData, so it exists before any
     * response arrives.
     */
    private void initView(View view) {
        user = User.getInstance();
        page = new Page();
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        layout_no_data = view.findViewById(R.id.layout_no_data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SendCommentAdapter(getContext(), mContentList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickItemListion(new SendCommentAdapter.OnClickListion() {
            @Override
            public void setOnClickListion(View v, int ipos) {
                // ipos indexes mContentList directly. contentId goes into id, cId into contentId,
                // and contentType and isSpecial carry over as type and special type.
                Content content = new Content();
                content.setId(mContentList.get(ipos).getContentJson().getContentId());
                content.setContentId(mContentList.get(ipos).getContentJson().getcId());
                content.setContentType(mContentList.get(ipos).getContentJson().getContentType());
                content.setSpecialType(mContentList.get(ipos).getContentJson().getIsSpecial());
                OpenHandler.openContent(context,content);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to the first page makes the next response replace the list.
                page.setFirstPage();
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before loading, so the request asks for the following page.
                page.nextPage();
                loadData();
            }
        });
    }
    private void loadData() {
        // The request params are built inside the source from the member id and the current page
        // number and size, then sent through flatMap to listSelfReleasedComments.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
            Map<String, Object> params = new HashMap<>();
            params.put("memberId",user.getUserId());
            params.put("pageNo",page.getPageNo());
            params.put("pageSize",page.getPageSize());
            e.onNext(params);
            e.onComplete();
        })
                .flatMap(params -> BaseModel.instance().listSelfReleasedComments(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page){
                    @Override
                    public void onNext(String jsonStr) {
                        super.onNext(jsonStr);
                        SendCommentBean list = new Gson().fromJson(jsonStr,SendCommentBean.class);
                        // A response is applied only when suc is 1 and the array is non-null, so
                        // the inner checks below really act only on empty arrays.
                        if(list.getSuc() == 1 && list.getData().getJsonArray()!=null){
                            List<SendCommentBean.DataBean.JsonArrayBean> jsonArray = list.getData().getJsonArray();
                            // On the first page, load-more is re-enabled, and the list is cleared
                            // and refilled only when items arrive; an empty first page keeps the
                            // old items.
                            if(page.isFirstPage()){
                                mRefreshLayout.setNoMoreData(false);
                                if(jsonArray != null && jsonArray.size() != 0){
                                    mContentList.clear();
                                    mContentList.addAll(jsonArray);
                                }
                            }else{
                                // On later pages, items are appended. An empty array, for example
                                // page 4 returning 0 rows, marks that there is no more data.
                                if(jsonArray != null && jsonArray.size() != 0){
                                    mContentList.addAll(jsonArray);
                                }else {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onEmptyViewClick(View emptyView) {
                        // Tapping the empty view sets the page number to 0 and requests again.
                        page.setPageNo(0);
                        loadData();
                    }
                }));
    }

    boolean isRefresh = false;
    /**
     * A SwipeRefreshLayout callback that resets to the first page and reloads, like the smart
     * refresh listener above.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");
            page.setFirstPage();
            loadData();
        }
    };

    /**
     * A LoadMoreRecyclerView callback that advances the page and loads it, with the same steps as
     * the load-more listener in initView.
     */
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            p("loadMore");
            page.nextPage();
            loadData();
        }
    };
}

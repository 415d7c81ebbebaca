/*
 * Shows replies to the signed-in member's comments as a paged list with pull-to-refresh and
 * load-more. One Page object drives the paging: refresh resets it, load-more advances it, and
 * loadData reads it to build the request. loadData then merges the parsed response into
 * mContentList, which the adapter displays. Each request is added to the base fragment's composite
 * disposable, and CommonObserverSubscriber receives the refresh layout, list, empty view, data
 * list and page, with the overrides here adding parsing and merging.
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

import com.google.gson.Gson;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.ReplyCommentBean;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.user.adapter.UserReplyAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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

public class ReplyCommentFragment extends BaseFragment{
    /**
     * The adapter and the subscriber share this list by reference, so it is changed in place with
     * clear and addAll and never reassigned.
     */
    private List<ReplyCommentBean.DataBean.CommentArrayBean> mContentList = new ArrayList<>();

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private UserReplyAdapter adapter;
    /**
     * A shared paging cursor: the listeners change it before each load, and loadData reads it both
     * for the request and to decide between replacing and appending.
     */
    private Page page;
    private User user;
    LinearLayout layout_no_data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reply_comment, container, false);
        initView(view);
        loadData();
        adapter = new UserReplyAdapter(getContext(), mContentList);
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * This must run before loadData, which dereferences user, page, refreshLayout, recyclerView
     * and layout_no_data.
     */
    private void initView(View view) {
        user = User.getInstance();
        page = new Page();
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout = view.findViewById(R.id.refreshLayout);
        layout_no_data = view.findViewById(R.id.layout_no_data);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Returning to the first page makes the response replace the list instead of being
                // appended to it.
                page.setFirstPage();
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before loading, so the request asks for the following page.
                page.nextPage();
                loadData();
            }
        });
    }

    private void loadData() {
        // The params map is built inside the source, so each call reads the page number and size
        // current at that moment; flatMap then sends it to respondToMyComments.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
            Map<String, Object> params = new HashMap<>();
            params.put("memberId",user.getUserId());
            params.put("pageNo",page.getPageNo());
            params.put("pageSize",page.getPageSize());
            e.onNext(params);
            e.onComplete();
        })
                .flatMap(params -> BaseModel.instance().respondToMyComments(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(refreshLayout, recyclerView, layout_no_data, mContentList, page){
                    @Override
                    public void onNext(String jsonStr) {
                        super.onNext(jsonStr);
                        ReplyCommentBean list = new Gson().fromJson(jsonStr,ReplyCommentBean.class);
                        // Only a response with suc equal to 1 and non-null data is applied;
                        // anything else leaves the list and adapter unchanged.
                        if(list.getSuc() == 1 && list.getData()!=null){
                            List<ReplyCommentBean.DataBean.CommentArrayBean> commentArray = list.getData().getCommentArray();
                            // A first-page result re-enables load-more. An empty or null array
                            // keeps the previous items, because the list is cleared only when new
                            // items arrive.
                            if(page.isFirstPage()){
                                refreshLayout.setNoMoreData(false);
                                if(commentArray != null && commentArray.size() != 0){
                                    mContentList.clear();
                                    mContentList.addAll(commentArray);
                                }
                            }else{
                                // On a later page, items are appended. An empty or null array,
                                // such as page 3 returning 0 rows, marks that there is no more
                                // data so load-more stops.
                                if(commentArray != null && commentArray.size() != 0){
                                    mContentList.addAll(commentArray);
                                }else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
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
                        // Tapping the empty view sets the page number to 0 and reloads.
                        page.setPageNo(0);
                        loadData();
                    }
                }));
    }

}

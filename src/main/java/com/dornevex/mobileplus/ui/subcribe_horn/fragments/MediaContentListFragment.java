/*
 * Shows a paged list of content items for one media id and one category, with pull-to-refresh and
 * load-more. initInjector reads both ids from the arguments and builds the presenter. initEvent
 * wires the RecyclerView, an adapter that shares mContentList, and refresh listeners that forward
 * to that presenter. The presenter answers through the ILoadListView callbacks: loadData replaces
 * the list, loadMoreData appends to it, and NoMoreData ends paging. getDataForNet and both
 * listeners call mPresenter, so they rely on initInjector having run first.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.MvpBaseFragment;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.adapters.MediaContentListAdapter;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBean;
import com.dornevex.mobileplus.ui.subcribe_horn.persenter.MediaContetnListPresenter;
import com.dornevex.mobileplus.ui.subcribe_horn.view.ILoadListView;
import com.dornevex.mobileplus.view.ItemDivider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * 号内列表Fragment
 */
public class MediaContentListFragment extends MvpBaseFragment implements ILoadListView {

    /**
     * Argument keys written by newInstance and read back in initInjector; the two must stay in
     * step.
     */
    public  static final String INTENT_KEY_CATEGORY_ID = "categoryId";
    public static final String INTENT_KEY_ID = "mediaId";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;


    /**
     * The adapter is given this same list object, so it is changed in place and never reassigned;
     * a new list would leave the adapter showing the old one.
     */
    private List<ContentBean> mContentList = new ArrayList<>();
    private MediaContentListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    private Page page = new Page();

    private int mediaId;
    private int categoryId;

    /**
     * Stores both ids in the arguments Bundle so they are restored with the fragment rather than
     * passed through a constructor.
     */
    public static Fragment newInstance(int mediaId, int categoryId) {
        Fragment fragment = new MediaContentListFragment();
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_ID, mediaId);
        args.putInt(INTENT_KEY_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void getDataForNet(boolean refresh) {
        mPresenter.getData(refresh);
    }

    @Override
    protected void initEvent() {
        // The adapter gets mContentList by reference, and the item click listener below indexes
        // the same list.
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        adapter = new MediaContentListAdapter(getComPositeDisposable(), getLifecycleActivity(), mContentList);
        adapter.setMyOnItemClickListener(myOnItemClickListener);
        mRecyclerView.setAdapter(adapter);
        // A pull-down asks the presenter for the first page again, and its result comes back
        // through loadData.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getData(true);
            }
        });
        // Load-more asks the presenter for the next page, and its result comes back through
        // loadMoreData or NoMoreData.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getMoreData();
            }
        });

    }

    @Override
    protected void initInjector() {
        // getArguments() is non-null only when the fragment was built through newInstance. The ids
        // go to the presenter as strings, so mediaId 42 becomes "42".
        mediaId = getArguments().getInt(INTENT_KEY_ID);
        categoryId = getArguments().getInt(INTENT_KEY_CATEGORY_ID);
        mPresenter = new MediaContetnListPresenter(mediaId + "", categoryId + "", this);
    }

    /**
     * 重写Item中点击事件
     */
    MediaContentListAdapter.MyOnItemClickListener myOnItemClickListener = new MediaContentListAdapter.MyOnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // position comes from the adapter, which shows mContentList, so it indexes the same
            // list in the same order.
            ContentBean contentBean = mContentList.get(position);
            if (contentBean != null) {
                // 跳转到号内的详情
                Content content = new Content();
                content.setContentType(contentBean.getContentType());//用于区分稿件的类型
                content.setId(contentBean.getId());
                content.setContentId(contentBean.getContentId());
                content.setTitle(contentBean.getTitle());
                content.setIsSpecialContent(2);
                OpenHandler.openContent(getContext(), content);
            }
        }
    };


    @Override
    public void loadData(Object obj) {
        // The cast is unchecked, so the presenter must hand over a List of ContentBean; other
        // element types would fail later when an item is read.
        List<ContentBean> contentBeanList = (List<ContentBean>) obj;
        // A first page replaces everything, so the list is cleared and the whole adapter is
        // notified.
        mContentList.clear();
        mContentList.addAll(contentBeanList);
        adapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh();    //刷新完之后让其回到之前的状态
    }

    @Override
    public void loadMoreData(Object obj) {
        List<ContentBean> contentBeanList = (List<ContentBean>) obj;
        // The old size is the start of the inserted range: with 20 rows and a page of 10, rows 20
        // to 29 are inserted.
        int lastSize = mContentList.size();  //前面条数  用于进行局部刷新
        mContentList.addAll(contentBeanList);
        mRefreshLayout.finishLoadMore();
        // Notifying after addAll keeps the adapter's count equal to the list size when the
        // inserted range is applied.
        adapter.notifyItemRangeInserted(lastSize, contentBeanList.size());
    }

    @Override
    public void NoMoreData() {
        // Marks the footer as having no more data, so later load-more gestures stop asking the
        // presenter.
        mRefreshLayout.finishLoadMoreWithNoMoreData();//无数据
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_media_content_list;
    }
}

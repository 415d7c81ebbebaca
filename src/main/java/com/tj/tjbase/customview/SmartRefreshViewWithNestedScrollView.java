/*
 * Puts a SmartRefreshLayout holding a NestedScrollView and an EmptyLayout status overlay into one
 * FrameLayout. Callers add content with setRootView, get pull-to-refresh through RefreshListener
 * and retry taps through OnReTryListener, and call the finish methods once data arrives. The show
 * methods set the overlay to a fixed status code and the hide methods clear it. Both listener
 * fields are read only when an event fires, so they can be set at any time after construction.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.R;

/**
 * 调用流程：
 * 1、前端UI设置
 * a、setLoadMoreEnabled/setRefreshEnabled
 * b、setRootView 添加内容视图
 * 2、下拉刷新和重试回调
 * a、setOnRefreshListener()
 * b、setOnReTryListener()
 * 3、数据回写
 * finishRefreshAndLoadMore()
 * 4、数据为空情况
 * a、showNoData();//显示无数据页面
 * b、showDataFailed();//数据加载错误情况
 * c、showNetError();//网络错误情况
 */
public class SmartRefreshViewWithNestedScrollView extends FrameLayout implements EmptyLayout.OnRetryListener {
    /**
     * Null until setOnRefreshListener is called; refreshes before then are not forwarded.
     */
    RefreshListener mOnRefreshListener;
    OnReTryListener mOnReTryListener;
    Context mContext;
    SmartRefreshLayout mSmartRefreshLayout;
    NestedScrollView nestedScrollView;
    EmptyLayout mEmptyLayout;


    public SmartRefreshViewWithNestedScrollView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public SmartRefreshViewWithNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public SmartRefreshViewWithNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    /**
     * 初始化视图内容
     */
    private void initView() {
        // Both layouts are inflated with attachToRoot true. The refresh layout becomes the first
        // child, and the empty layout, inflated later, is drawn above it in the FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.tjcore_smart_refresh_pull_recycler_layout_nestedscrollview, this, true);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.custom_smart_refresh_layout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        // The field is looked up at refresh time, so replacing mOnRefreshListener later takes
        // effect without registering again.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(refreshLayout);
                }
            }
        });
        LayoutInflater.from(getContext()).inflate(R.layout.tjcore_smart_refresh_empty_layout, this, true);
        mEmptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        mEmptyLayout.setRetryListener(this);
        // The overlay starts hidden, so content shows until a show method is called.
        mEmptyLayout.hideStatus();
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    /**
     * 设置加载更多是否可用
     *
     * @param enable 是否可用
     */
    public void setLoadMoreEnabled(boolean enable) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(enable);
        }
    }

    /**
     * 设置下拉刷新是否可用
     *
     * @param enable 是否可用
     */
    public void setRefreshEnabled(boolean enable) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableRefresh(enable);
        }
    }

    /**
     * 完成数据回调，结束刷新和加载更多
     */
    public void finishRefreshAndLoadMore() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    public void finishRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    public void finishLoadMore() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * NestedScrollView accepts a single direct child, so a second call throws
     * IllegalStateException.
     */
    public void setRootView(ViewGroup view) {
        nestedScrollView.addView(view);
    }


    public void finishLoadMoreWithNoMoreData() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public interface OnReTryListener {
        void onRetry();
    }

    public interface RefreshListener {
        void onRefresh(RefreshLayout refreshLayout);
    }

    /**
     * 点击了重试按钮
     */
    @Override
    public void onRetry() {
        if (mOnReTryListener != null) {
            mOnReTryListener.onRetry();
        }
    }

    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(1);
        }
    }

    /**
     * This calls hideAllView just as hideStatusView does, so it clears whichever status is
     * showing, not only loading.
     */
    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hideAllView();
        }
    }

    public void showNoData() {
        //显示 数据为空文案
        if (mEmptyLayout != null) {
            Log.e("ListData", "显示暂无数据页面");
            mEmptyLayout.setEmptyStatus(3);
            // The no-data, net-error and failed states each register this view again as retry
            // listener after setting the status; showLoading does not.
            mEmptyLayout.setRetryListener(this);
        }
    }

    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(2);
            mEmptyLayout.setRetryListener(this);
        }
    }

    public void showDataFailed() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(6);
            mEmptyLayout.setRetryListener(this);
        }
    }

    public void hideStatusView() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hideAllView();
        }
    }

    /**
     * 返回当前的NestedScrollView
     */
    public NestedScrollView getNestedScrollView() {
        return nestedScrollView;
    }

    /**
     * Can be called before or after the first refresh; only refreshes after this call reach the
     * new listener.
     */
    public void setOnRefreshListener(RefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public void setOnReTryListener(OnReTryListener onReTryListener) {
        mOnReTryListener = onReTryListener;
    }
}

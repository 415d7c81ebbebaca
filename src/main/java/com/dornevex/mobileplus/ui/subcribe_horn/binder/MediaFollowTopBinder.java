/*
 * Builds the "我的关注" header. It holds a horizontal list of followed media accounts plus two entry
 * points for more content. A non-empty list shows the list and its "more" row. An empty list hides
 * both and shows a link to subscribe instead. Item and "more" taps are forwarded to the two
 * listeners passed in.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.binder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.ui.subcribe_horn.adapters.HomeMediaCategoryItemAdapter;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaListDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MeidaListBean;
import com.dornevex.mobileplus.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.dornevex.mobileplus.ui.subcribe_horn.listeners.OnClickMediaMoreListener;

import java.util.List;

/**
 * 我的关注头部
 */
public class MediaFollowTopBinder extends QuickItemBinder<MediaListDataBean> {
    /**
     * May be null; each callback below checks before calling it.
     */
    private OnClickMediaDetailListener mOnClickMediaDetailListener;
    /**
     * Replaced with a new adapter on every bind that has a non-empty list.
     */
    private HomeMediaCategoryItemAdapter listAdapter;
    private OnClickMediaMoreListener mOnClickMediaMoreListener;

    public MediaFollowTopBinder(OnClickMediaDetailListener mOnClickMediaDetailListener, OnClickMediaMoreListener listener) {
        this.mOnClickMediaDetailListener = mOnClickMediaDetailListener;
        this.mOnClickMediaMoreListener = listener;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, MediaListDataBean data) {
        RecyclerView rlv = viewHolder.getView(R.id.recyclerView);
        // 更多 布局
        RelativeLayout moreLayout = viewHolder.getView(R.id.more);
        TextView tvMore = viewHolder.getView(R.id.tv_more);
        TextView toSubMoreTV = viewHolder.getView(R.id.tv_to_sub_more);
        // 我的关注 更多
        tvMore.setOnClickListener(v -> {
            if (mOnClickMediaMoreListener != null) {
                mOnClickMediaMoreListener.onItemClickMySubscribeMore();
            }
        });
        // 去订阅 更多
        toSubMoreTV.setOnClickListener(v -> {
            if (mOnClickMediaMoreListener != null) {
                mOnClickMediaMoreListener.onItemClickMediaMore();
            }
        });
// 横向 Recyclerview
        LinearLayoutManager ms_linearLayoutManager = new LinearLayoutManager(getContext());
        ms_linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rlv.setLayoutManager(ms_linearLayoutManager);
        // With null data, the visibility of the list, the "more" row and the subscribe link is
        // left as it was.
        if (data != null) {
            List<MeidaListBean> list = data.getList();
            // For example, 3 items show the list and the "more" row and hide the subscribe link. 0
            // items or a null list does the reverse.
            if (list != null && list.size() > 0) {
                moreLayout.setVisibility(View.VISIBLE);
                rlv.setVisibility(View.VISIBLE);
                toSubMoreTV.setVisibility(View.GONE);
                // The adapter is built with the application instance as its context and wraps the
                // bean's list directly.
                listAdapter = new HomeMediaCategoryItemAdapter(App.getInstance(), list);
                rlv.setAdapter(listAdapter);
                listAdapter.setmOnItemClickListener(new HomeMediaCategoryItemAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        if (mOnClickMediaDetailListener != null) {
                            // The position is the one reported by the inner horizontal adapter.
                            mOnClickMediaDetailListener.onItemClickMediaDetail(position);
                        }
                    }

                    @Override
                    public void onClickMore(View view) {
                        if (mOnClickMediaMoreListener != null) {
                            mOnClickMediaMoreListener.onItemClickMediaMore();
                        }
                    }
                });
            } else {
                moreLayout.setVisibility(View.GONE);
                rlv.setVisibility(View.GONE);
                toSubMoreTV.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_media_top_mysub_list;
    }


}

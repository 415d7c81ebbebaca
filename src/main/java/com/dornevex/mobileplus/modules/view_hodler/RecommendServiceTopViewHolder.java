/*
 * Fills a three-column grid of recommended services at the top of a channel page from the
 * content's RecommendServiceData. Each bind refills the item list with at most six services,
 * builds a fresh adapter and layout manager, and attaches a click listener. A click on the service
 * whose id is FIND_MORE_ID posts a MainTabEvent. Any other service id goes to ServiceDetailHelper
 * together with the CompositeDisposable given at construction. When the data is null, the grid
 * keeps whatever the previous bind set up.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.RecommendServiceData;
import com.dornevex.mobileplus.event.MainTabEvent;
import com.dornevex.mobileplus.modules.adapter.HomeMultipleServiceTopGridBinder;
import com.dornevex.mobileplus.ui.servicehall.helper.ServiceDetailHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 频道首页顶部推荐服务
 */
public class RecommendServiceTopViewHolder extends RecyclerView.ViewHolder {

    /**
     * Backing list for the grid, cleared and refilled on every bind before it is handed to the
     * adapter.
     */
    private List<Object> mDataRelated = new ArrayList<>();
    /**
     * Supplied by the creator of the holder and forwarded to ServiceDetailHelper on each service
     * click.
     */
    private CompositeDisposable mDisposable;

    /**
     * A service whose id equals Integer.MAX_VALUE acts as the "find more" cell. Clicking it posts
     * MainTabEvent(27) instead of opening a service.
     */
    public static final int FIND_MORE_ID = Integer.MAX_VALUE;
    RecyclerView mRecycleView;
    private BaseBinderAdapter gridAdapter;
    private View viewFlag;
    public RecommendServiceTopViewHolder(View itemView, CompositeDisposable compositeDispoable) {
        super(itemView);
        this.mDisposable = compositeDispoable;
        mRecycleView = (RecyclerView) itemView.findViewById(R.id.recycleView);
    }


    public void setContent(Content content, Context context) {
        RecommendServiceData recommendServiceData = content.getRecommendServiceData();
        if (recommendServiceData != null) {
            // Clearing happens only inside the null check, so null data leaves the old list and
            // adapter in place.
            mDataRelated.clear();
            List<RecommendServiceData.ServiceJsonArrayBean> serviceJsonArray = recommendServiceData.getServiceJsonArray();
            if (serviceJsonArray != null && serviceJsonArray.size() > 0) {
                // Example: 8 services give subList(0, 6), which keeps indexes 0 to 5, so two full
                // rows of three. With 4 services all are added: one full row and a second row with
                // one cell.
                if (serviceJsonArray.size() > 6) {
                    //只显示3列(两行)
                    List<RecommendServiceData.ServiceJsonArrayBean> beans = serviceJsonArray.subList(0, 6);
                    mDataRelated.addAll(beans);
                } else {
                    mDataRelated.addAll(serviceJsonArray);
                }
            }
            // The gridAdapter field is replaced on every bind. The click listener reads this field
            // when the click happens, so it always looks up items in the latest adapter.
            gridAdapter = new BaseBinderAdapter();
            gridAdapter.addItemBinder(RecommendServiceData.ServiceJsonArrayBean.class, new HomeMultipleServiceTopGridBinder());

            final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            // Each position takes 1 of the 3 spans, so every cell is one column wide.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            mRecycleView.setLayoutManager(layoutManager);
            mRecycleView.setAdapter(gridAdapter);
            // The data is set after the adapter is attached to the RecyclerView.
            gridAdapter.setList(mDataRelated);
            gridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (gridAdapter != null) {
                        Object o = gridAdapter.getData().get(position);
                        if (o instanceof RecommendServiceData.ServiceJsonArrayBean) {
                            RecommendServiceData.ServiceJsonArrayBean bean = (RecommendServiceData.ServiceJsonArrayBean) o;
                            if (bean != null) {
                                int id = bean.getId();
                                // The return skips dealServiceClick, so the "find more" cell never
                                // opens a service detail.
                                if (id == FIND_MORE_ID) {
                                    EventBus.getDefault().post(new MainTabEvent(27));
                                    return;
                                }
                                ServiceDetailHelper.dealServiceClick(context, mDisposable, id, false);
                            }
                        }
                    }
                }
            });
        }
    }
}

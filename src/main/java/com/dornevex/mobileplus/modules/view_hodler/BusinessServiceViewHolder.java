/*
 * Binds a five-column grid of recommended services from a Content's RecommendServiceData. Each
 * bind clears the shared list mDataRelated, refills it from the service array, and installs a new
 * adapter whose binder draws each service bean. Tapping a service bean runs the service click
 * handling with its id and the CompositeDisposable given at construction, while tapping a "more"
 * bean posts a MainTabEvent. Tapping the subscribe child view first passes the
 * OpenHandler.openUserVoteZan gate, then sends the subscription request and, on success, redraws
 * that cell.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.RecommendServiceData;
import com.dornevex.mobileplus.event.MainTabEvent;
import com.dornevex.mobileplus.hepler.ServiceSubHandler;
import com.dornevex.mobileplus.modules.adapter.HomeMultipleServiceGridBinder;
import com.dornevex.mobileplus.modules.adapter.HomeMultipleServiceMoreBean;
import com.dornevex.mobileplus.ui.base.CallbackInterface1;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.servicehall.helper.ServiceDetailHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusinessServiceViewHolder extends RecyclerView.ViewHolder {
    RecyclerView mRecycleView;
    /**
     * This list is reused across binds and cleared before each refill, so it holds only the latest
     * service array.
     */
    private List<Object> mDataRelated = new ArrayList<>();
    private BaseBinderAdapter gridAdapter;
    /**
     * Set once at construction and passed to every service click and subscription request this
     * holder makes.
     */
    private CompositeDisposable mDisposable;

    public BusinessServiceViewHolder(View itemView, CompositeDisposable disposable) {
        super(itemView);
        this.mDisposable = disposable;
        mRecycleView = itemView.findViewById(R.id.recycleView);
    }

    public void setContent(Content mContent, Context mContext) {
        RecommendServiceData recommendServiceData = mContent.getRecommendServiceData();
        if (recommendServiceData != null) {
            // Clearing first stops items from an earlier bind from being kept alongside the new
            // ones.
            mDataRelated.clear();
            List<RecommendServiceData.ServiceJsonArrayBean> serviceJsonArray = recommendServiceData.getServiceJsonArray();
            mDataRelated.addAll(serviceJsonArray);
            gridAdapter = new BaseBinderAdapter();
            gridAdapter.addItemBinder(RecommendServiceData.ServiceJsonArrayBean.class, new HomeMultipleServiceGridBinder());
            // The grid has five columns and the span lookup returns 1 for every position, so each
            // cell fills one column. For example, twelve services fill rows of 5, 5 and 2.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });

            mRecycleView.setLayoutManager(layoutManager);
            mRecycleView.setAdapter(gridAdapter);
            gridAdapter.setList(mDataRelated);

            gridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    // The handler reads position i from the adapter's current data, so it matches
                    // the cell that was tapped.
                    if (gridAdapter != null) {
                        List<?> datas = gridAdapter.getData();
                        Object o = datas.get(i);
                        // Only service beans lead to the detail flow with their id. A "more" bean
                        // posts tab event 27 instead, and any other item does nothing.
                        if (o instanceof RecommendServiceData.ServiceJsonArrayBean) {
                            RecommendServiceData.ServiceJsonArrayBean recommendServiceDataBean = (RecommendServiceData.ServiceJsonArrayBean) o;
                            if (recommendServiceDataBean != null) {
                                int id = recommendServiceDataBean.getId();
                                ServiceDetailHelper.dealServiceClick(mContext, mDisposable, id, false);
                            }
                        } else if (o instanceof HomeMultipleServiceMoreBean) {
                            //更多的应用
                            EventBus.getDefault().post(new MainTabEvent(27));
                        }
                    }
                }
            });
            // Registering the channel_sub id makes the adapter send taps on that child view to the
            // child listener below rather than to the item listener.
            gridAdapter.addChildClickViewIds(R.id.channel_sub);
            gridAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                    int id = view.getId();
                    if (id == R.id.channel_sub) { //订阅
                        // This reads from the adapter passed to the callback, which is gridAdapter
                        // here.
                        Object o = baseQuickAdapter.getData().get(i);
                        if (o instanceof RecommendServiceData.ServiceJsonArrayBean) {
                            RecommendServiceData.ServiceJsonArrayBean serviceJsonArrayBean = (RecommendServiceData.ServiceJsonArrayBean) o;
                            // If openUserVoteZan returns false, handling stops here and no
                            // subscription request is sent.
                            boolean flag = OpenHandler.openUserVoteZan(mContext);
                            if (flag) {
                                // The bean's current memberSub goes with the request, and the
                                // callback returns the value to store on success.
                                ServiceSubHandler.isSubscribe(mDisposable,
                                        serviceJsonArrayBean.getMemberSub(),
                                        serviceJsonArrayBean.getId(),
                                        new CallbackInterface1() {
                                            @Override
                                            public void onComplete(boolean isSubscribe, int memberSub) {
                                                // On success the bean takes the new memberSub and
                                                // the cell that still holds it, if any, is rebound,
                                                // so the grid shows the new state. A failed request
                                                // changes nothing.
                                                if (isSubscribe) {
                                                    serviceJsonArrayBean.setMemberSub(memberSub);
                                                    int pos = gridAdapter.getData().indexOf(serviceJsonArrayBean);
                                                    if (pos >= 0) {
                                                        gridAdapter.setData(pos, serviceJsonArrayBean);
                                                    }
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
            });
        }
    }
}

/*
 * Renders the channel page's recommended-services grid: up to nine services in five columns, an
 * optional trailing "more" cell, and a subscribe button on each service cell. Each bind rebuilds
 * the item list, the adapter and the layout manager, then wires two listeners. Item clicks open a
 * service through ServiceDetailHelper, or post MainTabEvent(27) for the more cell. Clicks on the
 * subscribe child view first pass the login check in OpenHandler, then go to ServiceSubHandler.
 * When its callback reports success, the changed cell is redrawn. Both paths share the
 * CompositeDisposable given at construction.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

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
import com.dornevex.mobileplus.modules.adapter.HomeMultipleServiceMoreBinder;
import com.dornevex.mobileplus.ui.base.CallbackInterface1;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.servicehall.helper.ServiceDetailHelper;
import com.dornevex.mobileplus.utils.GrayUitls;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 频道首页推荐服务
 */
public class RecommendServiceViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds Object because it mixes ServiceJsonArrayBean cells with at most one trailing
     * HomeMultipleServiceMoreBean.
     */
    private List<Object> mDataRelated = new ArrayList<>();
    private CompositeDisposable mDisposable;

    RecyclerView mRecycleView;
    private BaseBinderAdapter gridAdapter;
    private View viewFlag;
    /**
     * Hidden when the data says the top service section is shown, and visible otherwise.
     */
    private LinearLayout llMediaMore;
    public RecommendServiceViewHolder(View itemView, CompositeDisposable compositeDispoable) {
        super(itemView);
        this.mDisposable = compositeDispoable;
        mRecycleView = (RecyclerView) itemView.findViewById(R.id.recycleView);
        llMediaMore = itemView.findViewById(R.id.ll_media_more);
        viewFlag = itemView.findViewById(R.id.view_flag);
    }


    public void setContent(Content content, Context context) {
        RecommendServiceData recommendServiceData = content.getRecommendServiceData();
        if (recommendServiceData != null) {
            // The flag view is tinted through GrayUitls on every bind with non-null data.
            GrayUitls.setShaper2Gray(viewFlag,context);
            // Both branches set the visibility, so a recycled row never keeps the previous bind's
            // state.
            if(recommendServiceData.isShowServiceTop()){
                llMediaMore.setVisibility(View.GONE);
            }else{
                llMediaMore.setVisibility(View.VISIBLE);
            }
            mDataRelated.clear();
            List<RecommendServiceData.ServiceJsonArrayBean> serviceJsonArray = recommendServiceData.getServiceJsonArray();
            if (serviceJsonArray != null && serviceJsonArray.size() > 0) {
                // Example: 12 services keep the first nine. If isHideMore is false, the more cell
                // makes ten cells, which is two full rows of five.
                if (serviceJsonArray.size() > 9) {
                    //只显示前9个
                    List<RecommendServiceData.ServiceJsonArrayBean> beans = serviceJsonArray.subList(0, 9);
                    mDataRelated.addAll(beans);
                } else {
                    mDataRelated.addAll(serviceJsonArray);
                }
                // The more cell is added only inside the non-empty check. A null or empty service
                // array therefore gives an empty grid, even when isHideMore is false.
                if (!recommendServiceData.isHideMore()) {
                    mDataRelated.add(new HomeMultipleServiceMoreBean());
                }
            }
            gridAdapter = new BaseBinderAdapter();
            // Each item class is mapped to its own binder, so service cells and the more cell are
            // drawn differently.
            gridAdapter.addItemBinder(RecommendServiceData.ServiceJsonArrayBean.class, new HomeMultipleServiceGridBinder())
                    .addItemBinder(HomeMultipleServiceMoreBean.class, new HomeMultipleServiceMoreBinder());

            // Five columns, and every position takes one span.
            final GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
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
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (gridAdapter != null) {
                        // The position indexes the adapter data, which keeps the order of
                        // mDataRelated: services first, then the more cell last.
                        Object o = gridAdapter.getData().get(position);
                        if (o instanceof RecommendServiceData.ServiceJsonArrayBean) {
                            RecommendServiceData.ServiceJsonArrayBean bean = (RecommendServiceData.ServiceJsonArrayBean) o;
                            if (bean != null) {
                                int id = bean.getId();
                                ServiceDetailHelper.dealServiceClick(context, mDisposable, id, false);
                            }
                        } else if (o instanceof HomeMultipleServiceMoreBean) {
                            EventBus.getDefault().post(new MainTabEvent(27));
                        }
                    }
                }
            });
            // Clicks on views with this id are reported to the child-click listener below.
            gridAdapter.addChildClickViewIds(R.id.channel_sub);
            gridAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.channel_sub){
                        Object o = adapter.getData().get(position);
                        if (o instanceof RecommendServiceData.ServiceJsonArrayBean){
                            RecommendServiceData.ServiceJsonArrayBean serviceJsonArrayBean = (RecommendServiceData.ServiceJsonArrayBean)o;
                            //校验用户是否登录
                            if(OpenHandler.openUserVoteZan(context)){
                                // The bean's current memberSub value and its id are sent. The
                                // callback may run later, after the holder has been rebound with a
                                // new adapter.
                                ServiceSubHandler.isSubscribe(mDisposable, serviceJsonArrayBean.getMemberSub(), serviceJsonArrayBean.getId(), new CallbackInterface1() {
                                    @Override
                                    public void onComplete(boolean result,  int parentId) {
                                        //监听状态。通知UI。
                                        if (result){
                                            // On success, the parentId from the callback becomes
                                            // the bean's new memberSub value. That value is what
                                            // the redrawn cell shows.
                                            serviceJsonArrayBean.setMemberSub(parentId);
                                            // Replaces the cell that still holds this bean, if any,
                                            // so it redraws with the new subscription state.
                                            int index = gridAdapter.getData().indexOf(serviceJsonArrayBean);
                                            // indexOf searches the gridAdapter that is current at
                                            // callback time. If that adapter no longer holds this
                                            // bean, it returns -1 and no cell is touched.
                                            if (index >= 0) {
                                                gridAdapter.setData(index, serviceJsonArrayBean);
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

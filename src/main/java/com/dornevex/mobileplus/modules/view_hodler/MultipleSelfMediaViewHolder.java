/*
 * Binds a grid of self-media accounts from the Content's SelfMediaJsonBean: at most nine accounts
 * followed by a "more" cell, five columns wide. setContent stores the context and content, grays
 * the flag view through GrayUitls, and calls initRecommend. initRecommend refills mDataRelated and
 * builds a new BaseBinderAdapter that picks a binder by the class of each item. Tapping an account
 * opens its media detail, and tapping the more cell opens MediaCategoryActivity. Tapping the
 * subscribe button checks login first, then calls MediaSubHandler and redraws that cell on
 * success.
 */
package com.dornevex.mobileplus.modules.view_hodler;

import android.content.Context;
import android.content.Intent;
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
import com.dornevex.mobileplus.bean.SelfMediaJsonBean;
import com.dornevex.mobileplus.hepler.MediaSubHandler;
import com.dornevex.mobileplus.ui.base.CallbackInterface1;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.HomeMultipleSelfMediaMoreBean;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.HomeMultipleSelfMediaGridBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.HomeMultipleSelfMediaMoreBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.dornevex.mobileplus.utils.GrayUitls;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class MultipleSelfMediaViewHolder extends RecyclerView.ViewHolder implements OnClickMediaDetailListener {

    private Context context;
    private Content content;
    private RecyclerView refresh;
    private BaseBinderAdapter gridAdapter;
    private LinearLayout llMediaMore;
    private final CompositeDisposable mCompositeDisposable;
    private View viewFlag;
    /**
     * Cleared and refilled on each bind that has a SelfMediaJsonBean, then passed to the adapter
     * with setList.
     */
    private List<Object> mDataRelated = new ArrayList<>();

    public MultipleSelfMediaViewHolder(View itemView, CompositeDisposable mCompositeDisposable) {
        super(itemView);
        this.mCompositeDisposable = mCompositeDisposable;
        refresh = (RecyclerView) itemView.findViewById(R.id.refresh);
        llMediaMore = (LinearLayout) itemView.findViewById(R.id.ll_media_more);
        viewFlag = itemView.findViewById(R.id.view_flag);
    }

    public void setContent(CompositeDisposable mCompositeDisposable, Content content, Context mContext) {
        this.context = mContext;
        this.content = content;
        GrayUitls.setShaper2Gray(viewFlag, mContext);
        initRecommend(mCompositeDisposable);
    }

    public void initRecommend(CompositeDisposable mDisposable) {

        // The list is made visible on every bind, even when no bean is present.
        refresh.setVisibility(View.VISIBLE);
        // Without a SelfMediaJsonBean nothing is rebuilt, and the list keeps whatever adapter and
        // items an earlier bind set on this holder.
        if (content.getSelfMediaJsonBean() != null) {
            mDataRelated.clear();
            List<SelfMediaJsonBean.MediaJsonArrayBean> mediaJsonArray = content.getSelfMediaJsonBean().getMediaJsonArray();
            if (mediaJsonArray != null && mediaJsonArray.size() > 0) {
                // Caps the accounts at nine. For example, 14 accounts give indices 0-8 plus the
                // more cell, ten cells in two rows of five, while 4 accounts give five cells in
                // one row. subList is a view of the source list, but addAll copies its element
                // references into mDataRelated.
                if (mediaJsonArray.size() > 9){
                    List<SelfMediaJsonBean.MediaJsonArrayBean> mediaJsonArrayBeans = mediaJsonArray.subList(0, 9);
                    mDataRelated.addAll(mediaJsonArrayBeans);
                }else {
                    mDataRelated.addAll(mediaJsonArray);
                }
                // The more cell is added only when at least one account exists; a null or empty
                // array leaves the grid with no cells.
                HomeMultipleSelfMediaMoreBean homeMultipleSelfMediaMoreBean = new HomeMultipleSelfMediaMoreBean();
                mDataRelated.add(homeMultipleSelfMediaMoreBean);
            }
            // Binders are keyed by item class, so each list entry must be a MediaJsonArrayBean or
            // a HomeMultipleSelfMediaMoreBean.
            gridAdapter = new BaseBinderAdapter();
            gridAdapter.addItemBinder(SelfMediaJsonBean.MediaJsonArrayBean.class, new HomeMultipleSelfMediaGridBinder(mCompositeDisposable))
                    .addItemBinder(HomeMultipleSelfMediaMoreBean.class, new HomeMultipleSelfMediaMoreBinder());
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
                // Each cell spans one of the five columns.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int positionInner) {
                    return 1;
                }
            });
            refresh.setLayoutManager(gridLayoutManager);
            refresh.setAdapter(gridAdapter);
            gridAdapter.setList(mDataRelated);

            gridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (gridAdapter != null){
                        // The tapped item is read from the adapter's data at click time, not from
                        // mDataRelated.
                        Object o = gridAdapter.getData().get(position);
                        if (o instanceof SelfMediaJsonBean.MediaJsonArrayBean){
                            SelfMediaJsonBean.MediaJsonArrayBean mediaJsonArrayBean = (SelfMediaJsonBean.MediaJsonArrayBean) o;
                            if (mediaJsonArrayBean != null) {
                                int id = mediaJsonArrayBean.getId();
                                OpenHandler.openMediaDetail(context, id);
                            }
                        }else if (o instanceof HomeMultipleSelfMediaMoreBean){
                            context.startActivity(new Intent(context, MediaCategoryActivity.class));
                        }
                    }
                }
            });
            // Child clicks are reported only for views registered here with id channel_sub, and
            // the listener checks that id again.
            gridAdapter.addChildClickViewIds(R.id.channel_sub);
            gridAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.channel_sub){
                        Object o = adapter.getData().get(position);
                        if (o instanceof SelfMediaJsonBean.MediaJsonArrayBean) {
                            final SelfMediaJsonBean.MediaJsonArrayBean mediaJsonArrayBean = (SelfMediaJsonBean.MediaJsonArrayBean) o;
                            // When openUserVoteZan returns false, no subscription request is made.
                            boolean zLogin = OpenHandler.openUserVoteZan(context);
                            if (zLogin) {
                                // The callback reports the new subscription state. On success the
                                // bean's state is updated and the cell at the clicked position is
                                // replaced so it redraws; on failure the cell is left as it was.
                                MediaSubHandler.isSubscribe(mDisposable, mediaJsonArrayBean.getId(), new CallbackInterface1() {
                                    @Override
                                    public void onComplete(boolean success, int isSubscribeCurrent) {
                                        if (success) {
                                            mediaJsonArrayBean.setIsSubscribe(isSubscribeCurrent);
                                            adapter.setData(position,mediaJsonArrayBean);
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

    @Override
    public void onItemClickMediaDetail(int mediaId) {
        // Implements OnClickMediaDetailListener by opening the same detail screen as a grid tap,
        // keyed by media id.
        OpenHandler.openMediaDetail(context, mediaId);
    }

}

/*
 * Binds one recommendation block: a horizontal RecyclerView of media accounts, each drawn by
 * HomeMultipleSelfMediaGridBinder2, plus a "more" link that opens MediaCateMoreActivity with the
 * type given to the constructor. Tapping an account opens its detail by id. Tapping its
 * channel_sub child first checks OpenHandler.openUserVoteZan, then calls
 * MediaSubHandler.isSubscribe with the shared disposable. On success that call's callback writes
 * the returned state onto the bean and refreshes that row.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.binder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.hepler.MediaSubHandler;
import com.dornevex.mobileplus.ui.base.CallbackInterface1;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.MediaCateMoreActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaListDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MeidaListBean;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MediaRecommendTopBinder extends QuickItemBinder<MediaListDataBean> {
    /**
     * Replaced on every bind; it refers to the adapter of the last bound block only.
     */
    private BaseBinderAdapter gridAdapter;
    private CompositeDisposable mDisposable;
    /**
     * Passed unchanged to MediaCateMoreActivity.newInstance when the "more" link is tapped.
     */
    private int type;

    public MediaRecommendTopBinder(CompositeDisposable mDisposable,int type) {
        this.mDisposable = mDisposable;
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final MediaListDataBean dataBean) {
        RecyclerView gridView = baseViewHolder.getView(R.id.recyclerView);
        LinearLayout ll_media_more = baseViewHolder.getView(R.id.ll_media_more);
        ll_media_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaCateMoreActivity.newInstance(getContext(),type);
            }
        });
        List<MeidaListBean> list = dataBean.getList();
        // The adapter is rebuilt on every bind.
        gridAdapter = new BaseBinderAdapter();
        gridAdapter.addItemBinder(MeidaListBean.class, new HomeMultipleSelfMediaGridBinder2());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        gridView.setLayoutManager(layoutManager);
        gridView.setAdapter(gridAdapter);
        // Shows the bean's account list in the new adapter.
        gridAdapter.setList(list);
        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (adapter != null) {
                    // Position indexes the adapter's own data; a null entry at that position opens
                    // nothing.
                    MeidaListBean data = (MeidaListBean) adapter.getData().get(position);
                    if (null != data) {
                        int id = data.getId();
                        OpenHandler.openMediaDetail(getContext(), id);
                    }
                }

            }
        });
        // The child id must be registered before the child click listener below will receive taps
        // on that view.
        gridAdapter.addChildClickViewIds(R.id.channel_sub);
        gridAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.channel_sub) {
                    Object item = adapter.getData().get(position);
                    if (item instanceof MeidaListBean) {
                        final MeidaListBean mediaJsonArrayBean = (MeidaListBean) item;
                        // The subscription request is sent only when openUserVoteZan returns true;
                        // otherwise the tap does nothing further.
                        if (OpenHandler.openUserVoteZan(getContext())) {
                            MediaSubHandler.isSubscribe(mDisposable, mediaJsonArrayBean.getId(), new CallbackInterface1() {
                                @Override
                                public void onComplete(boolean result, int state) {
                                    // A false result leaves the bean unchanged; on true, setData
                                    // swaps in the updated bean at the same position so that row
                                    // redraws with the new subscription state.
                                    if (result) {
                                        mediaJsonArrayBean.setIsSubscribe(state);
                                        adapter.setData(position, mediaJsonArrayBean);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Layout inflated for the recommendation block.
     */
    @Override
    public int getLayoutId() {
        return R.layout.home_media_top_recommend_sub_list;
    }

}

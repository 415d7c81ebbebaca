/*
 * Lists the node's channels in a pull-to-refresh view with load-more switched off. The first load,
 * each pull and each retry call listChannel, and its result replaces the whole list. The outcome
 * sets the view's state: an empty list shows no-data, a failure shows the error state, and every
 * finished request ends the refresh animation. ChannelAdapter draws each Channel, and a tapped
 * row's Channel is handed to OpenHandler.
 */
package com.dornevex.mobileplus.ui.television.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.api.MMSApi;
import com.dornevex.mobileplus.bean.Channel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.xutils.common.Callback;

import java.util.List;

/**
 * The TV and radio channels of the node (home column of content type 2): TV channels first, then
 * radio, each with the programme on air and the next one. A tap opens the channel's live page.
 */
public class TVListFragment extends JBaseFragment {

    private SmartRefreshView mRefreshView;
    /**
     * Holds the current channel list; loadData replaces it and the click listener reads from it.
     */
    private ChannelAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_list;
    }

    @Override
    protected void initEventAndData() {
        mRefreshView = findViewById(R.id.srv_refresh);
        mRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ChannelAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                OpenHandler.openLiveDetailActivity(getContext(), mAdapter.getItem(position)));
        mRefreshView.setAdapter(mAdapter);
        // listChannel takes no page, so load-more is off and onLoadMore does nothing.
        mRefreshView.setLoadMoreEnabled(false);
        mRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        // A retry from the error state shows the loading state again before reloading.
        mRefreshView.setOnReTryListener(() -> {
            mRefreshView.showLoading();
            loadData();
        });
        mRefreshView.showLoading();
        loadData();
    }

    private void loadData() {
        MMSApi.listChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The view may be gone when the answer arrives; then the callbacks skip all UI
                // work.
                if (getView() == null) {
                    return;
                }
                List<Channel> channels = JsonParser.listChannel(result);
                // The list is replaced even when it is empty, so old rows do not stay under the
                // no-data state.
                mAdapter.setList(channels);
                if (channels.isEmpty()) {
                    mRefreshView.showNoData();
                } else {
                    mRefreshView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getView() != null) {
                    // On failure the adapter keeps its previous rows; only the error state is
                    // shown.
                    mRefreshView.showDataFailed();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (getView() != null) {
                    // Runs after success or failure alike, so the refresh animation stops in both
                    // cases.
                    mRefreshView.finishRefreshAndLoadMore();
                }
            }
        });
    }

    static class ChannelAdapter extends BaseQuickAdapter<Channel, BaseViewHolder> {

        ChannelAdapter() {
            super(R.layout.media_tv_channel_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, Channel channel) {
            holder.setText(R.id.media_item_title, channel.getChannel_name());
            holder.setText(R.id.media_tv_current, "正在播放：" + channel.getPlay_name());
            // A null next programme becomes an empty name, which hides the 下一个 line below.
            String next = channel.getNext_program() == null ? "" : channel.getNext_program().getName();
            // Example: start time S and name N give "下一个：S N"; an empty or null name leaves the
            // line blank.
            holder.setText(R.id.media_tv_next, next == null || next.isEmpty() ? ""
                    : "下一个：" + channel.getNext_program().getStartTime() + " " + next);
            // Only TV_AUDIO_LIVE is labelled 电台; every other type is labelled 电视.
            holder.setText(R.id.media_tv_kind, channel.getChanneType() == Channel.TV_AUDIO_LIVE ? "电台" : "电视");
            GlideUtils.loadImage(holder.getView(R.id.media_item_image), channel.getChanne_img());
        }
    }
}

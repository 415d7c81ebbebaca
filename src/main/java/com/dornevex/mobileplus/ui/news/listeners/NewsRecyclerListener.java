package com.dornevex.mobileplus.ui.news.listeners;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.ui.video.viewholder.VideoPlayerViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Stops the inline list video when the row that plays it is recycled, unless it is showing full
 * screen in the given activity.
 */
public class NewsRecyclerListener implements RecyclerView.RecyclerListener {

    private final Activity activity;

    public NewsRecyclerListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof VideoPlayerViewHolder)) {
            return;
        }
        VideoPlayerViewHolder videoHolder = (VideoPlayerViewHolder) holder;
        if (videoHolder.gsyVideoPlayer != null
                && videoHolder.gsyVideoPlayer.getCurrentPlayer() == GSYVideoManager.instance().listener()
                && !GSYVideoManager.isFullState(activity)) {
            GSYVideoManager.releaseAllVideos();
        }
    }
}

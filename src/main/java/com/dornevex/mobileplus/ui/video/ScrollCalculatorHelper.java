/*
 * Drives auto-play for a RecyclerView of inline players. When scrolling ends, onScrollStateChanged
 * starts the first qualifying player; while scrolling, onScroll releases playback once the tracked
 * play position leaves the visible rows. Playback state lives in the GSYVideoManager singleton,
 * and the record of the playing list and row lives in VideoPlayManager, so both are shared by
 * every list that uses this helper; the tag from setTag keys that record. The screen range is
 * fixed at construction.
 */
package com.dornevex.mobileplus.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.ui.player.VideoPlayManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.Utils;

/**
 * Auto-play for lists of inline players: when scrolling stops, the first row whose player (view
 * id playId) has its top inside [rangeTop, rangeBottom] on screen starts playing, on Wi-Fi only;
 * while scrolling, the list's playing row is released once it leaves the visible rows (not while
 * it is full screen).
 */
public class ScrollCalculatorHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    /**
     * Defaults to the class name until setTag runs, so lists that never call it share one key.
     */
    private String tag = ScrollCalculatorHelper.class.getSimpleName();

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    /** Name of the list this helper plays for, kept in VideoPlayManager with the played row. */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        int playing = GSYVideoManager.instance().getPlayPosition();
        // A negative play position or a missing listener means nothing is playing, so there is
        // nothing to release.
        if (playing < 0 || GSYVideoManager.instance().listener() == null) {
            return;
        }
        // Example: with rows 4 to 9 visible and row 2 playing, 2 < 4, so all videos are released;
        // full-screen playback is left running.
        if ((playing < firstVisibleItem || playing > lastVisibleItem)
                && !GSYVideoManager.isFullState(activityOf(view.getContext()))) {
            GSYVideoManager.releaseAllVideos();
            VideoPlayManager.instance().clear();
            if (view.getAdapter() != null) {
                // Rebinds all rows so the row that was playing is bound again after the release.
                view.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private void playVideo(RecyclerView view) {
        // Only Wi-Fi starts playback; on any other network no row plays, even one that qualifies.
        if (Utils.getNetworkType(view.getContext()) != NetworkType.WIFI) {
            return;
        }
        int[] location = new int[2];
        // Children are scanned in layout order, so the first attached row whose player qualifies
        // wins and the loop returns there.
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            View found = child.findViewById(playId);
            if (!(found instanceof GSYBaseVideoPlayer) || found.getVisibility() != View.VISIBLE) {
                continue;
            }
            GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) found;
            player.getLocationOnScreen(location);
            int top = location[1];
            // Only the player's top edge is tested, so a player whose top sits at rangeBottom
            // still qualifies even though almost all of it is below.
            if (top < rangeTop || top > rangeBottom) {
                continue;
            }
            int state = player.getCurrentState();
            // A player that is already playing or preparing is left alone, yet the scan still
            // stops at it, so a lower row never takes over.
            if (state != GSYBaseVideoPlayer.CURRENT_STATE_PLAYING
                    && state != GSYBaseVideoPlayer.CURRENT_STATE_PREPAREING) {
                player.startPlayLogic();
                // The position is the row's adapter position, which is RecyclerView.NO_POSITION
                // (-1) for a row being removed.
                VideoPlayManager.instance().setPlaying(tag, view.getChildAdapterPosition(child));
            }
            return;
        }
    }

    private static Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers until it reaches an Activity; returns null for a context
        // that is neither.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

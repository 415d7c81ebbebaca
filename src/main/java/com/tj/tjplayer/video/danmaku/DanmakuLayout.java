package com.tj.tjplayer.video.danmaku;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The danmaku (bullet comment) layer of the live players. It keeps the comments with the playback time they belong
 * to, runs its own clock with the video (prepare / pause / resume / seek / release), and shows the latest comments
 * up to the clock as lines of text over the video.
 */
public class DanmakuLayout extends FrameLayout {
    private final DanmakuView mDanmakuView;
    private DanmakuShowListener mDanmakuShowListener;
    private boolean mDanmaKuShow = true;
    private int mDanmakuStartSeekPosition = -1;

    /** hadPlay: the video has already played, so the clock starts right away. */
    public DanmakuLayout(Context context, boolean hadPlay) {
        super(context);
        mDanmakuView = new DanmakuView(context);
        addView(mDanmakuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (hadPlay) {
            onPrepareDanmaku();
        }
    }

    public DanmakuView getDanmakuView() {
        return mDanmakuView;
    }

    public void setDanmakuShowListener(DanmakuShowListener listener) {
        mDanmakuShowListener = listener;
    }

    /** Starts the clock, at the position given to setDanmakuStartSeekPosition if there was one. */
    public void onPrepareDanmaku() {
        mDanmakuView.prepare();
        if (mDanmakuStartSeekPosition >= 0) {
            mDanmakuView.seekTo(mDanmakuStartSeekPosition);
            mDanmakuStartSeekPosition = -1;
        }
    }

    public void danmakuOnPause() {
        mDanmakuView.pause();
    }

    public void danmakuOnResume() {
        mDanmakuView.resume();
    }

    /** Stops the clock and drops the comments. */
    public void releaseDanmaku() {
        mDanmakuView.release();
    }

    public void setDanmaKuShow(boolean show) {
        mDanmaKuShow = show;
        mDanmakuView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The switch was used: the listener gets the current flag and decides (the players turn it over); without a
     * listener the current flag is applied again.
     */
    public void resolveDanmakuShow() {
        if (mDanmakuShowListener != null) {
            mDanmakuShowListener.onClickDanmakuShowListener(mDanmaKuShow);
        } else {
            setDanmaKuShow(mDanmaKuShow);
        }
    }

    public void setDanmakuStartSeekPosition(int position) {
        mDanmakuStartSeekPosition = position;
    }

    public void resolveDanmakuSeek(int position) {
        mDanmakuView.seekTo(position);
    }

    /**
     * Adds a comment. A live one belongs to the current moment; any other (a recorded one) to the start of the
     * video, so it shows from the beginning.
     */
    public void addDanmaku(boolean islive, String text) {
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        mDanmakuView.add(islive ? mDanmakuView.position() : 0, text);
    }

    /** The text view that shows the comments, with the clock they are shown by. */
    public static class DanmakuView extends TextView {
        private static final int MAX_LINES = 5;
        private final List<Long> mTimes = new ArrayList<>();
        private final List<String> mTexts = new ArrayList<>();
        private boolean mPrepared;
        private long mPlayedMs;
        private long mRunningSince = -1;

        public DanmakuView(Context context) {
            super(context);
            setTextColor(Color.WHITE);
            setShadowLayer(2f, 1f, 1f, Color.BLACK);
            setMaxLines(MAX_LINES);
        }

        public boolean isPrepared() {
            return mPrepared;
        }

        long position() {
            return mPlayedMs + (mRunningSince >= 0 ? SystemClock.elapsedRealtime() - mRunningSince : 0);
        }

        void prepare() {
            mPrepared = true;
            resume();
            refresh();
        }

        void pause() {
            if (mRunningSince >= 0) {
                mPlayedMs = position();
                mRunningSince = -1;
            }
        }

        void resume() {
            if (mPrepared && mRunningSince < 0) {
                mRunningSince = SystemClock.elapsedRealtime();
            }
        }

        void seekTo(long positionMs) {
            mPlayedMs = Math.max(0, positionMs);
            if (mRunningSince >= 0) {
                mRunningSince = SystemClock.elapsedRealtime();
            }
            refresh();
        }

        void release() {
            mPrepared = false;
            mPlayedMs = 0;
            mRunningSince = -1;
            mTimes.clear();
            mTexts.clear();
            refresh();
        }

        void add(long time, String text) {
            mTimes.add(time);
            mTexts.add(text);
            refresh();
        }

        /** Shows the last comments that belong to a time up to the clock (none before prepare). */
        private void refresh() {
            List<String> shown = new ArrayList<>();
            long now = position();
            for (int i = 0; mPrepared && i < mTexts.size(); i++) {
                if (mTimes.get(i) <= now) {
                    shown.add(mTexts.get(i));
                }
            }
            setText(String.join("\n", shown.subList(Math.max(0, shown.size() - MAX_LINES), shown.size())));
        }
    }
}

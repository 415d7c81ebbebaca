// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager (the library is not served). It plays the
// part of the shared media player without decoding anything: it binds one player view at a time (the "listener"),
// reports "prepared" on the main thread after a prepare, keeps a playback clock for the position, and forwards the
// activity's pause/resume/release to the bound player.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.dornevex.mobileplus.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static GSYVideoManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GSYBaseVideoPlayer mListener;
    /** The normal-size player while its fullscreen copy is the bound one. */
    private GSYBaseVideoPlayer mLastListener;
    private String mPlayTag = "";
    private int mPlayPosition = -1;
    private boolean mNeedMute;
    private int mPrepareGeneration;
    private long mPlayedMs;
    private long mRunningSince = -1;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public static void onPause() {
        instance().pauseListener();
    }

    public static void onResume() {
        instance().resumeListener(true);
    }

    public static void onResume(boolean seek) {
        instance().resumeListener(seek);
    }

    public static void releaseAllVideos() {
        instance().releaseAll();
    }

    /** Leaves fullscreen if the activity shows a fullscreen player; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        View full = findFullPlayer(CommonUtil.scanForActivity(context));
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).clearFullscreenLayout();
            return true;
        }
        return false;
    }

    public static boolean isFullState(Activity activity) {
        return findFullPlayer(activity) != null;
    }

    public static View findFullPlayer(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView().findViewById(R.id.stub_gsy_full_id);
    }

    protected void pauseListener() {
        if (mListener != null) {
            mListener.onVideoPause();
        }
    }

    protected void resumeListener(boolean seek) {
        if (mListener != null) {
            mListener.onVideoResume(seek);
        }
    }

    protected void releaseAll() {
        GSYBaseVideoPlayer listener = mListener;
        GSYBaseVideoPlayer last = mLastListener;
        releaseMediaPlayer();
        if (listener != null) {
            listener.onCompletion();
        }
        if (last != null && last != listener) {
            last.onCompletion();
        }
    }

    public boolean isNeedMute() {
        return mNeedMute;
    }

    /** The global mute flag (there is no sound to mute here; players and pages read it for their icons). */
    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public GSYBaseVideoPlayer listener() {
        return mListener;
    }

    public GSYBaseVideoPlayer lastListener() {
        return mLastListener;
    }

    public void setListener(GSYBaseVideoPlayer listener) {
        mListener = listener;
    }

    public void setLastListener(GSYBaseVideoPlayer lastListener) {
        mLastListener = lastListener;
    }

    /**
     * Binds the player and "opens" its source. A player bound before is reset to normal first, as only one video
     * plays at a time. onPrepared follows on the main thread unless something else is prepared or released first.
     */
    public void prepare(GSYBaseVideoPlayer player, String playTag, int playPosition) {
        GSYBaseVideoPlayer old = mListener;
        GSYBaseVideoPlayer oldLast = mLastListener;
        if (old != player) {
            // another video: the ones bound so far go back to normal (a replay keeps the fullscreen pairing)
            mListener = player;
            mLastListener = null;
            if (old != null) {
                old.onCompletion();
            }
            if (oldLast != null && oldLast != player) {
                oldLast.onCompletion();
            }
        }
        mPlayTag = playTag == null ? "" : playTag;
        mPlayPosition = playPosition;
        mPlayedMs = 0;
        mRunningSince = -1;
        final int generation = ++mPrepareGeneration;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generation == mPrepareGeneration && mListener != null) {
                    mListener.onPrepared();
                }
            }
        });
    }

    /** Unbinds whatever is bound and stops the clock; the views keep their state. */
    public void releaseMediaPlayer() {
        mPrepareGeneration++;
        mListener = null;
        mLastListener = null;
        mPlayTag = "";
        mPlayPosition = -1;
        mPlayedMs = 0;
        mRunningSince = -1;
    }

    public void start() {
        if (mRunningSince < 0) {
            mRunningSince = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (mRunningSince >= 0) {
            mPlayedMs += SystemClock.elapsedRealtime() - mRunningSince;
            mRunningSince = -1;
        }
    }

    public void seekTo(long positionMs) {
        mPlayedMs = Math.max(0, positionMs);
        if (mRunningSince >= 0) {
            mRunningSince = SystemClock.elapsedRealtime();
        }
    }

    public long getCurrentPosition() {
        return mPlayedMs + (mRunningSince >= 0 ? SystemClock.elapsedRealtime() - mRunningSince : 0);
    }
}

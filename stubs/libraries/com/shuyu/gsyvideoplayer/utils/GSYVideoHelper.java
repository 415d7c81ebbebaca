// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.GSYVideoHelper: one player shared by a list, which
// can float as a small window over the activity while its row is scrolled away, and go back into the row.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoHelper {
    private final Context mContext;
    private final StandardGSYVideoPlayer mGsyVideoPlayer;
    private GSYVideoHelperBuilder mBuilder;
    private boolean mIsSmall;
    private ViewGroup mNormalParent;
    private ViewGroup.LayoutParams mNormalParams;
    private int mNormalIndex;

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        mContext = context;
        mGsyVideoPlayer = player;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        mBuilder = builder;
        if (builder != null) {
            builder.build(mGsyVideoPlayer);
        }
    }

    private VideoAllCallBack callBack() {
        return mBuilder != null ? mBuilder.videoAllCallBack() : null;
    }

    /** Moves the player out of its row into a window of the given size at the bottom-right of the activity. */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(mContext);
        if (mIsSmall || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (mGsyVideoPlayer.getParent() instanceof ViewGroup) {
            mNormalParent = (ViewGroup) mGsyVideoPlayer.getParent();
            mNormalParams = mGsyVideoPlayer.getLayoutParams();
            mNormalIndex = mNormalParent.indexOfChild(mGsyVideoPlayer);
            mNormalParent.removeView(mGsyVideoPlayer);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END);
        content.addView(mGsyVideoPlayer, lp);
        mIsSmall = true;
        if (callBack() != null) {
            callBack().onEnterSmallWidget(mGsyVideoPlayer.getOriginUrl(), mGsyVideoPlayer.getTitle(), mGsyVideoPlayer);
        }
    }

    /** Puts the small window back where the player was. */
    public void smallVideoToNormal() {
        if (!mIsSmall) {
            return;
        }
        removeFromParent();
        if (mNormalParent != null) {
            int index = Math.min(mNormalIndex, mNormalParent.getChildCount());
            if (mNormalParams != null) {
                mNormalParent.addView(mGsyVideoPlayer, index, mNormalParams);
            } else {
                mNormalParent.addView(mGsyVideoPlayer, index);
            }
        }
        mIsSmall = false;
        if (callBack() != null) {
            callBack().onQuitSmallWidget(mGsyVideoPlayer.getOriginUrl(), mGsyVideoPlayer.getTitle(), mGsyVideoPlayer);
        }
    }

    /** Stops the player and takes it off screen (small window included). */
    public void releaseVideoPlayer() {
        mGsyVideoPlayer.release();
        removeFromParent();
        mIsSmall = false;
        mNormalParent = null;
        mNormalParams = null;
    }

    private void removeFromParent() {
        if (mGsyVideoPlayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mGsyVideoPlayer.getParent()).removeView(mGsyVideoPlayer);
        }
    }

    public boolean isSmall() {
        return mIsSmall;
    }

    public boolean isFull() {
        return mGsyVideoPlayer.getFullWindowPlayer() != null;
    }

    /** The list position the helper's player is playing, -1 when it does not play. */
    public int getPlayPosition() {
        return isPlaying() ? mGsyVideoPlayer.getPlayPosition() : -1;
    }

    public String getPlayTAG() {
        return isPlaying() ? mGsyVideoPlayer.getPlayTag() : "";
    }

    private boolean isPlaying() {
        GSYVideoManager manager = GSYVideoManager.instance();
        return manager.listener() == mGsyVideoPlayer || manager.lastListener() == mGsyVideoPlayer;
    }

    /** The helper's options: the player options plus whether fullscreen hides the action and status bars. */
    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {
        protected boolean mHideActionBar;
        protected boolean mHideStatusBar;

        public GSYVideoHelperBuilder setHideActionBar(boolean hideActionBar) {
            mHideActionBar = hideActionBar;
            return this;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            mHideStatusBar = hideStatusBar;
            return this;
        }

        VideoAllCallBack videoAllCallBack() {
            return mVideoAllCallBack;
        }
    }
}

/*
 * Adds a mute toggle to the GSY standard player: init places the button over the player, and a tap
 * flips the mute flag held by the GSYVideoManager instance, then refreshes the icon. The icon is
 * always read back from the manager rather than from state kept in this view.
 */
package com.dornevex.mobileplus.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dornevex.mobileplus.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The standard GSY player with a sound button in the lower right corner that switches the
 * player's mute on and off.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private ImageView mSoundBtn;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Built here, because init runs from the super constructor before this class's fields
        // are assigned.
        mSoundBtn = new ImageView(context);
        // 36 dp in pixels, e.g. 108 px at density 3, truncated toward zero.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        // Lifts the button above the bottom edge by one and a quarter sizes, 135 px at density 3,
        // and keeps it a quarter size from the right edge.
        lp.bottomMargin = size + size / 4;
        lp.rightMargin = size / 4;
        mSoundBtn.setPadding(size / 6, size / 6, size / 6, size / 6);
        addView(mSoundBtn, lp);
        updateSoundIcon();
        mSoundBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is toggled on the manager first so that updateSoundIcon reads the new
                // state.
                GSYVideoManager.instance().setNeedMute(!GSYVideoManager.instance().isNeedMute());
                updateSoundIcon();
            }
        });
    }

    private void updateSoundIcon() {
        mSoundBtn.setImageResource(GSYVideoManager.instance().isNeedMute()
                ? R.drawable.video_play_no_sound : R.drawable.live_blue_btn_voicce);
    }

    public ImageView getSoundBtn() {
        return mSoundBtn;
    }
}

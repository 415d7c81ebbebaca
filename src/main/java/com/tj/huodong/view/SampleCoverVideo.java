package com.tj.huodong.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The activities module's video player: the app's cover player with its sound button.
 */
public class SampleCoverVideo extends com.dornevex.mobileplus.videoview.SampleCoverVideo {

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

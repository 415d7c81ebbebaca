package com.tj.tjplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Base of the tjplayer video views: the GSY standard player, set up from a tjplayer video model. Subclasses choose
 * their layout in getLayoutId() (read while the constructor runs, when mIfCurrentIsFullscreen is already set) and
 * need the (Context, Boolean) constructor, which GSY uses to build the fullscreen copy.
 */
public class BaseVideoPlayer extends StandardGSYVideoPlayer {

    public BaseVideoPlayer(Context context) {
        super(context);
    }

    public BaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the model's path and title as the source; cache asks to cache while playing. */
    public boolean setUp(BaseVideoModel model, boolean cache) {
        if (model == null) {
            return false;
        }
        return setUp(model.getPath(), cache, model.getTitle());
    }
}

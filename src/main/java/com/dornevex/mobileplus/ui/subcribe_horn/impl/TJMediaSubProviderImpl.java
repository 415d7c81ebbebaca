/*
 * Implements the TJMediaSubProvider route interface by forwarding each launch call to a static
 * launch method of an activity in this module. ARouter finds the class by its @Route path.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.MediaMessageBoardActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.SubscribeContentActivity;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

/**
 * Routes the self-media module's screens for TJMediaSubProviderImplWrap: an account's message
 * board, and the member's subscriptions page.
 */
@Route(path = "/provider/tjmediasub")
public class TJMediaSubProviderImpl implements TJMediaSubProvider {
    /**
     * Does nothing, so no setup is needed before the launch calls.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchMediaMessageBoardActivity(Context context, int mediaId, String name, String iconPath) {
        // Passes the arguments through unchanged; checking them is left to the activity.
        MediaMessageBoardActivity.launch(context, mediaId, name, iconPath);
    }

    @Override
    public void launchMediaMyLamActivity(Context context) {
        SubscribeContentActivity.launch(context);
    }
}

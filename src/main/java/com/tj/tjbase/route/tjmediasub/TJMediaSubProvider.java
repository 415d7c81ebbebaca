package com.tj.tjbase.route.tjmediasub;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/** Entry points of the self-media subscription module. */
public interface TJMediaSubProvider extends IBaseProvider {

    /** Message board of one self-media account. */
    void launchMediaMessageBoardActivity(Context context, int mediaId, String name, String iconPath);

    /** The member's own messages to self-media accounts. */
    void launchMediaMyLamActivity(Context context);
}

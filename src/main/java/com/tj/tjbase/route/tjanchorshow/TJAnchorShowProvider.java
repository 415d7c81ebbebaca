package com.tj.tjbase.route.tjanchorshow;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/** Entry point of the anchor (live push) module. */
public interface TJAnchorShowProvider extends IBaseProvider {

    /** Home of the anchor's own live pushing. */
    void launchAnchorShowPushHome(Context context);
}

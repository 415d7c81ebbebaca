package com.tj.tjbase.route.tjshare;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

/** Entry points of the share module. */
public interface TJShareProvider extends IBaseProvider {

    /** Opens the news card (poster with QR code) built from the bean. */
    void launchNewsCardActivity(Context context, ShareCardBean bean);
}

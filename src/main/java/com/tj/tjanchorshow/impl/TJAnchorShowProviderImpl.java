/*
 * Registered under the /provider/tjanchorshow route, this provider opens the anchor's own live
 * home and sends members who are not logged in to the login screen instead.
 */
package com.tj.tjanchorshow.impl;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjanchorshow.pull.AnchorShowHomeActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

/**
 * Routes the anchor-show screens.
 */
@Route(path = "/provider/tjanchorshow")
public class TJAnchorShowProviderImpl implements TJAnchorShowProvider {

    /**
     * The provider keeps no state, so there is nothing to set up.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * The anchor's own home needs a logged-in member; otherwise the login screen opens.
     */
    @Override
    public void launchAnchorShowPushHome(Context context) {
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent(context, AnchorShowHomeActivity.class);
            // NEW_TASK lets the start succeed when context is not an Activity, such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // A toast asks the user to log in first, then the app's login screen opens.
            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }
}

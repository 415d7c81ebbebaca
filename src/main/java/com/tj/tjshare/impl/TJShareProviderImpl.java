/*
 * Opens the news card screen with the card data passed as an extra.
 */
package com.tj.tjshare.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjshare.TJShareProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjshare.NewsCardActivity;

/**
 * Routes the share module's screens: the news card (poster with a QR code of the link).
 */
@Route(path = "/provider/tjshare")
public class TJShareProviderImpl implements TJShareProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchNewsCardActivity(Context context, ShareCardBean bean) {
        Intent intent = new Intent(context, NewsCardActivity.class);
        intent.putExtra(NewsCardActivity.INTENT_KEY_BEAN, bean);
        // A context that is not an Activity has no task to start into, so Android requires the
        // new-task flag or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

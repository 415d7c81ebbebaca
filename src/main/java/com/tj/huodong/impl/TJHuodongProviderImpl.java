/*
 * A route provider registered at "/provider/tjhuodong" that opens this module's screens. Each
 * launch builds an Intent and, except for the detail screen, passes it through start(), which adds
 * the new-task flag for non-Activity contexts. The member's own list opens only for signed-in
 * users; other users get a toast and the login screen. The web-link launch packs the four extras
 * that HuodongWebLinkActivity reads.
 */
package com.tj.huodong.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.huodong.activity.HotEventsActivity;
import com.tj.huodong.activity.HuodongDetailActivity;
import com.tj.huodong.activity.HuodongWebLinkActivity;
import com.tj.huodong.activity.MyHuodongListActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;
import com.tj.tjbase.utils.ToastUtils;

/**
 * Routes the activities (活动) screens: the activity list, the member's own activities (signed-in
 * members only), one activity, and an activity published as a web page.
 */
@Route(path = "/provider/tjhuodong")
public class TJHuodongProviderImpl implements TJHuodongProvider {

    /**
     * Left empty: nothing here needs setup.
     */
    @Override
    public void init(Context context) {
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void launchHotHuodongListActivity(Context context) {
        start(context, new Intent(context, HotEventsActivity.class));
    }

    @Override
    public void launchMyHuodongListActivity(Context context) {
        // When not signed in, only the toast and login are shown; the list is not opened after a
        // later sign-in.
        if (User.isAlreadyLogined()) {
            start(context, new Intent(context, MyHuodongListActivity.class));
        } else {
            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

    @Override
    public void launchHuodongDetailActivity(Context context, int id, int contentId) {
        // Bypasses start(), so the flag handling for a non-Activity context is left to
        // HuodongDetailActivity.launch.
        HuodongDetailActivity.launch(context, id, contentId);
    }

    @Override
    public void launchHuodongWebLinkActivity(Context context, String url, String imgUrl, String title,
                                             String description) {
        Intent intent = new Intent(context, HuodongWebLinkActivity.class);
        // Null values are allowed: the screen falls back to the page title and skips loading when
        // the url is empty.
        intent.putExtra(HuodongWebLinkActivity.EXTRA_URL, url);
        intent.putExtra(HuodongWebLinkActivity.EXTRA_IMG, imgUrl);
        intent.putExtra(HuodongWebLinkActivity.EXTRA_TITLE, title);
        intent.putExtra(HuodongWebLinkActivity.EXTRA_DESC, description);
        start(context, intent);
    }
}

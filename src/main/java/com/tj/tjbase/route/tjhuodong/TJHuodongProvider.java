/*
 * Declares the four launches the activities module offers other modules through its ARouter
 * provider.
 */
package com.tj.tjbase.route.tjhuodong;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/** Entry points of the activities (活动) module. */
public interface TJHuodongProvider extends IBaseProvider {

    void launchHotHuodongListActivity(Context context);

    void launchMyHuodongListActivity(Context context);

    /**
     * id and contentId are both int, so the compiler does not catch them being passed in the wrong
     * order.
     */
    void launchHuodongDetailActivity(Context context, int id, int contentId);

    void launchHuodongWebLinkActivity(Context context, String url, String imgUrl, String title,
                                      String description);
}

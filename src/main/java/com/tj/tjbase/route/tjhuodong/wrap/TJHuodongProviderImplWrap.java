/*
 * Shares one object that resolves the activities module's provider through ARouter and relays each
 * of its four launches, printing and dropping any exception so callers never see a failure.
 */
package com.tj.tjbase.route.tjhuodong.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

/** Process-wide facade over the activities module's provider (injected by ARouter). */
public class TJHuodongProviderImplWrap {

    /**
     * Not private because ARouter's generated injector assigns it directly from this route name.
     */
    @Autowired(name = "/provider/tjhuodong")
    TJHuodongProvider huodongProvider;

    private TJHuodongProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class Holder {
        /**
         * The JVM initializes Holder on first use, so the instance and its injection are created
         * lazily and exactly once, without locking.
         */
        private static final TJHuodongProviderImplWrap instance = new TJHuodongProviderImplWrap();
    }

    public static TJHuodongProviderImplWrap getInstance() {
        return Holder.instance;
    }

    public void launchHotHuodongListActivity(Context context) {
        try {
            huodongProvider.launchHotHuodongListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMyHuodongListActivity(Context context) {
        try {
            huodongProvider.launchMyHuodongListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchHuodongDetailActivity(Context context, int id, int contentId) {
        try {
            // id and contentId pass through in this order; swapping them at a call site still
            // compiles.
            huodongProvider.launchHuodongDetailActivity(context, id, contentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchHuodongWebLinkActivity(Context context, String url, String imgUrl, String title,
                                             String description) {
        try {
            // All five arguments are relayed in order; a null provider's NullPointerException is
            // printed here, not thrown.
            huodongProvider.launchHuodongWebLinkActivity(context, url, imgUrl, title, description);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Holds one lazily built object whose constructor asks ARouter to inject the self-media provider,
 * then relays the message-board and own-messages launches to it.
 */
package com.tj.tjbase.route.tjmediasub.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

/** Process-wide facade over the self-media module's provider (injected by ARouter). */
public class TJMediaSubProviderImplWrap {

    @Autowired(name = "/provider/tjmediasub")
    TJMediaSubProvider mediaSubProvider;

    private TJMediaSubProviderImplWrap() {
        // Runs once per process, at the first getInstance call, because Holder's static field is
        // initialized only when Holder is first touched.
        ARouter.getInstance().inject(this);
    }

    private static final class Holder {
        private static final TJMediaSubProviderImplWrap instance = new TJMediaSubProviderImplWrap();
    }

    public static TJMediaSubProviderImplWrap getInstance() {
        return Holder.instance;
    }

    public void launchMediaMessageBoardActivity(Context context, int mediaId, String name, String iconPath) {
        try {
            // mediaId, name and iconPath go through unchanged; any exception, including a null
            // provider's, is printed and swallowed.
            mediaSubProvider.launchMediaMessageBoardActivity(context, mediaId, name, iconPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaMyLamActivity(Context context) {
        try {
            mediaSubProvider.launchMediaMyLamActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

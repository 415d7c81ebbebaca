/*
 * Gives callers one shared object that looks up the anchor module's provider by route and forwards
 * the push-home launch to it, printing any failure instead of throwing it.
 */
package com.tj.tjbase.route.tjanchorshow.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

/** Process-wide facade over the anchor module's provider (injected by ARouter). */
public class TJAnchorShowProviderImplWrap {

    @Autowired(name = "/provider/tjanchorshow")
    TJAnchorShowProvider anchorShowProvider;

    private TJAnchorShowProviderImplWrap() {
        // Injection runs once, when Holder first loads on the first getInstance call, and is never
        // repeated.
        ARouter.getInstance().inject(this);
    }

    private static final class Holder {
        private static final TJAnchorShowProviderImplWrap instance = new TJAnchorShowProviderImplWrap();
    }

    public static TJAnchorShowProviderImplWrap getInstance() {
        return Holder.instance;
    }

    /** (The name's spelling is the one callers use.) */
    public void launcAnchorShowPushHome(Context context) {
        try {
            // If the provider is null, the resulting NullPointerException is caught below, so
            // nothing happens for the caller.
            anchorShowProvider.launchAnchorShowPushHome(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

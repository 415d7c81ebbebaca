/*
 * Keeps one ARouter-injected share provider behind a lazily created singleton and forwards the
 * news-card launch to it.
 */
package com.tj.tjbase.route.tjshare.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshare.TJShareProvider;

/** Process-wide facade over the share module's provider (injected by ARouter). */
public class TJShareProviderImplWrap {

    @Autowired(name = "/provider/tjshare")
    TJShareProvider shareProvider;

    private TJShareProviderImplWrap() {
        // inject fills the @Autowired field; it has to run before any launch, and the private
        // constructor makes sure it does.
        ARouter.getInstance().inject(this);
    }

    private static final class Holder {
        private static final TJShareProviderImplWrap instance = new TJShareProviderImplWrap();
    }

    public static TJShareProviderImplWrap getInstance() {
        return Holder.instance;
    }

    public void launchNewsCardActivity(Context context, ShareCardBean bean) {
        try {
            // The bean is handed to the module as it is; any failure, including a null provider,
            // ends in printStackTrace.
            shareProvider.launchNewsCardActivity(context, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

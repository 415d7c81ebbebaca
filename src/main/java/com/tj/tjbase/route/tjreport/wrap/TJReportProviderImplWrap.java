/*
 * Wraps the report module's provider in a lazily created singleton and forwards the single report
 * launch, catching every exception so the calling screen continues.
 */
package com.tj.tjbase.route.tjreport.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjreport.TJReportProvider;

/** Process-wide facade over the report module's provider (injected by ARouter). */
public class TJReportProviderImplWrap {

    @Autowired(name = "/provider/tjreport")
    TJReportProvider reportProvider;

    private TJReportProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class Holder {
        private static final TJReportProviderImplWrap instance = new TJReportProviderImplWrap();
    }

    public static TJReportProviderImplWrap getInstance() {
        return Holder.instance;
    }

    public void launchReportActivity(Context context, String title, int contentId, int contentType) {
        try {
            // Arguments pass in order: title, then contentId and contentType, two ints that still
            // compile if swapped; a null provider's exception is printed, not thrown.
            reportProvider.launchReportActivity(context, title, contentId, contentType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.tj.tjbase.route.tjjifeng.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjjifeng.TJJiFengProvider;

/**
 * Process-wide facade over the points module's provider (injected by ARouter). Each call forwards
 * and only prints what fails, so a missing module never crashes the caller.
 */
public class TJJiFengProviderImplWrap {

    @Autowired(name = "/provider/tjjifeng")
    TJJiFengProvider jiFengProvider;

    private TJJiFengProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class Holder {
        private static final TJJiFengProviderImplWrap instance = new TJJiFengProviderImplWrap();
    }

    public static TJJiFengProviderImplWrap getInstance() {
        return Holder.instance;
    }

    /** The points list entry of the Mine screen opens the points overview. */
    public void launchJiFengListActivity(Context context) {
        try {
            jiFengProvider.launchJiFengActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchJiFengDetailActivity(Context context) {
        try {
            jiFengProvider.launchJiFengDetailActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchJiFengShoppingMallActivity(Context context) {
        try {
            jiFengProvider.launchJiFengShoppingMallActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchJiFengShopDetailActivity(Context context, int productId) {
        try {
            jiFengProvider.launchJiFengShopDetailActivity(context, productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

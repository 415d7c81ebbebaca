/*
 * The Application. It sets up xUtils, the base module (TJBase: context, icon; the host defaults
 * to the configured server address), registers the module routes with ARouter, restores the saved
 * login into the User singleton, starts the X5 web kernel, the analytics SDK (its receiver on the
 * configured server), the push SDK, hands the partner feed SDK the app's hooks and tracks the live
 * Activities.
 */
package com.dornevex.mobileplus.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.SharedUser;
import com.dornevex.mobileplus.ui.cts.CTSFeedsAdapter;
import com.dornevex.mobileplus.ui.cts.CTSFusionInf;
import com.dornevex.mobileplus.utils.X5Utils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.Config;

import cn.jpush.android.api.JPushInterface;

import cn.com.gxrb.ct.sdk.fusion.Fusion;

import org.xutils.DbManager;
import org.xutils.x;

public class App extends Application {

    private static final String DB_NAME = "app_news.db";
    private static final int DB_VERSION = 1;

    private static App instance;
    private static DbManager.DaoConfig daoConfig;

    /**
     * Mirrors the visibility of the home hot button so other screens can read it.
     */
    public static boolean isShowHot;

    public ActivityLifecycleHelper mActivityLifecycleHelper;

    public static App getInstance() {
        return instance;
    }

    /**
     * One local database for every DAO (Top, TopComment, Column, Theme, history, search words,
     * reservations, recently used services).
     */
    public static DbManager.DaoConfig getDaoConfig() {
        if (daoConfig == null) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName(DB_NAME)
                    .setDbVersion(DB_VERSION)
                    .setAllowTransaction(true);
        }
        return daoConfig;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        TJBase.init(this).setIcon(R.mipmap.ic_launcher);
        ARouter.init(this);
        addRouteGroup("arouter");
        addRouteGroup("provider");
        // Restores the saved login into User.getInstance().
        new SharedUser(this).readUserInfo();
        mActivityLifecycleHelper = new ActivityLifecycleHelper();
        registerActivityLifecycleCallbacks(mActivityLifecycleHelper);
        X5Utils.initX5();
        // The events of com.tj.tjbase.ctsdk (SensorsDataAPP) go to the Sensors receiver of the server.
        SensorsDataAPI.startWithConfigOptions(this, new SAConfigOptions(Config.getServerUrl() + "sa?project=default"));
        JPushInterface.init(this);
        Fusion.init(this, new CTSFusionInf(), new CTSFeedsAdapter());
    }

    /**
     * Registers a route group that ARouter's annotation processor wrote (ARouter$$Group$$NAME):
     * "arouter" holds ARouter's own injection service, "provider" the module providers
     * (@Route "/provider/..."), so the *ProviderImplWrap facades find them without ARouter
     * scanning the installed dex files. The class is loaded by name, as ARouter loads its own.
     */
    private static void addRouteGroup(String group) {
        try {
            Class<?> type = Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group);
            ARouter.getInstance().addRouteGroup((IRouteGroup) type.getConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route group " + group + " missing", e);
        }
    }
}

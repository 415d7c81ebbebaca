/*
 * Hands out the app's Retrofit services. They share the base module's Retrofit client
 * (RetrofitManager), which talks to the configured server address with the scalars/Gson
 * converters and the RxJava 2 call adapter.
 */
package com.dornevex.mobileplus.net;

import com.tj.tjbase.net.RetrofitManager;

public class AppRetrofitProxy {

    public static BaseApi getBaseApi() {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class);
    }

    /**
     * The service that serves the province/city/county list.
     */
    public static AreaHostApi getBaseHost() {
        return RetrofitManager.getInstance().getNetReq(AreaHostApi.class);
    }
}

/*
 * Starts the Tencent X5 web engine setup: it allows the engine core to be downloaded over mobile
 * data, then calls initX5Environment with the application context and a callback. The callback
 * logs whether the X5 view engine loaded. Any exception from the initialization call is logged and
 * swallowed, so a failure here does not stop the caller.
 */
package com.dornevex.mobileplus.utils;

import android.util.Log;

import com.dornevex.mobileplus.base.App;
import com.tencent.smtt.sdk.QbSdk;

/**
 * X5浏览器
 */
public class X5Utils {

    /* X5浏览器 */
    public static void initX5(){
        // 设置允许移动网络下载系统内核
        QbSdk.setDownloadWithoutWifi(true);
        // 下面的PreInitCallback回调是来监听内核初始化的进度
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            // A false value means the X5 core did not load; the result is only logged and not
            // stored.
            @Override
            public void onViewInitFinished(boolean b) {
                // x5內核初始化完成的回调，为true表示x5內核加载成功
                // x5内核初始化完成，并不意味着腾讯浏览器X5内核一定会被使用
                Log.e("~~~~","x5内核加载 "+b);
            }
            @Override
            public void onCoreInitFinished() {
            }
        };
        // Exceptions are caught so that a failed engine setup does not propagate to whoever calls
        // initX5.
        try {
            // 内核初始化接口
            QbSdk.initX5Environment(App.getInstance(),cb);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("~~~~",String.valueOf(e.getMessage()));
        }
    }




}

/*
 * Opens a WeChat mini program through the WeChat open SDK. goToWXMiniProgram first calls
 * isWxAppInstalled, which shows a toast and returns false when WeChat is missing. Only after that
 * does it build a launch request from the original id, page path and version type and send it
 * through a freshly created API instance.
 */
package com.dornevex.mobileplus.utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXMiniProgramUtil {

    /**
     * @param context
     * @param userName 校验配置的原始id
     * @param path
     * @param type     0:正式版 1：测试版 2：preview
     */
    public static void goToWXMiniProgram(Context context, String userName, String path, int type) {
        // Any failure of the install check ends the call here; the user has already been shown the
        // toast.
        boolean isInstalled = isWxAppInstalled(context);
        if (isInstalled == false)
        {
            return;
        }

        // A new API instance is created for every launch using the app id string.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;    // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = type;
        // sendReq hands the request to WeChat; this method ignores its result.
        api.sendReq(req);
    }

    //判断是否安装了微信客户端

    public static boolean isWxAppInstalled(Context mContext) {
        String appId = "YOUR_WX_APP_ID"; // 填应用AppId
        // The API is created without an app id and registered with one afterwards; it is used only
        // for the install check.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp(appId);

        //isWXAppInstalled()用来判断微信是否已经安装，返回一个boolean值
        boolean isInstalled = api.isWXAppInstalled();

        //条件成立，说明微信未安装，弹出提示
        if (!isInstalled) {
            Toast.makeText(mContext, "请先安装微信", Toast.LENGTH_SHORT).show();
        }

        return isInstalled;
    }
}

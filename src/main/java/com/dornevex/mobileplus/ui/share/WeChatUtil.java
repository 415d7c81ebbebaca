/*
 * Sends a web page, or a text message when there is no URL, with an optional thumbnail to WeChat
 * chat or Moments through the WeChat open SDK. Both scene methods go through shareToWX, which
 * creates an IWXAPI for each call, checks that WeChat is installed, registers the app id, builds
 * and sends the request, then unregisters. Any failure, including the two checks that throw, is
 * caught and only printed, so callers get no error. registerToWx registers the id only when WeChat
 * is installed.
 */
package com.dornevex.mobileplus.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享
 */
public class WeChatUtil implements ImageLoaderInterface {

    private Context context;
    /**
     * Set once in the constructor; both creating the API and registering use it.
     */
    private String APP_ID;

    public WeChatUtil(Context context) {
        this(context, "YOUR_WECHAT_APP_ID");
    }

    public WeChatUtil(Context context, String appId) {
        this.context = context;
        APP_ID = appId;
    }

    public void shareToWXSceneSession(String title, String description, String shareUrl, Bitmap bitmap) {
        shareToWX(title, description, shareUrl, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWXSceneTimeline(String title, String description, String shareUrl, Bitmap bitmap) {
        shareToWX(title, description, shareUrl, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareToWX(String title, String description, String shareUrl, Bitmap bitmap, int scene) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
            boolean installed = api.isWXAppInstalled();
            if (!installed) {
                throw new Exception("微信未安装!");
            }
            boolean registerResult = api.registerApp(APP_ID);
            if (!registerResult) {
                throw new Exception("微信API注册失败!");
            }
            WXMediaMessage msg = new WXMediaMessage();
            // A null URL sends a text object carrying the title; an empty but non-null URL still
            // builds a web page object.
            if (shareUrl != null) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;
                msg.mediaObject = webpage;
            } else {
                WXTextObject text = new WXTextObject();
                text.text = title;
                msg.mediaObject = text;
            }
            msg.title = title;
            // A null or empty description is sent as "".
            if (!TextUtils.isEmpty(description)) {
                msg.description = description;
            } else {
                msg.description = "";
            }

            if (bitmap != null) {
                // The thumbnail is always scaled to 100×100 with filtering, whatever the source
                // aspect ratio.
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                msg.thumbData = Utils.bmpToByteArray(thumb, true); // 预览图
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("web");
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
            // Unregisters right after sending, so every share registers and unregisters anew.
            api.unregisterApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the millisecond clock to the type, so "web" gives "web" followed by that number; a
     * null type gives the number alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void registerToWx() {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
            boolean installed = api.isWXAppInstalled();
            if (installed) {
                api.registerApp(APP_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

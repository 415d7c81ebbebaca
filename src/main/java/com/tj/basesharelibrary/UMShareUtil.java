/*
 * Builds a UMWeb card from the stored link, title, summary and picture and hands it to a UMeng
 * ShareAction for one platform. shareDialogClick checks that the platform's app is installed
 * before it calls startShare. DialogShare also uses the static listener and appName helpers, so
 * its picture shares report through the same callback mapping and its toasts use the same app
 * names.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares one web page (link, title, summary, picture) to a platform through UMeng and reports the
 * outcome to the ShareUtilCallBack.
 */
public class UMShareUtil {

    private final ShareUtilCallBack callBack;
    private final Activity activity;
    private final String link;
    private final String title;
    private final String summary;
    private final String pic;

    public UMShareUtil(ShareUtilCallBack callBack, Activity activity, String link, String title, String summary,
                       String pic) {
        this.callBack = callBack;
        this.activity = activity;
        this.link = link;
        this.title = title;
        this.summary = summary;
        this.pic = pic;
    }

    /** A tap in a share sheet: refuses a platform whose app is missing, else shares. */
    public void shareDialogClick(SHARE_MEDIA platform) {
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            ToastTools.showToast(activity, "未安装" + appName(platform) + "应用，无法使用该功能");
            return;
        }
        startShare(platform);
    }

    public void startShare(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(link);
        // A null or empty title or summary becomes "", so the card always has both text fields.
        web.setTitle(TextUtils.isEmpty(title) ? "" : title);
        web.setDescription(TextUtils.isEmpty(summary) ? "" : summary);
        // Without a picture URL, the thumbnail is the app icon that TJBase provides; otherwise
        // UMImage is given the URL.
        web.setThumb(TextUtils.isEmpty(pic)
                ? new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), TJBase.getInstance().getIcon()))
                : new UMImage(activity, pic));
        ShareAction action = new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener(callBack));
        // Example: the title "Storm" with a null link gives the Weibo text "Storm " with a
        // trailing space.
        if (platform == SHARE_MEDIA.SINA) {
            // Weibo posts text: title and link travel in it
            action.withText(web.getTitle() + " " + (link == null ? "" : link));
        }
        action.share();
    }

    /**
     * Maps UMeng's events to the callback: a result goes to shareSuccess with the platform, an
     * error to shareFailed with the Throwable dropped, and a cancel to shareCancel. The start
     * event is ignored, and a null callback turns every event into a no-op.
     */
    static UMShareListener listener(ShareUtilCallBack callBack) {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (callBack != null) callBack.shareSuccess(platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (callBack != null) callBack.shareFailed();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (callBack != null) callBack.shareCancel();
            }
        };
    }

    static String appName(SHARE_MEDIA platform) {
        // Names the app in the not-installed toast. Both WeChat targets share one name, and QQ,
        // QZone and every other platform fall to the default.
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "微信";
            case SINA:
                return "新浪微博";
            default:
                return "QQ";
        }
    }
}
